package se.sj.android.handle_saved_payment_cards.ui

// Maps an item index to the key of the item at that index
class HandleSavedPaymentCardsScreenHandleSavedPaymentCardsScreenLambdaInlinedItemsDefaultClosure9x2(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items, so the item count must match this list's size.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
