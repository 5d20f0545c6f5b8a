// Stand-in for firebase-firestore (not served here): value normalisation, comparison and object mapping.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stores values as plain Java types, orders and matches them for Query, and maps stored maps onto
 * classes through setters.
 */
final class Values {
    private Values() {
    }

    /** Stored form of a value: whole numbers as Long, decimals as Double, Date as Timestamp, maps as HashMap, lists as ArrayList. Always a fresh copy. */
    static Object norm(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp || v instanceof FieldValue) return v;
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Map) {
            HashMap<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), norm(e.getValue()));
            return m;
        }
        if (v instanceof Collection) {
            ArrayList<Object> l = new ArrayList<>();
            for (Object o : (Collection<?>) v) l.add(norm(o));
            return l;
        }
        // Any other object, a custom class included, throws here; the library's mapper turns a
        // custom object into a map of its properties.
        throw new IllegalArgumentException("Unsupported value type: " + v.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(Object v) {
        return (T) norm(v);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    /** Order of two stored values: by type first, then numbers numerically, strings and timestamps naturally. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        // NaN sorts after every number here through Double.compare, where the library sorts it
        // before all numbers.
        if (ra == 2) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 1) return Boolean.compare((Boolean) a, (Boolean) b);
        if (ra == 3) return ((Timestamp) a).compareTo((Timestamp) b);
        if (ra == 4) return ((String) a).compareTo((String) b);
        // Two lists or two maps tie here; the library orders arrays element by element.
        return 0;
    }

    static boolean comparable(Object a, Object b) {
        return rank(a) == rank(b) && rank(a) >= 1 && rank(a) <= 4;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return Objects.equals(a, b);
    }

    /** Maps document fields onto a new cls through its public one-argument setters; unknown fields are skipped. */
    static <T> T toObject(Map<String, Object> data, Class<T> cls) {
        try {
            T obj = cls.getConstructor().newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                String k = e.getKey();
                String name = "set" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
                String alt = k.length() > 2 && k.startsWith("is") && Character.isUpperCase(k.charAt(2)) ? "set" + k.substring(2) : null;
                RuntimeException failure = null;
                boolean done = false;
                // Public fields are never set here; the library's mapper fills public fields as
                // well as setters.
                for (Method m : cls.getMethods()) {
                    if (done || m.getParameterTypes().length != 1 || !(m.getName().equals(name) || m.getName().equals(alt))) continue;
                    if (e.getValue() == null && m.getParameterTypes()[0].isPrimitive()) continue;
                    try {
                        Object arg = convert(e.getValue(), m.getGenericParameterTypes()[0]);
                        m.invoke(obj, arg);
                        done = true;
                    } catch (RuntimeException ex) {
                        failure = ex;
                    }
                }
                if (!done && failure != null) throw failure;
            }
            return obj;
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Could not deserialize object of " + cls.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + cls.getName(), e);
        }
    }

    private static Type arg(Type type, int i) {
        if (!(type instanceof ParameterizedType)) return Object.class;
        Type t = ((ParameterizedType) type).getActualTypeArguments()[i];
        return t instanceof WildcardType ? ((WildcardType) t).getUpperBounds()[0] : t;
    }

    private static Object convert(Object v, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (v == null || raw == Object.class) return v;
        if (v instanceof Timestamp && raw == Date.class) return ((Timestamp) v).toDate();
        if (v instanceof Number) {
            Number n = (Number) v;
            // A Long beyond the int range is cut by intValue here, where the library's mapper
            // throws.
            if (raw == Integer.class || raw == int.class) return n.intValue();
            if (raw == Long.class || raw == long.class) return n.longValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
        }
        if (v instanceof Map && raw.isAssignableFrom(HashMap.class)) {
            HashMap<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), convert(e.getValue(), arg(type, 1)));
            return m;
        }
        if (v instanceof List && raw.isAssignableFrom(ArrayList.class)) {
            ArrayList<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(convert(o, arg(type, 0)));
            return l;
        }
        if (v instanceof Map && !raw.isPrimitive() && !raw.getName().startsWith("java.")) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) v;
            return toObject(m, raw);
        }
        if (raw.isInstance(v) || (raw == boolean.class && v instanceof Boolean)) return v;
        throw new RuntimeException("Could not convert a " + v.getClass().getName() + " to " + raw.getName());
    }
}
