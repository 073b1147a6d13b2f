package se.sj.android.purchase.pick_station.ui

/**
 * A class that can be used to provide a key based on the items index.
 *
 * @param key The function that will fetch the key for the item at the original index.
 * @param items The original list of items used.
 */
class PickStationSectionsNearbyStationsSectionLambdaInlinedItemsIndexedDefaultClosure2x1(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Looks up the item by the original index, so an index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
