package se.sj.android.features.yearcard.movingo

internal class MovingoRepositoryClosure1x1(private val repository: MovingoRepository) : suspend () -> Unit {

  // Clears the timestamps of previously fetched barcodes.
  override suspend fun invoke() {
    // Assigns a new map rather than clearing the old one, so earlier references keep their
    // entries.
    repository.fetchedBarcodeTimestamps = mutableMapOf()
  }
}
