/*
 * Shows cities sorted by pinyin, with a letter header above the first city of each section.
 * handleData fills each PropertyBean's section through LetterSideBarSupport and sorts the list,
 * both on construction and on each setNewData. onBindViewHolder shows a header only when the row's
 * section character maps back to that same row through getPositionForSection. Taps on a city go to
 * the optional click interface.
 */
package com.evlenor.tsz.module.home.binding.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.evlenor.tsz.R;
import com.evlenor.tsz.common.widget.letterbar.LetterSideBarSupport;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySwitchAdapter extends RecyclerView.Adapter<CityViewHolder> implements SectionIndexer {
    Context context;
    List<PropertyBean> list = new ArrayList<>();
    private OnItemClickInterface clickInterface;

    public CitySwitchAdapter() {
        handleData();
    }

    public CitySwitchAdapter(Context context, List<PropertyBean> list) {
        this.context = context;
        this.list = list;
        handleData();
    }

    public void setOnItemClick(OnItemClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    /**
     * Clears the previously held list, which is the caller's own list object, unless the same
     * object is passed again, then takes the new list and sorts it.
     */
    public void setNewData(List<PropertyBean> list) {
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
        handleData();
        notifyDataSetChanged();
    }

    /**
     * 排序
     */
    private void handleData() {
        LetterSideBarSupport.filledData(list);
        LetterSideBarSupport.PinyinComparator pinyinComparator = new LetterSideBarSupport.PinyinComparator();
        // The sort is skipped for a null or empty list, but filledData still runs first.
        if (list != null && list.size() > 0) {
            Collections.sort(list, pinyinComparator);
        }
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_binding_city_item, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        int section = getSectionForPosition(position);
        // For sections A, A, B at positions 0 to 2, position 1 maps to 'A' (65), and
        // getPositionForSection(65) returns 0, so its header is hidden. Position 2 maps to 'B',
        // which returns 2, so that header shows.
        if (position == getPositionForSection(section)) {
            holder.tvSection.setVisibility(View.VISIBLE);
            holder.tvSection.setText(list.get(position).getSection());
        } else {
            holder.tvSection.setVisibility(View.GONE);
        }

        holder.tvCity.setText(list.get(position).getCity());

        holder.tvCity.setOnClickListener(v -> {
            if (clickInterface != null) {
                // position is the one captured at bind time.
                clickInterface.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered. Sections are identified by character code instead.
        return new Object[0];
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String sortStr = list.get(i).getSection();
                // The stored section is upper-cased before its first character is compared with
                // the code.
                if (sortStr != null && sortStr.toUpperCase().charAt(0) == sectionIndex) {
                    return i;
                }
            }
        }
        // Returns -1 for an empty list or when no city starts that section.
        return -1;
    }

    /**
     * 根据列表的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        //当前位置有效
        if (position >= 0 && position < list.size()) {
            //当前首字母不为空
            if (list.size() > 0) {
                String sortStr = list.get(position).getSection();
                if (sortStr != null) {
                    return sortStr.charAt(0);
                }
            }
        }
        // Returns -1 for an out-of-range position or a null section.
        return -1;
    }

    public interface OnItemClickInterface {
        void onItemClick(View view, int position);
    }
}
