/*
 * Normalizes colon-separated IDs into a fixed-width numeric form and pulls a short numeric ID out
 * of an ID string.
 */
package se.sj.android.fagus.common.utils

fun String.asNaiveFagusId(): String {
    try {
        val split = split(":")
        if (split.size == 2) {
            // Example: "2023:12345" gives backendId 12345 and year 23, so the result is
            // "230012345". If both parts have equal length, both picks take the first part. Any
            // parse failure returns the input unchanged.
            val backendId = split.maxBy { it.length }.toInt()
            val year = split.minBy { it.length }.takeLast(2).toInt()
            return "%02d%07d".format(year, backendId)
        }
    } catch (e: Exception) {
        // Return the non-parsable ID, if conversion is not possible
    }
    return this
}

/**
 * `trimLeadingZeros` parses the value with `toInt`, so non-numeric digits throw here; nothing
 * catches them.
 */
fun String.asSJMGId() =
    if (contains(":")) split(":").last().trimLeadingZeros()
    else drop(length - 5).trimLeadingZeros()

private fun String.trimLeadingZeros() = toInt().toString()
