/*
 * Static helpers for cleaning up response JSON, splitting and joining delimited strings,
 * converting yuan amounts to fen, and decoding a bitmap from a content Uri. removeBrace parses the
 * text with Gson and hands objects and arrays to emptyObjectsToStrings, which walks the tree and
 * replaces each empty object with an empty string. Text that does not parse, or that is not an
 * object or array, falls back to a plain text replace.
 */
package com.jalvevex.take_out_food_win.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Description : 通用工具
 */
public class CommonUtils {

    /**
     * 去掉返回内容中的空对象"{}",换成空字符串,以便Gson按字符串字段解析; 字符串值里的"{}"不动
     */
    public static String removeBrace(String json) {
        if (json == null) {
            return null;
        }
        try {
            // Example: {"a":{},"b":"{}"} becomes {"a":"","b":"{}"}, because only real empty
            // objects in the tree are replaced and string values are left as they are.
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonObject() || element.isJsonArray()) {
                return emptyObjectsToStrings(element).toString();
            }
        } catch (JsonParseException e) {
            // 不是JSON, 按原样替换
        }
        // Reached for unparseable text or a top-level primitive; here every "{}" is replaced,
        // including any inside string values, so abc{} becomes abc"".
        return json.replace("{}", "\"\"");
    }

    /**
     * Changes the tree in place and returns either the same element or, for an empty object, a new
     * empty-string primitive that the caller stores back; an empty array is left as it is.
     */
    private static JsonElement emptyObjectsToStrings(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject obj = element.getAsJsonObject();
            if (obj.entrySet().isEmpty()) {
                return new JsonPrimitive("");
            }
            // Values are replaced through the entry, so no keys are added or removed while
            // iterating.
            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                entry.setValue(emptyObjectsToStrings(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, emptyObjectsToStrings(array.get(i)));
            }
        }
        return element;
    }

    //按分隔符拆分字符串
    public static List<String> getListFromString(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // separator is a regex, so characters such as "." or "|" must be escaped; String.split
        // drops trailing empty strings, so "a,b,," split on "," gives [a, b].
        list.addAll(Arrays.asList(str.split(separator)));
        return list;
    }

    //按分隔符拼接字符串
    public static String listToString(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        // A null list gives an empty string, and an empty list does too.
        return TextUtils.join(separator, list);
    }

    //金额(元)转为分
    public static String turnDoubleToLong(Double money) {
        if (money == null) {
            return "0";
        }
        // Example: 19.99 * 100 is 1998.9999… in binary floating point; rounding gives 1999 fen,
        // where a plain cast would give 1998.
        return String.valueOf(Math.round(money * 100));
    }

    //读取Uri对应的图片
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            // Any exception, including an unreadable Uri, is logged and gives null; decodeStream
            // also returns null for data it cannot decode.
            InputStream input = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
