/*
 * Position of a row within a visual group, or none.
 */
package se.sj.android.purchase.discounts.options

internal enum class GroupingType {
    TOP, BOTTOM, MIDDLE, NONE
}
