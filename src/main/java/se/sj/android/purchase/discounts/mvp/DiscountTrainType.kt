/*
 * Fixed set of two train type values: HIGH_SPEED_TRAIN or OTHER.
 */
package se.sj.android.purchase.discounts.mvp

public enum class DiscountTrainType {
    HIGH_SPEED_TRAIN,
    OTHER,
}
