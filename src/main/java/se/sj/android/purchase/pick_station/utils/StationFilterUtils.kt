/*
 * Filters picker stations by typo-tolerant matching against typed text and records which
 * characters of each name matched. Both texts are lowercased and a few accented letters are folded
 * to plain vowels. Each filter word is then compared by Levenshtein distance with the name prefix
 * of the same length at the same word position. Stations within the threshold are kept, ordered by
 * distance and then by id, and copied with their matched character indexes.
 */
package se.sj.android.purchase.pick_station.utils

import se.sj.android.fagus.common.date.Application
import se.sj.android.purchase.pick_station.repository.PickerStation

fun List<PickerStation>.fuzzyFilter(filter: String): List<PickerStation> {
    val preparedFilter = filter.prepareForSearch()
    // The threshold is half the filter length, capped at 2: "s" allows 0 edits, "sto" allows 1 and
    // "stockholm" allows 2.
    val levenshteinThreshold = minOf(preparedFilter.length / 2, 2)
    val preparedFilterWords = preparedFilter.split(" ")
    return asSequence()
        .mapNotNull { station ->
            val distance = station.name.prepareForSearch().levenshteinDistance(preparedFilterWords)
            if (distance <= levenshteinThreshold) {
                distance to withMatchingIndexesForFilter(station, preparedFilterWords)
            } else {
                null
            }
        }
        .sortedWith(compareBy({ it.first }, { it.second.id }))
        .map { it.second }
        .toList()
}

/**
 * Only name words that have a filter word at the same position get indexes, and each is looked at
 * only up to that filter word's length.
 */
private fun withMatchingIndexesForFilter(station: PickerStation, filterWords: List<String>): PickerStation {
    val words = station.name.prepareForSearch().split(" ")
    val matchingIndexes = mutableListOf<Int>()

    words.forEachIndexed { wordIndex, word ->
        if (filterWords.size > wordIndex) {
            val wordFilter = filterWords[wordIndex]
            val matchingWord = word.take(wordFilter.length)
            // Each earlier word adds its length plus one separator, so the second word of "malmo
            // c" starts at index 6.
            val startingIndex = words
                .take(wordIndex)
                .sumOf { otherWord -> otherWord.length + 1 } // 1 is accounting for necessary spaces
            matchingIndexes.addAll(
                withMatchingIndexesForFilter(
                    matchingWord,
                    startingIndex,
                    wordFilter
                )
            )
        }
    }

    return station.copy(
        matchedCharacterIndexes = matchingIndexes
    )
}

/**
 * Each filter character can be used only once, so target "aab" with filter "ab" yields the offsets
 * for positions 0 and 2, not 1.
 */
private fun withMatchingIndexesForFilter(
    target: String,
    startingIndex: Int,
    filter: String
): MutableList<Int> {
    val latestFilter = filter.toMutableList()
    val indexes = mutableListOf<Int>()

    target.forEachIndexed { index, char ->
        val filterIndex = latestFilter.indexOf(char)
        if (filterIndex >= 0) {
            indexes.add(index + startingIndex)
            latestFilter.removeAt(filterIndex)
        }
    }

    return indexes
}

/**
 * Measures the sum Levenshtein distance between the words in this string and
 * the words in targets. Extra target words missing in this string are
 * measured as their full length.
 */
fun String.levenshteinDistance(targets: List<String>): Int {
    return if (targets.size == 1) {
        val target = targets.first()
        take(target.length).levenshteinDistance(target)
    } else {
        val words = split(" ")
        targets.mapIndexed { index, target ->
            when {
                // An empty filter word, from a doubled or trailing space, adds nothing.
                target.isEmpty() -> 0
                index >= words.size -> target.length
                else -> words[index].take(target.length).levenshteinDistance(target)
            }
        }.sum()
    }
}

/**
 * Levenshtein distance between two strings.
 */
fun String.levenshteinDistance(target: String): Int {
    // Swapping so that the receiver is the shorter string keeps both rows as short as possible.
    if (length > target.length) return target.levenshteinDistance(this)
    if (isEmpty()) return target.length
    if (target.isEmpty()) return length

    // Row zero is the cost of building each source prefix from an empty target.
    var previousList = IntArray(size = length + 1) { it }
    var currentList = IntArray(size = length + 1) { 0 }

    for (targetIndex in 1..target.length) {
        val targetChar = target[targetIndex - 1]
        currentList[0] = targetIndex

        for (sourceIndex in 1..length) {
            val sourceChar = this[sourceIndex - 1]
            val replacementCost = if (sourceChar == targetChar) {
                0
            } else {
                1
            }
            // This takes the cheapest of an insertion, a deletion, or a match or substitution.
            currentList[sourceIndex] = minOf(
                currentList[sourceIndex - 1] + 1,
                previousList[sourceIndex] + 1,
                previousList[sourceIndex - 1] + replacementCost
            )
        }

        // The rows are swapped instead of reallocated, so after the last pass the finished row
        // sits in previousList.
        val helperList = previousList
        previousList = currentList
        currentList = helperList
    }

    return previousList[length]
}

fun String.prepareForSearch(): String {
    // Folding å, ä and æ to "a" and ö and ø to "o" lets unaccented input match accented names.
    return lowercase(Application.applicationLocale)
        .replace("å", "a")
        .replace("ä", "a")
        .replace("ö", "o")
        .replace("æ", "a")
        .replace("ø", "o")
}
