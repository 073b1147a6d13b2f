/*
 * Returns the height as the offset, so 600 gives 600.
 */
package com.melsanor.travel_pass

internal object ExitOffsetIdentity3 : (Int) -> Int {
    override fun invoke(height: Int): Int = height
}
