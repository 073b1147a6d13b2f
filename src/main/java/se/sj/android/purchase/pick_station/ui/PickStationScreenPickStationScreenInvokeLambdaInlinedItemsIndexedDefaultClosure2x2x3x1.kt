package se.sj.android.purchase.pick_station.ui

import se.sj.android.purchase.pick_station.repository.PickerStation

/**
 * Key of the matched station at an index, taken from the key function given to itemsIndexed.
 */
internal class PickStationScreenPickStationScreenInvokeLambdaInlinedItemsIndexedDefaultClosure2x2x3x1(
    private val key: (Int, PickerStation) -> Any,
    private val items: List<PickerStation>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
