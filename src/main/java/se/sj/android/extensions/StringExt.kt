/*
 * Provides string helpers for non-breaking spaces, spans, character grouping and Levenshtein
 * distance, plus a one-slot StringBuilder cache: obtain takes the cached builder or makes one, and
 * release clears it and stores it only if the slot is empty.
 */
package se.sj.android.extensions

import android.text.SpannableString
import android.text.SpannableStringBuilder
import se.sj.android.util.StringUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.ceil

const val NON_BREAKING_SPACE = 0xa0.toChar()

fun String.replaceSpaceWithNonBreakingSpace(): String {
    return replace(' ', NON_BREAKING_SPACE, ignoreCase = false)
}

fun CharSequence.toSpannableString() = SpannableString(this)

fun CharSequence.toSpannableStringBuilder(
    start: Int = 0,
    end: Int = length
): SpannableStringBuilder = SpannableStringBuilder(this, start, end)

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

//region [concurrency]

private val sharedStringBuilder = AtomicReference<StringBuilder?>()

/**
 * getAndSet(null) hands the cached builder to one caller only; any other caller gets a new builder
 * of at least 16 chars.
 */
@JvmOverloads
fun obtainStringBuilder(capacity: Int = 16): StringBuilder {
    val builder = sharedStringBuilder.getAndSet(null)
    return if (builder != null) {
        builder.ensureCapacity(capacity.coerceAtLeast(16))
        builder
    } else {
        StringBuilder(capacity.coerceAtLeast(16))
    }
}

/**
 * Cleared first so the next borrower starts empty; if another builder already sits in the slot,
 * this one is dropped.
 */
fun releaseStringBuilder(stringBuilder: StringBuilder) {
    stringBuilder.setLength(0)
    sharedStringBuilder.compareAndSet(null, stringBuilder)
}

inline fun <T> withStringBuilder(capacity: Int = 16, block: StringBuilder.() -> T): T {
    val stringBuilder = obtainStringBuilder(capacity)
    val result = block(stringBuilder)
    // Returning the builder itself would leak an object the next caller reuses; the throw skips
    // release, so that builder is not cached again.
    require(result !== stringBuilder) { "You may not hold a reference to the string builder after using it" }
    releaseStringBuilder(stringBuilder)
    return result
}

//endregion

@JvmOverloads
fun CharSequence.groupString(groupSize: Int, groupSeparator: String = NON_BREAKING_SPACE.toString()): String {
    if (length < groupSize) return toString()

    // Capacity allows one separator per group, e.g. length 10 with group 4 gives 10 + 3 = 13.
    val sb: StringBuilder = StringUtils.getStringBuilder((length + ceil(length.toDouble().div(groupSize))).toInt())

    var i = 0
    var j = 0
    while (i < length) {
        val c = get(i)
        // "12345678" with size 4 gives "1234" + separator + "5678"; no separator is put before the
        // first char.
        if (j > 0 && j % groupSize == 0) sb.append(groupSeparator)
        sb.append(c)
        i++
        j++
    }

    return sb.toString()
}

fun String.levenshteinDistance(target: String): Int {
    val source = this
    // Keeps source the shorter string so both cost rows are sized by the smaller length.
    if (source.length > target.length) return target.levenshteinDistance(source)
    if (source.isEmpty()) return target.length
    if (target.isEmpty()) return source.length

    var costs = IntArray(source.length + 1) { it }
    var newCosts = IntArray(source.length + 1) { 0 }

    for (i in 1..target.length) {
        val c = target[i - 1]
        newCosts[0] = i
        for (j in 1..source.length) {
            newCosts[j] = minOf(
                newCosts[j - 1] + 1, // deletion
                costs[j] + 1, // insertion
                costs[j - 1] + if (source[j - 1] == c) 0 else 1 // substitution
            )
        }
        val swap = costs
        costs = newCosts
        newCosts = swap
    }

    return costs[source.length]
}
