/*
 * Implements the picker model by handing each stream and favourite edit through to an injected
 * repository, the auth manager, travel data or the preferences store. Only the outage banner
 * stream is assembled here, from the traffic-info flag and a banner lookup. One instance lives per
 * fragment scope.
 */
package se.sj.android.traffic.stationpicker

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asObservable
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.RouteSubscription
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.repositories.TrafficRepository
import javax.inject.Inject

@FragmentScope
class TrafficStationPickerModelImpl @Inject constructor(
	private val routeSubscriptionRepository: RouteSubscriptionRepository,
	private val bannerRepository: InformationBannerRepository,
	private val authManager: AuthManager,
	private val travelData: TravelData,
	private val preferences: Preferences,
	private val trafficRepository: TrafficRepository
) : TrafficStationPickerModel {

	/**
	 * These getters read their source again on each access and keep no stream of their own.
	 */
	override val subscriptionsObservable: Observable<ImmutableList<RouteSubscription>>
		get() = routeSubscriptionRepository.routeSubscriptionsObservable

	/**
	 * Converts the auth manager's login flow into an RxJava observable.
	 */
	override val isLoggedInObservable: Observable<Boolean>
		get() = authManager.isLoggedIn.asObservable()

	override val favouriteStationIdsObservable: Observable<Set<String>>
		get() = preferences.observeFavouriteStations()

	override val favouriteTrainNumbersObservable: Observable<Set<String>>
		get() = preferences.favouriteTrainsObservable

	override val stationsObservable: Observable<Stations>
		get() = travelData.stations

	override fun removeTrainFromFavourites(trainNumber: String) {
		preferences.removeFavouriteTrain(trainNumber)
	}

	override fun addTrainToFavourites(trainNumber: String) {
		preferences.addFavouriteTrain(trainNumber)
	}

	override fun removeStationFromFavourites(id: String) {
		preferences.removeFavouriteStation(id)
	}

	override fun addStationToFavourites(id: String) {
		preferences.addFavouriteStation(id)
	}

	/**
	 * Built once in init, unlike the getters above, so every read returns the same observable.
	 */
	override val trafficInfoIsDownBanner: Observable<Optional<InformationBanner>>

	init {
		trafficInfoIsDownBanner = trafficRepository.isTrafficInfoUp()
			.switchMapSingle {
				// True means traffic info is up and gives Empty. False triggers the repository's
				// outage banner lookup.
				if (it) Single.just<Optional<InformationBanner>>(Optional.Empty)
				else bannerRepository.getTrafficInfoIsDownBanner()
			}
	}
}
