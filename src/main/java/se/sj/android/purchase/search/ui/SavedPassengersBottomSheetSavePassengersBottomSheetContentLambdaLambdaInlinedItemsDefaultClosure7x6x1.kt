/*
 * Singleton function that ignores its argument and always returns null.
 */
package se.sj.android.purchase.search.ui

object SavedPassengersBottomSheetSavePassengersBottomSheetContentLambdaLambdaInlinedItemsDefaultClosure7x6x1 : (Any?) -> Void? {

    override fun invoke(index: Any?): Void? = null
}
