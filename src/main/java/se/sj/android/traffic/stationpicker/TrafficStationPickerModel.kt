/*
 * Declares the station picker's data source for its presenter: reactive streams for stations,
 * login state, route subscriptions, favourites and a traffic-outage banner, plus calls that change
 * favourites.
 */
package se.sj.android.traffic.stationpicker

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import se.sj.android.api.Stations
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.RouteSubscription

interface TrafficStationPickerModel : PresenterModel {
	val stationsObservable: Observable<Stations>
	val isLoggedInObservable: Observable<Boolean>
	val subscriptionsObservable: Observable<ImmutableList<RouteSubscription>>
	/**
	 * Favourites are plain sets of station ids and train numbers, the same strings the add and
	 * remove calls take.
	 */
	val favouriteStationIdsObservable: Observable<Set<String>>
	val favouriteTrainNumbersObservable: Observable<Set<String>>
	val trafficInfoIsDownBanner: Observable<Optional<InformationBanner>>
	fun removeTrainFromFavourites(trainNumber: String)
	fun addTrainToFavourites(trainNumber: String)
	fun removeStationFromFavourites(id: String)
	fun addStationToFavourites(id: String)
}
