package app.navigation.productlist;

import Ge.D_2;
import Ge.E_2;
import Ge.n_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapCopy {
    /**
     * Copies every value collection into a HashSet, keeping the key order; returns null for a null map.
     */
    public static final LinkedHashMap copySetMap(Map map) {
        if (map == null) {
            return null;
        }
        Iterable entries = (Iterable) map.entrySet();
        int capacity = D_2.K(n_2.M(entries, 10));
        // The capacity never drops below 16, however few entries the map has.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map copy = new LinkedHashMap<>(initialCapacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            // Each value is copied, so later changes to a source collection don't reach the
            // result. Duplicate elements collapse, and a null value fails here.
            copy.put(entry.getKey(), new HashSet<>((Collection) entry.getValue()));
        }
        return E_2.Y(copy);
    }
}
