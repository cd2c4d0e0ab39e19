// Stand-in for Firebase Realtime Database's DataSnapshot (not served here): a node of the JSON tree
// FirebaseDatabase reads, with getValue(Class) mapping it onto a model class the way the real client
// does (no-argument constructor, then each field whose name is a key of the node).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSnapshot {

    private final Object value;
    private final String orderBy;

    DataSnapshot(Object value, String orderBy) {
        this.value = value;
        this.orderBy = orderBy;
    }

    /** Map for an object, else String, Long, Double or Boolean; null when the node is absent. */
    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(at(value, FirebaseDatabase.split(new ArrayList<>(), path)), null);
    }

    /** In key order (integer keys first, numerically), or in the query's orderByChild order. */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) return Collections.emptyList();
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
        Comparator<Map.Entry<String, Object>> byKey = (a, b) -> compareKeys(a.getKey(), b.getKey());
        if (orderBy != null) {
            List<String> path = FirebaseDatabase.split(new ArrayList<>(), orderBy);
            entries.sort(((Comparator<Map.Entry<String, Object>>) (a, b) ->
                    compareValues(at(a.getValue(), path), at(b.getValue(), path))).thenComparing(byKey));
        } else {
            entries.sort(byKey);
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) children.add(new DataSnapshot(e.getValue(), null));
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    private static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    private static int compareValues(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0) return r;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static Object convert(Object v, Type type) {
        if (v == null || !(type instanceof Class || type instanceof ParameterizedType)) return v;
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (Map.class.isAssignableFrom(c) && v instanceof Map) {
            Type valueType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), valueType));
            return map;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            // Narrows with no range check, so a Long outside int range wraps silently here; the
            // real client rejects such a value.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
        }
        if (c == boolean.class && v instanceof Boolean) return v;
        if (!(type instanceof Class) || c.isInstance(v)) return v;
        if (v instanceof Map && !c.isPrimitive() && !c.getName().startsWith("java.")) return toBean((Map<?, ?>) v, c);
        // The real client raises DatabaseException for a value it can't convert, not
        // IllegalArgumentException.
        throw new IllegalArgumentException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getSimpleName());
    }

    private static Object toBean(Map<?, ?> map, Class<?> c) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            Set<String> done = new HashSet<>();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || !map.containsKey(f.getName()) || !done.add(f.getName())) continue;
                    // Fields are set directly, even private ones, and setters are never called;
                    // the real mapper uses only public fields and setters.
                    f.setAccessible(true);
                    f.set(bean, convert(map.get(f.getName()), f.getGenericType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " can't be built from the database: " + e, e);
        }
    }
}
