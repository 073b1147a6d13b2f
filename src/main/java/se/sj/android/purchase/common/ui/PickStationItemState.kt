/*
 * Holds an optional station name and whether it is origin or destination.
 */
package se.sj.android.purchase.common.ui

import se.sj.android.fagus.model.shared.PickStationDirection

data class PickStationItemState(val stationName: String?, val direction: PickStationDirection)
