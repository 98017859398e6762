package mapping;

/**
 * Stand-in for Firebase Realtime Database's CustomClassMapper under its second name; it is
 * t6.a_2.b (value mapped onto a class by field names).
 */
public final class ClassMapper {
    public static <T> T convert(Class<T> cls, Object value) {
        return t6.a_2.b(cls, value);
    }
}
