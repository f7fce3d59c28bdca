// Part of the Firebase Realtime Database stand-in (the SDK is not served here): converts the app's
// values to the stored tree form and back. The tree holds only null, Boolean, Long, Double, String
// and non-empty maps; lists are kept as maps keyed "0", "1", ... as the real database keeps them.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private Values() {
    }

    /** Keys that read as 32-bit integers sort first, numerically; then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    static Integer intKey(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    /** Converts a value the app writes into tree form; server timestamps become now. */
    static Object toTree(Object value, long now) {
        if (value == null) return null;
        if (value instanceof Boolean || value instanceof String) return value;
        // Characters and enums become strings here; the SDK's mapper rejects Characters, and it
        // writes an enum's name(), which differs from toString() when that is overridden.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) return now;
            TreeMap<String, Object> node = newNode();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object child = toTree(e.getValue(), now);
                // Keys are turned into strings here, while the SDK throws for a map whose keys are
                // not Strings.
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> node = newNode();
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toTree(item, now);
                if (child != null) node.put(String.valueOf(i), child);
                i++;
            }
            return node.isEmpty() ? null : node;
        }
        // Arrays are stored as lists here; the SDK's mapper throws for arrays and asks for Lists
        // instead.
        if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++)
                items.add(java.lang.reflect.Array.get(value, i));
            return toTree(items, now);
        }
        return toTree(beanToMap(value), now);
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            // Whole numbers read back as Long, the way the real database returns them.
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E15) return (long) d;
            return d;
        }
        // Every other Number is kept as its longValue here, while the SDK accepts only int, long,
        // float and double and throws for other Number types.
        return n.longValue();
    }

    /** A bean's properties: public getters (getX / isX) and public fields. */
    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        for (Field f : bean.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                map.put(f.getName(), f.get(bean));
            } catch (IllegalAccessException ignored) {
            }
        }
        for (Method m : bean.getClass().getMethods()) {
            String property = getterProperty(m);
            if (property == null) continue;
            try {
                map.put(property, m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to read property " + property, e);
            }
        }
        return map;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getReturnType() == void.class
                || m.getDeclaringClass() == Object.class) return null;
        String name = m.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3) rest = name.substring(3);
        else if (name.startsWith("is") && name.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) rest = name.substring(2);
        else return null;
        return decapitalize(rest);
    }

    private static String decapitalize(String s) {
        if (s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1))) return s;
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** The app-facing form of a tree value: HashMap, ArrayList for array-like maps, or a scalar. */
    static Object fromTree(Object tree) {
        if (!(tree instanceof Map)) return tree;
        Map<?, ?> node = (Map<?, ?>) tree;
        int max = -1;
        boolean array = true;
        for (Object key : node.keySet()) {
            Integer i = intKey((String) key);
            if (i == null || i < 0) {
                array = false;
                break;
            }
            max = Math.max(max, i);
        }
        // Like the real database: integer keys that fill more than half the range read as a list.
        if (array && max < 2 * node.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(fromTree(node.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : node.entrySet()) map.put((String) e.getKey(), fromTree(e.getValue()));
        return map;
    }

    /** Reads a tree value as the given class, the way getValue(Class) does. */
    @SuppressWarnings("unchecked")
    static <T> T toClass(Object tree, Class<T> type) {
        return (T) convert(tree, type);
    }

    private static Object convert(Object tree, Type type) {
        if (tree == null) return null;
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (raw == Object.class) return fromTree(tree);
        if (raw == String.class) {
            if (tree instanceof Map) throw new DatabaseException("Failed to convert a map to String");
            // Any scalar reads as its toString() here, so a stored 5L gives "5"; the SDK throws
            // when the stored value is not a String.
            return tree.toString();
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (tree instanceof Boolean) return tree;
            throw new DatabaseException("Failed to convert value of type " + tree.getClass().getName() + " to boolean");
        }
        if (Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != char.class)) {
            if (!(tree instanceof Number)) throw new DatabaseException("Failed to convert " + tree + " to " + raw.getName());
            Number n = (Number) tree;
            if (raw == Long.class || raw == long.class) return n.longValue();
            // A long outside the int range wraps here, where the SDK throws for a value out of the
            // 32-bit range.
            if (raw == Integer.class || raw == int.class) return n.intValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
            if (raw == Short.class || raw == short.class) return n.shortValue();
            if (raw == Byte.class || raw == byte.class) return n.byteValue();
            return n;
        }
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants())
                if (((Enum<?>) constant).name().equals(tree.toString())) return constant;
            throw new DatabaseException("Could not find enum value of " + raw.getName() + " for " + tree);
        }
        Type itemType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[
                Map.class.isAssignableFrom(raw) ? 1 : 0] : Object.class;
        if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
            List<Object> list = new ArrayList<>();
            Object plain = fromTree(tree);
            if (plain instanceof List) for (Object item : (List<?>) plain) list.add(convert(Values.toTree(item, 0), itemType));
            else for (Object child : ((Map<?, ?>) tree).values()) list.add(convert(child, itemType));
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(tree instanceof Map)) throw new DatabaseException("Expected a map while deserializing");
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) tree).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), itemType));
            return map;
        }
        if (!(tree instanceof Map)) throw new DatabaseException("Can't convert " + tree + " to " + raw.getName());
        return mapToBean((Map<?, ?>) tree, raw);
    }

    /** Fills a new instance through its setters or fields; keys without a property are skipped. */
    private static Object mapToBean(Map<?, ?> node, Class<?> type) {
        Object bean;
        try {
            java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<?, ?> e : node.entrySet()) {
            String key = (String) e.getKey();
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            boolean done = false;
            for (Method m : type.getMethods()) {
                if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                    try {
                        m.invoke(bean, convert(e.getValue(), m.getGenericParameterTypes()[0]));
                    } catch (ReflectiveOperationException ex) {
                        throw new DatabaseException("Failed to set property " + key, ex);
                    }
                    done = true;
                    break;
                }
            }
            if (done) continue;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(key);
                    if (Modifier.isStatic(f.getModifiers())) break;
                    f.setAccessible(true);
                    f.set(bean, convert(e.getValue(), f.getGenericType()));
                    break;
                } catch (NoSuchFieldException ignored) {
                } catch (IllegalAccessException ex) {
                    throw new DatabaseException("Failed to set field " + key, ex);
                }
            }
        }
        return bean;
    }
}
