/*
 * Builds a map from a list of pairs. No pairs gives the shared empty map and one pair gives a
 * singleton map; both are read-only. More pairs go into a LinkedHashMap sized for the count, so
 * iteration follows list order, and a repeated key keeps its first position but takes its last
 * value.
 */
package app.collections;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilders {
    public static final Map pairsToMap(ArrayList pairs) {
        Map emptyMap;
        int size = pairs.size();
        if (size == 0) {
            emptyMap = MapsKt.emptyMap();
        } else if (size != 1) {
            int capacity = pairs.size();
            LinkedHashMap destination = new LinkedHashMap(MapsKt.mapCapacity(capacity));
            putPairs(pairs, destination);
            emptyMap = destination;
        } else {
            Pair pair = (Pair) pairs.get(0);
            Intrinsics.checkNotNullParameter(pair, "pair");
            emptyMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
            Intrinsics.checkNotNullExpressionValue(emptyMap, "singletonMap(pair.first, pair.second)");
        }
        return emptyMap;
    }

    public static final void putPairs(ArrayList pairs, LinkedHashMap destination) {
        Iterator<Pair> it = pairs.iterator();
        while (it.hasNext()) {
            Pair pair = it.next();
            destination.put(pair.getFirst(), pair.getSecond());
        }
    }
}
