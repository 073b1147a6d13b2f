/*
 * Singleton java.util.Random that forwards draws to a per-thread ActualThreadLocalRandom held in a
 * thread-local property. Callers share one object but not generator state. Seeding is rejected
 * once the object is constructed. The ranged overloads draw from [0, bound - least) and shift the
 * result by least.
 */
package com.melsanor.apputils.common.util

@Deprecated(
    message = "Use Kotlin's Random",
    replaceWith = ReplaceWith("Random", "kotlin.random.Random"),
    level = DeprecationLevel.ERROR
)
object ThreadLocalRandom : java.util.Random() {
    private val actualRandom by threadLocal(::ActualThreadLocalRandom)

    // Still false while the super constructor runs, so its setSeed call is allowed.
    private var isInitialized = true

    override fun setSeed(seed: Long) {
        // Called from super set initialization.
        if (isInitialized) throw UnsupportedOperationException()
    }

    override fun next(bits: Int) = actualRandom.next(bits)

    override fun nextLong() = actualRandom.nextLong()

    override fun nextInt(bound: Int) = actualRandom.nextInt(bound)

    override fun nextDouble() = actualRandom.nextDouble()

    override fun nextBytes(bytes: ByteArray) = actualRandom.nextBytes(bytes)

    override fun nextGaussian() = actualRandom.nextGaussian()

    override fun nextInt(least: Int, bound: Int): Int {
        require(least < bound)
        return nextInt(bound - least) + least
    }

    /**
     * Ranges are inclusive, so last + 1 becomes the exclusive bound. For example, 1..6 becomes
     * nextInt(1, 7), which is nextInt(6) + 1.
     */
    fun nextInt(range: IntRange): Int {
        return nextInt(range.first, range.last + 1)
    }

    /**
     * Worked example with bound 2^32. The first pass halves n to 2^31 and adds 2^31 to result when
     * the low drawn bit is 0. The second pass does the same with 2^30. nextInt(2^30) then supplies
     * the remainder, which covers [0, 2^32).
     */
    override fun nextLong(bound: Long): Long {
        require(bound > 0) { "n must be positive" }

        var bits: Int
        var value: Long
        var n = bound
        var result: Long = 0
        // Halves the bound until it fits in an Int, randomly choosing which half to keep.
        while (n >= Int.MAX_VALUE) {
            bits = next(2)
            val halfN = n ushr 1
            value = if (bits and 2 != 0) n - halfN else halfN
            if (bits and 1 == 0) result += n - value
            n = value
        }
        return result + nextInt(n.toInt())
    }

    override fun nextLong(least: Long, bound: Long): Long {
        require(least < bound)
        return nextLong(bound - least) + least
    }

    fun nextLong(range: LongRange): Long {
        return nextLong(range.first, range.last + 1)
    }

    override fun nextDouble(n: Double): Double {
        require(n > 0) { "n must be positive" }
        return nextDouble() * n
    }

    override fun nextDouble(least: Double, bound: Double): Double {
        require(least < bound)
        return nextDouble() * (bound - least) + least
    }
}
