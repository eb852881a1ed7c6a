/*
 * Validates phone strings; matches() needs the whole string to fit, so spaces or a +86 prefix
 * fail.
 */
package com.gx.sazx.util;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 是否为11位手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
