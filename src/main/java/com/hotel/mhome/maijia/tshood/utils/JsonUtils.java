package com.hotel.mhome.maijia.tshood.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** 读取接口返回的公共字段 */
public class JsonUtils {

    /** status: "200" 成功, "400" 错误(信息在 data), "100" 登录过期 */
    public static String getStatus(String json) {
        return field(json, "status");
    }

    /** data 原文: 字符串原样返回, 数组或对象返回其 JSON 文本, 没有时返回 "" */
    public static String getData(String json) {
        return field(json, "data");
    }

    /** 登录返回的 data.areas 数组的 JSON 文本 */
    public static String getAreasString(String json) {
        try {
            // Malformed text or a missing data object gives ""; a missing areas key also gives "".
            return new JSONObject(json).getJSONObject("data").optString("areas");
        } catch (JSONException e) {
            return "";
        }
    }

    /** /api/ 接口的 resultStauts (int) 的文本 */
    public static String getResultStauts(String json) {
        return field(json, "resultStauts");
    }

    private static String field(String json, String name) {
        try {
            // Any field is read as text: the number 200 comes back as "200". A missing key or
            // unparsable text gives "".
            return new JSONObject(json).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }
}
