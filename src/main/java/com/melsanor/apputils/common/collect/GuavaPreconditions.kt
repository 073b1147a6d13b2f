package com.melsanor.apputils.common.collect

/**
 * Messages for index checks, worded as Guava's Preconditions word them.
 */
object GuavaPreconditions {

    /**
     * The message for a position [index] (0..[size], the size itself included) that is out of
     * range; [desc] names the index in the message.
     */
    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String): String = when {
        index < 0 -> "$desc ($index) must not be negative"
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> "$desc ($index) must not be greater than size ($size)"
    }

    /**
     * The message for an element [index] (0 until [size]) that is out of range.
     */
    @JvmStatic
    fun badElementIndex(index: Int, size: Int, desc: String): String = when {
        index < 0 -> "$desc ($index) must not be negative"
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> "$desc ($index) must be less than size ($size)"
    }
}
