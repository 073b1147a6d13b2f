package se.sj.android.purchase.pick_station.ui

import se.sj.android.purchase.pick_station.repository.PickerStation

/**
 * Content type of the matched station at an index; itemsIndexed's default gives every item the
 * same, null, type.
 */
internal class PickStationScreenPickStationScreenInvokeLambdaInlinedItemsIndexedDefaultClosure2x2x3x2(
    private val items: List<PickerStation>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
