/*
 * Turns a stored int back into an enum ordinal by subtracting one: stored 1 gives ordinal 0, and
 * stored 0, which stands for null, gives -1, which matches no constant. fromType applies the same
 * arithmetic under a second name.
 */
package types;

/**
 * The shrinker's helper for enums kept as ints: a value is the constant's ordinal plus one, and 0
 * stands for null.
 */
public final class TypeIndex {

    /** The ordinal of the constant that value stands for. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** The ordinal of the constant that type stands for, as a switch index. */
    public static int fromType(int type) {
        return ordinal(type);
    }
}
