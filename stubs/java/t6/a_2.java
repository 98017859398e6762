package t6;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database's CustomClassMapper, under its shrunk name:
 * {@code b(Class, value)} maps a stored value onto a class (an object's keys onto the fields of
 * the same names, through the setter when there is one); {@link #toPlain} turns a value the app
 * stores into the stored form (objects by their field names). A value of the wrong type for its
 * field fails with IllegalArgumentException, as the server's mapping does. It covers what the
 * app maps: String, and classes whose fields are String, int, long or boolean.
 */
public final class a_2 {

    @SuppressWarnings("unchecked")
    public static <T> T b(Class<T> cls, Object value) {
        return (T) convert(value, cls);
    }

    private static Object convert(Object value, Class<?> c) {
        if (value == null) {
            return null;
        }
        if (c == Object.class) {
            return value;
        }
        if (c == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw wrong(value, c);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw wrong(value, c);
        }
        if (c == Integer.class || c == int.class) {
            long n = whole(value, c);
            if (n < Integer.MIN_VALUE || n > Integer.MAX_VALUE) {
                throw wrong(value, c);
            }
            return (int) n;
        }
        if (c == Long.class || c == long.class) {
            return whole(value, c);
        }
        // Unlike Firebase's CustomClassMapper, Double, Float, enum, List and Map targets have no
        // case here: they fall through to bean() and fail with IllegalArgumentException.
        return bean(map(value, c), c);
    }

    private static Object bean(Map<?, ?> values, Class<?> c) {
        Object target;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            target = ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Class " + c.getName() + " has no constructor without arguments", e);
        }
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String name = String.valueOf(e.getKey());
            try {
                Method setter = setter(c, name);
                if (setter != null) {
                    setter.invoke(target, convert(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                // Firebase's mapper uses only public setters and public fields, honors
                // @PropertyName and logs a warning for unknown keys; here a private field of the
                // key's exact name is set too, and unknown keys are dropped silently.
                Field field = field(c, name);
                if (field != null) {
                    field.setAccessible(true);
                    Object v = convert(e.getValue(), field.getType());
                    if (v != null || !field.getType().isPrimitive()) {
                        field.set(target, v);
                    }
                }
                // A key with no field of its name is left out.
            } catch (IllegalArgumentException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new IllegalArgumentException("Cannot set " + name + " on " + c.getName(), ex);
            }
        }
        return target;
    }

    private static Method setter(Class<?> c, String name) {
        if (name.isEmpty()) {
            return null;
        }
        String wanted = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : c.getMethods()) {
            if (m.getName().equals(wanted) && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Map<?, ?> map(Object value, Class<?> c) {
        if (value instanceof Map) {
            return (Map<?, ?>) value;
        }
        throw new IllegalArgumentException("Can't convert a " + value.getClass().getSimpleName() + " to " + c.getTypeName());
    }

    private static Number number(Object value, Class<?> c) {
        if (value instanceof Number) {
            return (Number) value;
        }
        throw wrong(value, c);
    }

    private static long whole(Object value, Class<?> c) {
        Number n = number(value, c);
        double d = n.doubleValue();
        if (n instanceof Double || n instanceof Float) {
            // Firebase's mapper cuts a fractional double down to fit an int or long field, but
            // this stub throws instead: 2.0 gives 2, while 2.5 fails.
            if (d != Math.rint(d)) {
                throw wrong(value, c);
            }
            return (long) d;
        }
        return n.longValue();
    }

    private static IllegalArgumentException wrong(Object value, Class<?> c) {
        return new IllegalArgumentException("Can't convert a " + value.getClass().getSimpleName() + " to " + c.getSimpleName());
    }

    /**
     * The stored form of a value: null, String, Long, Double, Boolean, Map (String keys) or List.
     * An object becomes a map of its instance fields (static and transient fields left out; null
     * fields left out).
     */
    public static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            // Float, Short and Byte also land here, so 1.5f is stored as 1; Firebase's mapper
            // keeps a Float as a floating-point value and rejects Short and Byte.
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = toPlain(e.getValue());
                if (v != null) {
                    // A key that is not a String is turned into text here, where Firebase's mapper
                    // rejects the whole map.
                    out.put(String.valueOf(e.getKey()), v);
                }
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                out.add(toPlain(item));
            }
            return out;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Class<?> k = value.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || out.containsKey(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = toPlain(f.get(value));
                    if (v != null) {
                        out.put(f.getName(), v);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return out;
    }
}
