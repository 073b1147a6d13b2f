/*
 * middle rounds toward start: for 3..8 the length 5 halves to 2, giving 5.
 */
package se.sj.android.extensions

import kotlin.ranges.IntRange

val IntRange.middle: Int
    get() {
        val length = endInclusive - start
        return start + length / 2
    }
