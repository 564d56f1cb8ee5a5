/*
 * Checks whether a time lies in the closed interval [start, end] by comparing millisecond values;
 * if any argument is null it returns false.
 */
package com.jalvevex.take_out_food_win.util;

import java.util.Date;

/**
 * Description : 日期工具
 */
public class DateUtil {

    /**
     * 判断当前时间是否在[开始时间, 结束时间]内(营业时间),任一时间为空则视为不在营业时间
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        if (nowTime == null || startTime == null || endTime == null) {
            return false;
        }
        // after and before are strict, so the endpoints are matched here; a time equal to end
        // returns true. If start is later than end, only those two exact instants match.
        if (nowTime.getTime() == startTime.getTime() || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        return nowTime.after(startTime) && nowTime.before(endTime);
    }
}
