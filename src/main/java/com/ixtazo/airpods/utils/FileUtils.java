/*
 * Formats a byte count as a short readable size string.
 */
package com.ixtazo.airpods.utils;

import java.util.Locale;

public class FileUtils {
    /**
     * 文件大小转为可读的字符串
     */
    public static String getDataSize(long size) {
        // Below 1 KB, including negatives such as -1, the raw count is returned with B.
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // E.g. 5000 bytes gives 5000/1024 = 4.8828, printed as 4.88KB; sizes beyond the GB range
        // stay in GB.
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
