/*
 * A checked exception that wraps a cause reported as running short of memory.
 */
package se.sj.android.seatmap

class TooLittleMemoryException(cause: Throwable) : Exception(cause)
