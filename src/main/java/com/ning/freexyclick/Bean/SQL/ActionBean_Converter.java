/*
 * Lets greenDAO keep a List of ActionBean in one String column by writing the list as JSON with
 * Gson and reading it back.
 */
package com.ning.freexyclick.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 以JSON字符串形式把ActionBean列表存入数据库
 */
public class ActionBean_Converter implements PropertyConverter<List<ActionBean>, String> {

    @Override
    public List<ActionBean> convertToEntityProperty(String actionBean_string) {
        if (actionBean_string == null) {
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ActionBean objects rather than plain maps.
            Type type = new TypeToken<List<ActionBean>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(actionBean_string, type);
        }
    }

    @Override
    public String convertToDatabaseValue(List<ActionBean> actionBeanList) {
        // Null and empty lists are both stored as null, so an empty list comes back as null.
        if (actionBeanList == null || actionBeanList.size() == 0) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(actionBeanList);
        }
    }
}
