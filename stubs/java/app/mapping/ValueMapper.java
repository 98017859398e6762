package app.mapping;

/**
 * Stand-in for Firebase Realtime Database's CustomClassMapper under a second name; it is
 * t6.a_2.b (value mapped onto a class by field names).
 */
public final class ValueMapper {
    public static <T> T convert(Class<T> cls, Object value) {
        return t6.a_2.b(cls, value);
    }
}
