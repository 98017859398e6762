package app.collections;

import base.AudioDownloader;

import intrinsics.Checks;

import tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilders extends AudioDownloader {
    /**
     * An empty list gives the shared EmptyMap and one pair an immutable singleton map. Only two or
     * more pairs yield a LinkedHashMap, which keeps pair order.
     */
    public static final Map pairsToMap(ArrayList pairs) {
        Map emptyMap;
        int size = pairs.size();
        if (size == 0) {
            emptyMap = EmptyMap.INSTANCE;
        } else if (size != 1) {
            int capacity = pairs.size();
            LinkedHashMap destination = new LinkedHashMap(AudioDownloader.mapCapacity(capacity));
            putPairs(pairs, destination);
            emptyMap = destination;
        } else {
            Pair pair = (Pair) pairs.get(0);
            Checks.checkNotNullParameter(pair, "pair");
            emptyMap = Collections.singletonMap(pair.first, pair.second);
            Checks.checkNotNullExpressionValue(emptyMap, "singletonMap(pair.first, pair.second)");
        }
        return emptyMap;
    }

    public static final void putPairs(ArrayList pairs, LinkedHashMap destination) {
        Iterator<Pair> it = pairs.iterator();
        while (it.hasNext()) {
            Pair pair = it.next();
            // A later pair with an equal key overwrites the value but keeps the key's first
            // position.
            destination.put(pair.first, pair.second);
        }
    }
}
