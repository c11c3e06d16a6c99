package com.nd.hy.android.educloud.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Age of a time as people say it: 刚刚, N分钟前, N小时前, N天前, or the date after a month.
 */
public class TrainViewUtil {

    public static String getPastDate(Date origin, Date now) {
        long minutes = (now.getTime() - origin.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(origin);
    }
}
