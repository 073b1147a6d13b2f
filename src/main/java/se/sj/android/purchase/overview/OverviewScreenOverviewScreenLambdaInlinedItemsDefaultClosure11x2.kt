/*
 * Maps a list index to a key by applying the captured key function to that element.
 */
package se.sj.android.purchase.overview

class OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        // An index outside items throws.
        return key(items[index])
    }
}
