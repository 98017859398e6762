package app.connection;

/**
 * Stand-in for Play services' Preconditions under its shrunk name: {@code e} = checkNotNull,
 * {@code f} = checkNotNull with a message, {@code d} = checkNotEmpty. It is Preconditions.
 */
public final class o {
    public static <T> T e(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T f(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static String d(String string, Object errorMessage) {
        return Preconditions.checkNotEmpty(string, errorMessage);
    }
}
