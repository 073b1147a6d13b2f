/*
 * Drives a route-subscription create or edit screen. Each start fills the view once from the
 * model's stored subscription and the station list, fetches a suggested start location for a new
 * subscription, and listens for picked locations. Picks go into two BehaviorSubjects, are resolved
 * to stations against the latest station list, and are pushed to the view. Create, update and
 * delete run through the model, with progress shown first and hidden when the call ends either
 * way. The server id, autoSubscribe and didLoad survive state restoration so a recreated screen
 * keeps the user's edits, and every stream is disposed on stop.
 */
package se.sj.android.traffic.subscriptions.details

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.mvp.restoreStateNotNull
import com.melsanor.apputils.common.mvp.stateRestoration
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import javax.inject.Named
import kotlinx.parcelize.Parcelize
import se.sj.android.api.ErrorUtils
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.api.objects.Station
import se.sj.android.collect.ImmutableArraySet
import se.sj.android.extensions.dayOfWeekEnumSetFromBitArray
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.toBitArray
import se.sj.android.extensions.toStrings
import se.sj.android.repositories.RouteSubscription
import se.sj.android.util.PresentationUtils

@FragmentScope
class RouteSubscriptionDetailsPresenterImpl @Inject constructor(
	model: RouteSubscriptionDetailsModel,
	@Named("DeviceId")
	val deviceId: Lazy<String>,
	private val travelData: TravelData
) : BasePresenter<RouteSubscriptionDetailsView, RouteSubscriptionDetailsModel>(model), RouteSubscriptionDetailsPresenter {

	/**
	 * Latest subscription emitted by the model; saved state keeps only its server id.
	 */
	private var routeSubscription: RouteSubscription? = null
	/**
	 * A BehaviorSubject keeps the last pick, so the listener that is subscribed again on each
	 * start receives it at once, and its value tells whether a start location was already chosen.
	 */
	val fromStation: BehaviorSubject<RequiredBasicObject> = BehaviorSubject.create()
	val toStation: BehaviorSubject<RequiredBasicObject> = BehaviorSubject.create()
	/**
	 * Null means a new subscription is being created; a non-null value selects update,
	 * cancel(true) and goes into the request parameter.
	 */
	private var serverId: String? = null
	private var autoSubscribe: Boolean = false
	/**
	 * Set once the view has been filled, by the model, the weekday default or the top suggestion,
	 * so later starts and restored screens do not overwrite the user's input.
	 */
	private var didLoad: Boolean = false

	init {
		stateRestoration {
			// The secondary State constructor takes serverID from the loaded subscription, so the
			// saved id is the model's, not the one passed to setRouteSubscriptionServerId.
			saveState { State(routeSubscription, autoSubscribe, didLoad) }
			restoreStateNotNull<State> {
				serverId = it.serverId
				autoSubscribe = it.autoSubscribe
				didLoad = it.didLoad
			}
		}
	}

	/**
	 * Progress is hidden before the streams start, and the location picker runs after population
	 * so it works with the locations population may already have set.
	 */
	override fun onStart() {
		super.onStart()
		view.hideProgress()
		populateWithSubscription()
		setupLocationPicker()
		setupSelectedStationsListener()
	}

	private fun populateWithSubscription() {
		// combineLatest emits only once both the subscription and the stations exist; later
		// station lists refresh the routeSubscription field but do not fill the view again.
		Observable
			.combineLatest(model.routeSubscription.toObservable(),
			               travelData.stations,
			               BiFunction { routeSubscription: RouteSubscription, stations: Stations ->
				               routeSubscription to stations
			               })
			.ensureObserveOnMain()
			.subscribe({ (routeSubscription, stations) ->
				            this.routeSubscription = routeSubscription

				            // only populate the view if model hasn't loaded/saved state
				            if (!didLoad) {
					            didLoad = true
					            view.run {
						            setSelectedLocations(routeSubscription, stations)
						            setSelectedWeekdays(routeSubscription.weekdays)
						            setExcludedTrains(routeSubscription.excludedTrains)
						            setNotificationsEnabled(routeSubscription.isEnabled)
						            setStartTime(routeSubscription.fromTime)
						            setEndTime(routeSubscription.toTime)
					            }
				            }
			            },
			            { ErrorUtils.onRxError(it) },
			            {
				            // only populate the view if model hasn't loaded/saved state
				            if (!didLoad) {
					            // Completion with didLoad still false means no pair was ever
					            // emitted, so a new subscription defaults to today only, for
					            // example just WEDNESDAY on a Wednesday.
					            didLoad = true
					            view.run {
						            setSelectedWeekdays(ImmutableEnumSet.of(DayOfWeek.from(LocalDate.now())))
					            }
				            }
			            })
			.disposeWith(onStopDisposer)
	}

	private fun setSelectedLocations(routeSubscription: RouteSubscription, stations: Stations) {
		view.run {
			// A location code missing from the station list leaves that view location as it was.
			stations.findBySJMGLocationCode(routeSubscription.fromStationLocationCode)?.let {
				startLocation = it.asBasicObject()
			}

			stations.findBySJMGLocationCode(routeSubscription.toStationLocationCode)?.let {
				endLocation = it.asBasicObject()
			}
		}
	}

	private fun setupLocationPicker() {
		view.run {
			// Assigning each location to itself runs the view's setters again with the current
			// values after a restart.
			startLocation = startLocation
			endLocation = endLocation
		}

		// Fetch top location suggestion only if this is a create screen and not an edit
		if (serverId == null && fromStation.value == null) {
			// Setting didLoad here also stops a later completion of the populate stream from
			// applying the today-only weekday default.
			model.topLocationSuggestion
				.subscribe({
					           view.startLocation = it.asBasicObject()
					           didLoad = true
				           },
				           { ErrorUtils.onRxError(it) })
				.disposeWith(onStopDisposer)
		}
	}

	@Suppress("ReactiveStreamsUnusedPublisher")
	private fun setupSelectedStationsListener() {
		// switchMap rebuilds the pair stream for each new station list, so ids resolve against the
		// newest list; nothing is emitted until both ends have been picked.
		travelData.stations
			.switchMap { stations ->
				val fromStation = this.fromStation.distinctUntilChanged().map { stations.findStationById(it.id) }
				val toStation = this.toStation.distinctUntilChanged().map { stations.findStationById(it.id) }
				Observable.combineLatest(fromStation, toStation,
				                         BiFunction { start: Station, end: Station -> start to end })
			}
			.ensureObserveOnMain()
			.subscribe({ stations ->
				            // the train filter should be cleared if the new stations differs from the old ones
				            if (view.setSelectedStations(stations.first, stations.second)) {
					            // The view's Boolean result tells whether the pair changed, so a
					            // reselected identical pair keeps the excluded trains.
					            view.setExcludedTrains(ImmutableArraySet.emptySet())
				            }
			            },
			            ErrorUtils::onRxError)
			.disposeWith(onStopDisposer)
	}

	override fun setRouteSubscriptionServerId(serverId: String?) {
		this.serverId = serverId
	}

	override fun onCreateClicked(serverId: String?,
	                             fromStation: Station,
	                             toStation: Station,
	                             startTime: LocalTime,
	                             endTime: LocalTime,
	                             selectedWeekdays: ImmutableEnumSet<DayOfWeek>,
	                             excludedTrains: ImmutableArraySet<String>,
	                             notificationsEnabled: Boolean) {

		// The same serverId argument later chooses between update and create.
		if (serverId == null) {
			view.showCreateProgress()
		} else {
			view.showUpdateProgress()
		}
		createRouteSubscriptionParameter(
			notificationsEnabled,
			startTime,
			endTime,
			fromStation,
			toStation,
			selectedWeekdays.toBitArray(),
			excludedTrains.toImmutableList())
			.flatMap { parameter ->
				if (serverId != null) {
					// An update completes without a value, so the existing id is emitted to
					// finishCreation; a create emits the id the model returns.
					model.updateRouteSubscription(parameter).andThen(Single.just(serverId))
				} else {
					model.createRouteSubscription(parameter)
				}
			}
			.ensureObserveOnMain()
			.doFinally(view::hideProgress)
			.doOnError(ErrorUtils::onRxError)
			.subscribe(view::finishCreation,
			           view::showError)
				.disposeWith(onStopDisposer)
	}

	override fun onDeleteSubscription() {
		// Delete follows the same progress, logging and error path as create and update.
		view.showDeleteProgress()
		model.deleteRouteSubscription()
			.ensureObserveOnMain()
			.doFinally(view::hideProgress)
			.doOnError(ErrorUtils::onRxError)
			.subscribe(view::finishDeletion,
			           view::showError)
				.disposeWith(onStopDisposer)
	}

	// The device id lookup may block, so it is read on the io scheduler
	private fun createRouteSubscriptionParameter(notificationsEnabled: Boolean,
	                                             startTime: LocalTime,
	                                             endTime: LocalTime,
	                                             fromStation: Station,
	                                             toStation: Station,
	                                             selectedWeekdays: Int,
	                                             excludedTrains: List<String>): Single<RouteSubscriptionParameter> =
		Single.fromCallable { deviceId.get() }
			.subscribeOn(Schedulers.io())
			.map { deviceId ->

				RouteSubscriptionParameter(
					serverId,
					deviceId,
					"Android",
					notificationsEnabled,
					fromStation.sjApiId()!!,
					fromStation.sjmgOrFail().locationCode(),
					PresentationUtils.formatTime(startTime)!!,
					toStation.sjApiId()!!,
					toStation.sjmgOrFail().locationCode(),
					PresentationUtils.formatTime(endTime)!!,
					dayOfWeekEnumSetFromBitArray(selectedWeekdays).toStrings(),
					excludedTrains)
			}

	/**
	 * The flag passed to the view tells whether an existing subscription was being edited.
	 */
	override fun onCancel() {
		if (serverId != null) {
			view.cancel(true)
		} else {
			view.cancel(false)
		}
	}

	override fun onStartLocationPicked(startLocation: RequiredBasicObject) {
		fromStation.onNext(startLocation)
	}

	override fun onEndLocationPicked(endLocation: RequiredBasicObject) {
		toStation.onNext(endLocation)
	}

	/**
	 * Parcelable snapshot handed to state restoration.
	 */
	@Parcelize
	data class State(val serverId: String?, val autoSubscribe: Boolean, val didLoad: Boolean) : Parcelable {

		/**
		 * Used by saveState to store the loaded subscription's serverID, which is null when
		 * nothing was loaded.
		 */
		@Suppress("unused")
		constructor(routeSubscription: RouteSubscription?, autoSubscribe: Boolean, didLoad: Boolean)
			: this(routeSubscription?.serverID, autoSubscribe, didLoad)
	}
}
