// Stand-in for Realm's RealmObjectSchema: the field names and types of one stored class.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in the schema: " + fieldName);
        }
        fields.put(fieldName, fieldType);
        return this;
    }
}
