/*
 * Compares two values of the same type by a chain of two to ten selector keys, with one overload
 * for each count. Each returns the first non-zero result of the standard compareValues, so the
 * sign follows compareTo: negative when a orders first, zero only when every key ties. The
 * overloads share no state and do not call each other. Each is inline, so the selector lambdas are
 * expanded at the call site and no array of selectors is built.
 */
package com.melsanor.apputils.common.util

/**
 * Precondition for every overload: each selector must give a and b keys that compareValues can
 * compare with each other, because it casts the first key to Comparable and calls compareTo with
 * the second; keys of different runtime types, such as an Int and a String, throw
 * ClassCastException.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>): Int {
    // A selector runs once on a and once on b, and only when every earlier key tied, so selector2
    // is never called when the first keys differ.
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    // Example: with selectors for a number and then a text, a = (3, "x") and b = (3, "y") tie on
    // 3, so the result is the sign of "x".compareTo("y"), which is negative, and a sorts first.
    return compareValues(selector2(a), selector2(b))
}

/**
 * Adds a third tie-breaking key in the same way as the two-key form; the last comparison is
 * returned unchanged.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    return compareValues(selector3(a), selector3(b))
}

/**
 * With positional keys a = (1, 2, 3, 4) and b = (1, 2, 5, 0), the third comparison is negative and
 * returns at once, so selector4 is never evaluated.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>, selector4: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector3(a), selector3(b))
    if (comparison != 0) return comparison
    return compareValues(selector4(a), selector4(b))
}

/**
 * Five keys, checked strictly left to right; a later key decides only when every key before it
 * tied.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>, selector4: (T) -> Comparable<*>, selector5: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector3(a), selector3(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector4(a), selector4(b))
    if (comparison != 0) return comparison
    return compareValues(selector5(a), selector5(b))
}

/**
 * Six keys; reordering the selector arguments changes which field dominates the ordering.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>, selector4: (T) -> Comparable<*>, selector5: (T) -> Comparable<*>, selector6: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector3(a), selector3(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector4(a), selector4(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector5(a), selector5(b))
    if (comparison != 0) return comparison
    return compareValues(selector6(a), selector6(b))
}

/**
 * Seven keys, following the same early-return chain as the shorter overloads.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>, selector4: (T) -> Comparable<*>, selector5: (T) -> Comparable<*>, selector6: (T) -> Comparable<*>, selector7: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector3(a), selector3(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector4(a), selector4(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector5(a), selector5(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector6(a), selector6(b))
    if (comparison != 0) return comparison
    return compareValues(selector7(a), selector7(b))
}

/**
 * Eight keys; at most sixteen selector calls are made, and fewer when an earlier key differs.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>, selector4: (T) -> Comparable<*>, selector5: (T) -> Comparable<*>, selector6: (T) -> Comparable<*>, selector7: (T) -> Comparable<*>, selector8: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector3(a), selector3(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector4(a), selector4(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector5(a), selector5(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector6(a), selector6(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector7(a), selector7(b))
    if (comparison != 0) return comparison
    return compareValues(selector8(a), selector8(b))
}

/**
 * Nine keys; the result is zero only when all nine pairs of keys compare equal.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>, selector4: (T) -> Comparable<*>, selector5: (T) -> Comparable<*>, selector6: (T) -> Comparable<*>, selector7: (T) -> Comparable<*>, selector8: (T) -> Comparable<*>, selector9: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector3(a), selector3(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector4(a), selector4(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector5(a), selector5(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector6(a), selector6(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector7(a), selector7(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector8(a), selector8(b))
    if (comparison != 0) return comparison
    return compareValues(selector9(a), selector9(b))
}

/**
 * Ten keys, the longest chain here. Because the body is inlined, all ten lambdas and up to twenty
 * selector calls are expanded at every call site, which grows the caller's bytecode with each use.
 */
inline fun <T> compareValuesByInlined(a: T, b: T, selector1: (T) -> Comparable<*>, selector2: (T) -> Comparable<*>, selector3: (T) -> Comparable<*>, selector4: (T) -> Comparable<*>, selector5: (T) -> Comparable<*>, selector6: (T) -> Comparable<*>, selector7: (T) -> Comparable<*>, selector8: (T) -> Comparable<*>, selector9: (T) -> Comparable<*>, selector10: (T) -> Comparable<*>): Int {
    var comparison = compareValues(selector1(a), selector1(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector2(a), selector2(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector3(a), selector3(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector4(a), selector4(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector5(a), selector5(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector6(a), selector6(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector7(a), selector7(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector8(a), selector8(b))
    if (comparison != 0) return comparison
    comparison = compareValues(selector9(a), selector9(b))
    if (comparison != 0) return comparison
    return compareValues(selector10(a), selector10(b))
}
