/*
 * Null-tolerant helpers for collections, maps and arrays. They cover emptiness and size checks
 * that treat null as empty, copying and multi-comparator sorting, searching by value or by class,
 * filtering with Predicate, and iteration across several collections. Many methods accept a null
 * collection and return null, -1, 0 or an empty list instead of throwing. Element equality for
 * object arrays goes through CompareUtils.equals, and multi-source sorting and iteration are
 * delegated to UnifiedComparator and UnifiedIterator.
 */
package com.melsanor.apputils.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    private static final Object NULL = null;

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Iterable<?> iterable) {
        // Emptiness is tested by asking a fresh iterator whether it has a first element.
        return iterable == null || !iterable.iterator().hasNext();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * The sort runs on a new ArrayList copy, so the input is left in its order. A null input gives
     * null, not an empty list.
     */
    public static <T> ArrayList<T> sortedCopy(Collection<T> collection, Comparator<T> comparator) {
        ArrayList<T> result = null;
        if (collection != null) {
            result = new ArrayList<>(collection);
            Collections.sort(result, comparator);
        }
        return result;
    }

    @SafeVarargs
    public static <T> void sort(List<T> list, Comparator<T>... comparators) {
        // The varargs array is wrapped as a list and passed to the overload below, which merges
        // the comparators into one UnifiedComparator.
        sort(list, Arrays.asList(comparators));
    }

    public static <T> void sort(List<T> list, Collection<Comparator<T>> comparators) {
        if (list != null) {
            Collections.sort(list, new UnifiedComparator<>(comparators));
        }
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> T firstNonNull(T... items) {
        T result = (T) NULL;
        for (T item : items) {
            if (item != null) {
                result = item;
                break;
            }
        }
        return result;
    }

    public static <T> List<T> nonNull(List<T> items) {
        return items == null ? Collections.<T>emptyList() : items;
    }

    /**
     * Linear search that returns the first matching index or -1; the array itself must not be
     * null.
     */
    public static int indexOf(int[] array, int item) {
        int result = -1;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == item) {
                result = i;
                break;
            }
        }
        return result;
    }

    public static <T> int indexOf(T[] array, T item) {
        int result = -1;
        for (int i = 0; i < array.length; i++) {
            if (CompareUtils.equals(array[i], item)) {
                result = i;
                break;
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> Iterable<T> iterate(final Collection<T>... collections) {
        return new Iterable<T>() {

            @Override
            public Iterator<T> iterator() {
                return new UnifiedIterator<>(collections);
            }

        };
    }

    public static <T> boolean contains(Collection<T> items, T item) {
        return items != null && items.contains(item);
    }

    public static <T> boolean contains(T[] items, T item) {
        return indexOf(items, item) != -1;
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        int[] result = null;
        if (collection != null) {
            // Each Integer is unboxed into the int array, so a null element throws
            // NullPointerException.
            result = new int[collection.size()];
            int i = 0;
            for (Integer item : collection) {
                result[i++] = item;
            }
        }
        return result;
    }

    /**
     * Copies the elements into a new list and then clears the source, handing them over to the
     * caller; the source must be non-null and support clear.
     */
    public static <T> ArrayList<T> consumeElements(Collection<T> elements) {
        ArrayList<T> els = new ArrayList<>(elements);
        elements.clear();
        return els;
    }

    public static <T extends Comparable<T>> void sortReverse(List<T> items) {
        Collections.sort(items, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                // Swapping the operands gives descending natural order, e.g. [1, 3, 2] becomes [3,
                // 2, 1].
                return rhs.compareTo(lhs);
            }
        });
    }

    public static <T> List<T> filter(List<T> items, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Copies at most max leading elements, e.g. max 3 on a two-element list gives both. The copy
     * is detached from the source, unlike a bare subList. max is checked before the null test, so
     * a null list with max 0 still throws.
     */
    public static <T> List<T> first(List<T> list, int max) {
        if (max <= 0) {
            throw new IllegalArgumentException("max must be > 0");
        }

        return list == null ? null : new ArrayList<>(list.subList(0, Math.min(max, list.size())));
    }

    public static <T> T first(List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    public static int firstIndexOfObjectOfType(Iterable<?> iterable, Class<?> clazz) {
        int result = -1;
        if (iterable != null) {
            int index = 0;
            for (Object item : iterable) {
                // index counts every element visited before the match, so the result is the
                // position in iteration order.
                if (clazz.isInstance(item)) {
                    result = index;
                    break;
                } else {
                    index++;
                }
            }
        }
        return result;
    }

    public static boolean containsObjectOfType(Iterable<?> iterable, Class<?> clazz) {
        return firstIndexOfObjectOfType(iterable, clazz) >= 0;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    protected CollectionUtils() {}
}
