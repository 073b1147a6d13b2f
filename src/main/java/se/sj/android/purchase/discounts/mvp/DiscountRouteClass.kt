/*
 * Fixed set of two route class values: RELATIONAL or OTHER.
 */
package se.sj.android.purchase.discounts.mvp

public enum class DiscountRouteClass {
    RELATIONAL,
    OTHER,
}
