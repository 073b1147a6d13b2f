/*
 * Ignores its argument and always returns null, whatever value is passed in.
 */
package se.sj.android.purchase.overview

object OverviewScreenOverviewScreenLambdaInlinedItemsDefaultClosure11x1 : (Any?) -> Nothing? {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER")
        unused: Any?,
    ): Nothing? {
        return null
    }
}
