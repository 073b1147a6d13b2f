package se.sj.android.stationpicker

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.annotation.StyleRes
import java.util.Scanner
import java.util.regex.MatchResult
import java.util.regex.Pattern
import se.sj.android.api.objects.Station

/**
 * A station that matched the filter text, ordered by the index of the first matched word,
 * then by whether it matched on a synonym, then by station.
 */
internal data class FilterResult(
    var station: Station,
    var indexOfFirstMatchedWord: Int,
    val synonymMatch: Boolean,
    val highlights: FilterHighlights,
) : Comparable<FilterResult> {

    class FilterHighlights(
        private val name: String,
        private val numberOfHighlights: Int,
        private val highlights: IntArray,
    ) {
        /**
         * Offsets are stored as start/end pairs, so highlight n uses indexes 2n and 2n+1.
         */
        private fun getHighlightStart(highlight: Int): Int {
            return highlights[highlight * 2]
        }

        private fun getHighlightEnd(highlight: Int): Int {
            return highlights[highlight * 2 + 1]
        }

        fun createHighlightedString(
            @StyleRes style: Int,
        ): CharSequence {
            // Returns the plain name without building spans when nothing is highlighted.
            if (numberOfHighlights == 0) {
                return name
            }
            val builder = SpannableStringBuilder(name)
            for (i in 0 until numberOfHighlights) {
                val start = getHighlightStart(i)
                val end = getHighlightEnd(i)
                // Each range gets its own StyleSpan, since one span object can be attached only
                // once.
                builder.setSpan(StyleSpan(style), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            return builder
        }

        /**
         * Equality and hash use only the offset array, not the name or count.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is FilterHighlights && highlights.contentEquals(other.highlights)
        }

        override fun hashCode(): Int {
            return highlights.contentHashCode()
        }
    }

    /**
     * Orders by earlier matched word, then non-synonym before synonym (false sorts before true),
     * then station.
     */
    override fun compareTo(other: FilterResult): Int {
        var c = indexOfFirstMatchedWord.compareTo(other.indexOfFirstMatchedWord)
        if (c == 0) {
            c = synonymMatch.compareTo(other.synonymMatch)
        }
        if (c == 0) {
            c = station.compareTo(other.station)
        }
        return c
    }

    companion object {
        @JvmStatic fun create(
            station: Station,
            matchedString: String,
            matchResult: MatchResult,
        ): FilterResult {
            // A synonym match highlights the whole name; otherwise every
            // capturing group of the match is one highlighted range.
            val synonymMatch = matchedString != station.name()
            // groupCount excludes group 0, so each capturing group in the pattern is one
            // highlight.
            val numMatchedNodes = if (synonymMatch) 1 else matchResult.groupCount()

            // Start and end offsets are stored pairwise, one pair per highlight.
            val highlights = if (synonymMatch) {
                intArrayOf(
                    0,
                    station.name().length
                )
            } else {
                IntArray(numMatchedNodes * 2)
            }
            // Group numbers are 1-based, hence i + 1; e.g. two groups fill offsets 0..3 of a
            // four-slot array.
            run {
                var i = 0
                while (!synonymMatch && i < numMatchedNodes) {
                    highlights[i * 2] = matchResult.start(i + 1)
                    highlights[i * 2 + 1] = matchResult.end(i + 1)
                    i++
                }
            }
            val filterHighlights = FilterHighlights(station.name(), numMatchedNodes, highlights)
            val indexOfFirstMatchedWord = Scanner(matchedString).use { sc ->
                // Index of the first word that starts with the first matched group
                sc.useDelimiter(WHITESPACE_PATTERN)
                // Requires at least one capturing group, otherwise group(1) throws.
                val firstMatchedWord = matchResult.group(1)
                var i = 0
                while (sc.hasNext()) {
                    if (sc.next().startsWith(firstMatchedWord)) {
                        break
                    }
                    i++
                }
                // If no word starts with the first group, this equals the word count, sorting the
                // result after all word matches.
                i
            }
            return FilterResult(station, indexOfFirstMatchedWord, synonymMatch, filterHighlights)
        }

        private val WHITESPACE_PATTERN = Pattern.compile("\\s+")
    }
}
