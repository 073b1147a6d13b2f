/*
 * Orders PickerStation values by ascending id, comparing the two ids with compareValues.
 */
package se.sj.android.purchase.pick_station

import se.sj.android.purchase.pick_station.repository.PickerStation

class PickStationViewModelSpecialInlinedSortedByClosure : Comparator<PickerStation> {
  override fun compare(
    o: PickerStation,
    other: PickerStation,
  ) = compareValues(o.id, other.id)
}
