// Stand-in written from its users (the purchase2/bookingsummary adapter/screens that name it): a list item of purchase2/bookingsummary (the source file is missing).
package se.sj.android.purchase2.bookingsummary

internal object PreorderWarningBannerItem : Item() {

    override fun isSameItem(other: Item) = other is PreorderWarningBannerItem
}
