/*
 * Maps a list index to a content type by applying contentType to that element.
 */
package se.sj.android.purchase.overview

class OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
