package se.sj.android.purchase.pick_corporate_agreement.ui

/** Maps an item index to the key computed from the item at that index. */
class PickCorporateAgreementScreenPickCorporateAgreementScreenLambdaInlinedItemsDefaultClosure1x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; key receives the element
     * itself, not the index.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
