/*
 * Shows the use-current-location row as inflated; it has no bind step.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

internal class UseCurrentLocationViewHolder(parent: ViewGroup) : PickStationViewHolder(parent.inflate(R.layout.item_pick_station_use_current_location))
