/*
 * Three-way comparisons that return -1, 0 or 1 for primitives, and null-aware comparisons for
 * Comparable objects in which null sorts after every non-null value. compareStringsNumerically
 * orders strings that parse as longs by numeric value and puts them before other strings. It also
 * provides tolerance-based double equality, null-safe equals, and first/last, which pick the
 * smaller or larger of two values while passing over a null.
 */
package com.melsanor.apputils.common.util;

public class CompareUtils {

    public static int compare(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    public static int compare(long lhs, long rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }

    public static int compare(boolean lhs, boolean rhs) {
        return lhs == rhs ? 0 : (lhs ? 1 : -1);
    }

    public static <T extends Comparable<? super T>> int compare(T lhs, T rhs) {
        // Identical references, including two nulls, compare equal. Otherwise a null side counts
        // as greater, so nulls sort last; for two non-null values, compareTo's own result is
        // returned unnormalised.
        return lhs == rhs ? 0 : lhs == null ? 1 : rhs == null ? -1 : lhs.compareTo(rhs);
    }

    public static int compareStringsNumerically(String lhs, String rhs) {
        Long lhsi = null, rhsi = null;
        try {
            lhsi = Long.parseLong(lhs);
        } catch (NumberFormatException ignore) {
        }
        try {
            rhsi = Long.parseLong(rhs);
        } catch (NumberFormatException ignore) {
        }
        // For example, "10" vs "9" compares 10 with 9 and gives 1, although "10" sorts before "9"
        // as text. "7" vs "abc" gives -1. Two non-numeric strings, null included since parseLong
        // rejects it, fall back to string comparison with nulls last.
        return lhsi == null && rhsi == null ? compare(lhs, rhs)
                : lhsi == null ? 1
                : rhsi == null ? -1
                : compare(lhsi, rhsi);
    }

    public static boolean deltaEquals(double d1, double d2) {
        // The default tolerance is 0.00001, so 0.1 + 0.2 and 0.3 count as equal.
        return deltaEquals(d1, d2, 0.00001d);
    }

    public static boolean deltaEquals(double d1, double d2, double maxDelta) {
        return Math.abs(d1 - d2) <= maxDelta;
    }

    public static boolean equals(Object o1, Object o2) {
        // Two nulls are equal and one null is unequal; otherwise o2.equals(o1) decides.
        return o2 == null || o1 == null ? o2 == o1 : o2.equals(o1);
    }

    /**
     * Returns the smaller value, or the non-null one when the other is null; on a tie compareTo <=
     * 0 picks t1.
     */
    public static <T extends Comparable<? super T>> T first(T t1, T t2) {
        if (t1 == t2) {
            return t1;
        }

        // Else 1 and/or 2 are not null

        if (t1 == null) {
            return t2;
        }

        if (t2 == null) {
            return t1;
        }

        // Else 1 and 2 are not null, compare them
        return t1.compareTo(t2) <= 0 ? t1 : t2;
    }

    /**
     * Returns the larger value, or the non-null one when the other is null; on a tie compareTo <=
     * 0 picks t2.
     */
    public static <T extends Comparable<? super T>> T last(T t1, T t2) {
        if (t1 == t2) {
            return t1;
        }

        // Else 1 and/or 2 are not null

        if (t1 == null) {
            return t2;
        }

        if (t2 == null) {
            return t1;
        }

        // Else 1 and 2 are not null, compare them
        return t1.compareTo(t2) <= 0 ? t2 : t1;
    }

    protected CompareUtils() {}
}
