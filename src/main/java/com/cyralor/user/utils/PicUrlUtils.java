/*
 * Makes a picture address absolute with https: non-empty values that lack a scheme get one added,
 * and null or empty input returns null.
 */
package com.cyralor.user.utils;

public class PicUrlUtils {

    /**
     * 判断是否符合URL规则并拼装URL
     * @param picurl
     * @return
     */
    public static String matchPicUrl(String picurl) {
        String s = null;
        if (picurl != null && !"".equals(picurl)) {// 判断是否为空字符串，若为非空字符串，则走分支判断
            // 截取字符串前10位，与https、http做判断
            s = picurl.substring(0, Math.min(10, picurl.length()));
            if (!s.contains("https://") && !s.contains("http://")) {// 分支走到此处，则可以判定字段中无https、http字样
                if (s.contains("//")) {
                    picurl = "https:" + picurl;
                } else {
                    picurl = "https://" + picurl;
                }
            }
        } else {
            picurl = null;
        }
        return picurl;
    }
}
