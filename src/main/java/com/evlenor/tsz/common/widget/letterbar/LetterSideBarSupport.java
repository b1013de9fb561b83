/*
 * Gives each item a section letter taken from its source text and orders items by that letter,
 * then by Chinese collation. filledData must run before sorting with PinyinComparator, because the
 * comparator reads the section each item already holds. Latin letters map directly, and other text
 * goes through ICU's AlphabeticIndex where the platform has it.
 */
package com.evlenor.tsz.common.widget.letterbar;

import android.icu.text.AlphabeticIndex;
import android.os.Build;
import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 字母索引：按拼音首字母给每项填分组字母（A-Z，其余为 #），并按字母、再按拼音排序
 */
public class LetterSideBarSupport {

    public static final String OTHER = "#";

    /**
     * 可按字母分组的数据
     */
    public interface SectionSupport {
        /** 用来取首字母的文字（如城市名） */
        String getSectionSrc();

        String getSection();

        void setSection(String section);
    }

    /**
     * Built on the first lookup that needs it and reused by every later call.
     */
    private static AlphabeticIndex.ImmutableIndex<?> index;

    /**
     * 文字的拼音首字母（大写），不是字母或汉字时为 #
     */
    public static String getFirstLetter(String text) {
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) {
            return OTHER;
        }
        // Only the first character after trimming counts: "  beijing" gives "B", while a leading
        // digit falls through to the index lookup.
        String first = text.trim().substring(0, 1).toUpperCase(Locale.ROOT);
        if (first.matches("[A-Z]")) {
            return first;
        }
        // Below API 24 AlphabeticIndex is not available, so any text that does not start with a
        // Latin letter becomes "#".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (index == null) {
                index = new AlphabeticIndex<>(Locale.SIMPLIFIED_CHINESE).buildImmutableIndex();
            }
            String label = index.getBucket(index.getBucketIndex(text.trim())).getLabel();
            // Only single-letter labels A-Z are accepted; any other bucket label yields "#".
            if (label != null && label.matches("[A-Z]")) {
                return label;
            }
        }
        return OTHER;
    }

    public static <T extends SectionSupport> void filledData(List<T> list) {
        if (list == null) {
            return;
        }
        for (T item : list) {
            // Overwrites every item's section, so this must be run again after source texts
            // change.
            item.setSection(getFirstLetter(item.getSectionSrc()));
        }
    }

    /**
     * 按分组字母排序（# 在最后），同组按拼音顺序
     */
    public static class PinyinComparator implements Comparator<SectionSupport> {
        private final Collator collator = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);

        @Override
        public int compare(SectionSupport o1, SectionSupport o2) {
            String s1 = o1.getSection() == null ? OTHER : o1.getSection();
            String s2 = o2.getSection() == null ? OTHER : o2.getSection();
            // "#" sorts after every letter: "B" against "#" returns -1, and two different letters
            // compare alphabetically.
            if (!s1.equals(s2)) {
                if (OTHER.equals(s1)) {
                    return 1;
                }
                if (OTHER.equals(s2)) {
                    return -1;
                }
                return s1.compareTo(s2);
            }
            String t1 = o1.getSectionSrc() == null ? "" : o1.getSectionSrc();
            String t2 = o2.getSectionSrc() == null ? "" : o2.getSectionSrc();
            // Within one section a null source counts as the empty string, and items compare by
            // the Chinese-locale Collator.
            return collator.compare(t1, t2);
        }
    }
}
