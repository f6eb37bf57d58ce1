// Stand-in for the action engine SDK (com.xiaoyi.intentsdklibrary): its Gson list helper.
package com.xiaoyi.intentsdklibrary.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Stand-in for the action engine SDK's Gson helper that reads a JSON array into a typed list.
 */
public class ArrayGson {

    /**
     * Returns the list, or null when the text is not a JSON array of such objects.
     */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return null;
            }
            Gson gson = new Gson();
            ArrayList<T> list = new ArrayList<>();
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, cls));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
