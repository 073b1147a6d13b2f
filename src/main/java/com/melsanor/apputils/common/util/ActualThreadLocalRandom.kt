package com.melsanor.apputils.common.util

import java.util.Random

/**
 * A [Random] that keeps its own seed and implements the same linear congruential generator.
 */
@Suppress("SpellCheckingInspection")
internal class ActualThreadLocalRandom: Random() {
    // Padding fields
    private var pad0: Long = 0
    /**
     * Padding keeps rnd away from neighbouring objects' data on the same cache line, so concurrent
     * updates in separate instances do not contend.
     */
    private var pad1: Long = 0
    private var pad2: Long = 0
    private var pad3: Long = 0
    private var pad4: Long = 0
    private var pad5: Long = 0
    private var pad6: Long = 0
    private var pad7: Long = 0

    /**
     * The random seed. We can't use super.seed.
     */
    private var rnd: Long = 0

    companion object {
        private const val MULTIPLIER = 0x5DEECE66DL
        private const val ADDEND = 0xBL
        private const val MASK = (1L shl 48) - 1
    }

    public override fun next(bits: Int): Int {
        // This is a 48-bit linear congruential step: next = (rnd * 0x5DEECE66D + 0xB) mod 2^48.
        rnd = rnd * MULTIPLIER + ADDEND and MASK
        // Returns the top bits of the 48-bit state; for example, bits = 32 shifts right by 16.
        return (rnd ushr 48 - bits).toInt()
    }

    public override fun setSeed(seed: Long) {
        // Same scrambling as Random.setSeed()
        rnd = seed xor MULTIPLIER and MASK
    }
}
