/*
 * Fixed set of two producer values, SJ and MOVINGO, without data.
 */
package se.sj.android.purchase.discounts.mvp

enum class DiscountProducer {
    SJ,
    MOVINGO,
}
