/*
 * Singleton summary list item that is the same item only as itself.
 */
package se.sj.android.purchase2.bookingsummary

internal object AddReturnJourneyButton : Item() {
    override fun isSameItem(other: Item): Boolean = other === AddReturnJourneyButton
}
