/*
 * Bottom sheets the overview can show, with None for no sheet.
 */
package se.sj.android.purchase.overview

enum class OverviewBottomSheet {
    SpecialNeedWheelChair,
    Addon,
    None,
}
