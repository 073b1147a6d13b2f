/*
 * Holds a row inflated from the use-current-location layout into the given parent, with no binding
 * logic of its own.
 */
package se.sj.android.traffic.stationpicker

import android.view.ViewGroup

import com.melsanor.apputils.common.ui.inflate

import se.sj.android.R

internal class UseCurrentLocationViewHolder(parent: ViewGroup) : TrafficStationPickerViewHolder(
        parent.inflate(R.layout.item_pick_station_use_current_location))
