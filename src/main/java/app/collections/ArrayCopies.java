/*
 * Copies source[startIndex, endIndex) into destination at destinationOffset. defaultsMask bits 2,
 * 4 and 8 replace the offset and start with 0 and the end with source.length, so mask 14 copies
 * all of source to the front of destination.
 */
package app.collections;

import kotlin.jvm.internal.Intrinsics;

public class ArrayCopies {
    public static void copyInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaultsMask & 4) != 0) {
            startIndex = 0;
        }
        if ((defaultsMask & 8) != 0) {
            endIndex = source.length;
        }
        Intrinsics.checkNotNullParameter(source, "<this>");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
