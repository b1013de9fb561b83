/*
 * Formats a byte count in the largest binary unit the value reaches, using steps of 1024 and two
 * decimals above plain bytes.
 */
package com.evlenor.tsz.module.main.update.update;

import java.util.Locale;

/**
 * 文件大小显示
 */
public class FileSizeUtils {

    /**
     * 字节数转为合适的单位，如 1536 -> "1.50KB"
     */
    public static String byte2FitMemorySize(long byteNum) {
        // Negative counts give an empty string rather than a size.
        if (byteNum < 0) {
            return "";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%dB", byteNum);
        } else if (byteNum < 1024L * 1024) {
            // The decimal separator follows the default locale, so 1536 can read "1,50KB" in some
            // locales; 1048576 falls through to the MB branch as "1.00MB".
            return String.format(Locale.getDefault(), "%.2fKB", byteNum / 1024d);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", byteNum / (1024d * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", byteNum / (1024d * 1024 * 1024));
        }
    }
}
