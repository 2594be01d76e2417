// Stand-in for the Firebase realtime database, which no registry serves: one node of the JSON
// tree (null when the path is missing); getValue maps an object node onto a class by field name.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(object.opt(keys.next())));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        JSONObject object = (JSONObject) value;
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T result = constructor.newInstance();
            // Declared fields of any visibility are set directly by JSON key, bypassing setters.
            // Firebase's own mapper fills objects through setters and public fields.
            for (Field field : valueType.getDeclaredFields()) {
                Object fieldValue = object.opt(field.getName());
                if (fieldValue != null && fieldValue != JSONObject.NULL && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(result, convert(fieldValue, field.getType()));
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            // A class without a no-argument constructor ends here as a RuntimeException, where
            // Firebase throws DatabaseException.
            throw new RuntimeException("cannot map the node onto " + valueType.getName(), e);
        }
    }

    // JSON numbers arrive as Integer, Long or Double; fit them to the field's number type.
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
        }
        return value;
    }
}
