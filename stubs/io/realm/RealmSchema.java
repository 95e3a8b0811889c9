// Stand-in for Realm's RealmSchema: the classes stored in the in-memory store, by simple name.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** Returns null when the store holds no class of that name. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    void add(Class<?> type) {
        if (!classes.containsKey(type.getSimpleName())) {
            RealmObjectSchema schema = new RealmObjectSchema();
            for (Field field : Realm.fields(type)) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    schema.addField(field.getName(), field.getType());
                }
            }
            classes.put(type.getSimpleName(), schema);
        }
    }
}
