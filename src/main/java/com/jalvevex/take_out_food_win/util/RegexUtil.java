/*
 * Formats a number with a DecimalFormat pattern in the default locale; "0.00" turns 3.5 into 3.50,
 * rounding HALF_EVEN by default.
 */
package com.jalvevex.take_out_food_win.util;

import java.text.DecimalFormat;

/**
 * Description : 数字格式化
 */
public class RegexUtil {

    //按格式(如"0.00")格式化数字
    public static String numberFormat(String pattern, double number) {
        return new DecimalFormat(pattern).format(number);
    }
}
