/*
 * Comparator over integer keys that looks each key up in a map held by reference, so the order
 * follows whatever that map holds at compare time.
 */
package com.zenretix.lorvivo.widget.other;

import java.util.Comparator;
import java.util.Map;

/**
 * 按Map的值给键排序（用于TreeMap）。
 * Keys are ordered by their values in the given map, ascending; keys with equal values keep
 * ascending key order, so a TreeMap built with this comparator loses no entry.
 */
public class MapValueSorting implements Comparator<Integer> {

    private final Map<Integer, ?> base;

    public MapValueSorting(Map<Integer, ?> base) {
        this.base = base;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Integer a, Integer b) {
        Object va = base.get(a);
        Object vb = base.get(b);
        int result;
        // For a missing and b present the result is 1, so a goes after b.
        if (va == null || vb == null) {
            // Keys missing from the map sort after the others.
            result = va == null ? (vb == null ? 0 : 1) : -1;
        } else if (va instanceof Comparable && va.getClass() == vb.getClass()) {
            result = ((Comparable) va).compareTo(vb);
        } else {
            // Values of different classes, or not Comparable, are compared by their string forms,
            // so 10 sorts before 9.
            result = String.valueOf(va).compareTo(String.valueOf(vb));
        }
        return result != 0 ? result : a.compareTo(b);
    }
}
