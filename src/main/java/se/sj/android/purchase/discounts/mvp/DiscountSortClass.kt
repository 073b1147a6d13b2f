/*
 * Fixed set of five sort class values, carrying no data.
 */
package se.sj.android.purchase.discounts.mvp

public enum class DiscountSortClass {
    PERIOD,
    CALL_OFF,
    OTHER,
    MOVINGO_RELATIONAL,
    MOVINGO_ALL_ROUTES,
}
