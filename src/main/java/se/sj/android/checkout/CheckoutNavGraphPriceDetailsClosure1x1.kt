/*
 * Scales a height to 80 percent and truncates, so 1000 gives 800 and 7 gives 5.
 */
package se.sj.android.checkout

internal object CheckoutNavGraphPriceDetailsClosure1x1 : (Int) -> Int {
    override fun invoke(initialHeight: Int): Int = (initialHeight * 0.80).toInt()
}
