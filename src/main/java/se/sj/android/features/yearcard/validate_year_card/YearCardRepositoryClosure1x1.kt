/*
 * Runs as a suspend action that swaps the repository's fetch-time map for a new empty one.
 */
package se.sj.android.features.yearcard.validate_year_card

/**
 * Clears the fetched barcode timestamps.
 */
internal class YearCardRepositoryClosure1x1(
    private val repository: YearCardRepository,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.fetchedBarcodeTimestamps = LinkedHashMap()
    }
}
