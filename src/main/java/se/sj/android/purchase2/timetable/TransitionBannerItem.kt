/*
 * Holds the text of one timetable banner row; isSameItem uses data-class equality, so all four
 * fields must match.
 */
package se.sj.android.purchase2.timetable

data class TransitionBannerItem(
    val title: String,
    val message: String,
    val details: String?,
    val readMoreTitle: String?,
) : PurchaseTimetableAdapterItem() {
    override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean {
        return this == other
    }

    override val itemViewType = PurchaseTimetableViewType.TransitionBanner
}
