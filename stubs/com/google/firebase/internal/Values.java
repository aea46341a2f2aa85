// Part of the Firebase stand-ins in stubs/: turns the app's values (maps, lists, numbers, model
// objects of app.model mapped by their fields) into the plain tree that the in-memory Realtime
// Database and Firestore keep, and plain maps back into model objects.
package com.google.firebase.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Values {

    /** The Realtime Database's key order: 32-bit integer keys first, by value, then the rest. */
    public static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    /** The order of values: null, false, true, numbers, text, then nodes. */
    public static final Comparator<Object> VALUE_ORDER = (a, b) -> {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    };

    private Values() {
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    /**
     * The stored form of a value: whole numbers as Long, other numbers as Double, maps (and lists,
     * keyed by index) as sorted maps without null or empty children, objects by their fields.
     * An empty map becomes null.
     */
    public static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        Map<String, Object> source;
        if (value instanceof Map) {
            source = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                source.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof List) {
            source = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                source.put(String.valueOf(i), list.get(i));
            }
        } else {
            source = fieldsOf(value);
        }
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : source.entrySet()) {
            Object child = normalize(e.getValue());
            if (child != null) {
                node.put(e.getKey(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    /** A deep copy, so that a snapshot keeps the data as it stood. */
    @SuppressWarnings("unchecked")
    public static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            node.put(e.getKey(), copy(e.getValue()));
        }
        return node;
    }

    private static Map<String, Object> fieldsOf(Object object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(object));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /** A value read as the given type: a plain type, or a model object filled by its fields. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || type.isInstance(value) && !(value instanceof Map)) {
            return (T) value;
        }
        // Converts more loosely than the public Firebase mappers, which throw on a mismatched
        // type: any value becomes text by String.valueOf, and number fields parse text, so "12"
        // gives 12 for a Long field.
        if (type == String.class) {
            return (T) String.valueOf(value);
        }
        if (type == Long.class || type == long.class) {
            return (T) (Long) toNumber(value).longValue();
        }
        if (type == Integer.class || type == int.class) {
            return (T) (Integer) toNumber(value).intValue();
        }
        if (type == Double.class || type == double.class) {
            return (T) (Double) toNumber(value).doubleValue();
        }
        // Goes by the text of the value, so the text "true" gives true and the number 1 gives
        // false, where the public mappers accept only a stored boolean.
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(String.valueOf(value));
        }
        if (Map.class.isAssignableFrom(type)) {
            return (T) copy(value);
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + value + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            Map<String, Object> map = (Map<String, Object>) value;
            // Fills fields directly and calls no setters, unlike the public mappers.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || !map.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(object, convert(map.get(field.getName()), field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't make " + type.getName(), e);
        }
    }

    private static Number toNumber(Object value) {
        return value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
    }
}
