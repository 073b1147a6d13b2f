package se.sj.android.features.help.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult

/**
 * Replaces default [Resource.Loading] items with actual items.
 */
internal fun <T> MutableList<Resource<T>>.replaceWith(result: List<Resource<T>>) {
    var hasAddedResources = false
    for (item in result) {
        if (item is Resource.Success) {
            // Replace loading item, this will ensure there are no spaces in the list.
            set(item.id.toInt() - 1, item)
            hasAddedResources = true
        } else {
            // Non-success items are appended at the end rather than placed by id.
            add(item)
        }
    }

    // Placeholders are removed once real items arrive, or when the page came back empty, so no
    // spinner lingers.
    if (hasAddedResources || result.isEmpty()) {
        removeAll { it is Resource.Loading }
    }
}

/**
 * Signals for default items if this is the first response. After that wraps items in [Resource.Success].
 */
internal fun <T> Single<SearchResult<T>>.asResources(skip: Int, take: Int): Observable<SearchResult<Resource<T>>> =
    toObservable()
        .map { asResources(it, skip) }
        .startWithArray(defaultItems(skip, take))
        .debounce(100, TimeUnit.MILLISECONDS, Schedulers.io())

/**
 * Wraps items in [Resource.Success] and calculates ID.
 */
private fun <T> asResources(result: SearchResult<T>, skip: Int): SearchResult<Resource<T>> {
    return SearchResult(
        result.totalMatches,
        result.items.mapIndexed { index, item ->
            Resource.Success(id = (index + skip + 1).toLong(), data = item)
        }
    )
}

/**
 * Creates generic results with [Resource.Loading] items.
 */
private fun <T> defaultItems(skip: Int, take: Int): SearchResult<Resource<T>> {
    // With skip 20 and take 10, this yields placeholders with ids 21 through 30.
    val start = skip + 1
    val stop = skip + take
    return SearchResult(
        totalMatches = stop,
        items = (start..stop).map { id -> Resource.Loading(id = id.toLong()) }
    )
}
