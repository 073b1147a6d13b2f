/*
 * Presenter contract for the station picker: it takes the device location and a text filter, and
 * passes on favourite train and station edits.
 */
package se.sj.android.traffic.stationpicker

import android.location.Location
import com.melsanor.apputils.common.mvp.Presenter

interface TrafficStationPickerPresenter : Presenter<TrafficStationPickerView> {
	fun setLocation(location: Location)
	fun setFilter(filter: String)
	fun removeTrainFromFavourites(trainNumber: String)
	fun addTrainToFavourites(trainNumber: String)
	fun removeStationFromFavourites(id: String)
	fun addStationToFavourites(id: String)
}
