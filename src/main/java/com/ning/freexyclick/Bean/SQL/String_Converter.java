/*
 * Lets greenDAO store a List<String> as one JSON text column through Gson. A null column reads
 * back as null, and writing maps both a null list and an empty list to null, so an empty list
 * saved here comes back as null rather than as an empty list.
 */
package com.ning.freexyclick.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class String_Converter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        TypeToken<List<String>> stringType = new TypeToken<List<String>>() {
        };
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, stringType.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
