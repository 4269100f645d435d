/*
 * fastjson shortcuts: a JSON object from text, and a typed list from the text of a JSON array.
 */
package com.cyralor.user.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class FastJsonUtils {

    public static JSONObject parseObject(String json) {
        return JSON.parseObject(json);
    }

    /**
     * A null or empty text gives null, as JSON.parseArray does.
     */
    public static <T> List<T> getObjectsList(String jsonArray, Class<T> cls) {
        return JSON.parseArray(jsonArray, cls);
    }
}
