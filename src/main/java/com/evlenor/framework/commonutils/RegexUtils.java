/*
 * Checks that text is exactly an 11-digit mainland China mobile number; null counts as invalid.
 */
package com.evlenor.framework.commonutils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 中国大陆手机号：1 开头、第二位 3-9、共 11 位
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
