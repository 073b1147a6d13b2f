package se.sj.android.stationpicker

import se.sj.android.api.objects.Station

/**
 * A station that approximately matched the filter text, ordered by Levenshtein distance
 * and then by station.
 */
data class FuzzyFilterResult(
    val station: Station,
    private val levenshteinDistance: Int,
) : Comparable<FuzzyFilterResult> {

    /**
     * Smaller edit distance sorts first; stations break ties so equal distances still order
     * consistently.
     */
    override fun compareTo(other: FuzzyFilterResult): Int =
        compareBy(FuzzyFilterResult::levenshteinDistance)
            .thenComparing(FuzzyFilterResult::station)
            .compare(this, other)
}
