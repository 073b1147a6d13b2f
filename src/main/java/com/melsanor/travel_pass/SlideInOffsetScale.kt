/*
 * Gives 80 percent of the height, truncated, so 601 gives 480.
 */
package com.melsanor.travel_pass

internal object SlideInOffsetScale : (Int) -> Int {
    override fun invoke(height: Int): Int = (height * 0.8).toInt()
}
