/*
 * Holds a match count and items, and error() returns an empty result marked as an error with count
 * -1.
 */
package se.sj.android.features.help.models

data class SearchResult<T>(
    val totalMatches: Int,
    val items: List<T>,
    private val isError: Boolean = false
) {
    val isEmpty: Boolean get() = items.isEmpty()

    fun isError(): Boolean = isError

    companion object {
        fun <T> error(): SearchResult<T> = SearchResult(-1, emptyList(), isError = true)
    }
}
