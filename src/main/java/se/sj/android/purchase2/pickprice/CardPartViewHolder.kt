package se.sj.android.purchase2.pickprice

/**
 * Part of the [CardBackgroundDecoration] interface.
 */
interface CardPartViewHolder {
    /**
     * Returns true if this view holder should begin the grouping of view holders inside a card.
     */
    val isCardTop: Boolean
        get() = false

    /**
     * Returns true if this view holder should end the grouping of view holders inside a card.
     */
    val isCardBottom: Boolean
        get() = false
}
