/*
 * Drives the search screen. On start it fills the view from the parameter and keeps the
 * recent-address list live. Each user choice is saved as a recent address before the view is
 * finished with it. Subscriptions tied to onStopDisposer are dropped when the presenter stops. A
 * device location is first reverse-geocoded, then saved through the same model call as a picked
 * address.
 */
package se.sj.android.connectionguide.to.search

import android.location.Location
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.emptyAction
import com.google.android.gms.maps.model.LatLng
import io.reactivex.functions.Consumer
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.services.GoogleGeocodingService
import se.sj.android.extensions.observeOnMain
import timber.log.Timber

internal class SearchAddressPresenterImpl @Inject constructor(
    val parameter: SearchAddressParameter,
    private val googleGeocodingService: GoogleGeocodingService,
    private val analytics: SJAnalytics,
    model: SearchAddressModel,
) : BasePresenter<SearchAddressView, SearchAddressModel>(model),
    SearchAddressPresenter {

    override fun onStart() {
        super.onStart()

        // A known current address is shown; with none, the recent-searches list is revealed
        // instead.
        if (parameter.currentAddress != null) {
            view.setCurrentAddress(parameter.currentAddress)
        } else {
            view.showRecentSearches(true)
        }

        model.observeRecentAddressesForJourney()
            .subscribe({
                // Each emission replaces the whole list, converting every stored address to a list
                // item.
                view.setRecentAddresses(it.map(PersistableAddress::toSearchAddressItem))
            }, {
                ErrorUtils.onRxError(it)
            })
            .disposeWith(onStopDisposer)
    }

    override fun storeCurrentLocation(location: Location) {
        logEvent("Current position")

        googleGeocodingService.getAddresses(LatLng(location.latitude, location.longitude))
            .observeOnMain()
            .subscribe({ googleGeocoding ->
                googleGeocoding.toPersistableAddress(parameter.journeyId)?.let {
                    model.storeRecentAddress(it).subscribe({
                        view.finish(it)
                    }, {
                        ErrorUtils.onRxError(it)
                    }).disposeWith(onStopDisposer)
                }
            }, { e ->
                Timber.e(e, "Geocoding lookup error: $e")
            }).disposeWith(onStopDisposer)
    }

    private fun logEvent(eventLabel: String) {
        analytics.logLegacyEvent("travelmode", "TM - change from", eventLabel)
    }

    override fun storeAddress(address: PersistableAddress) {
        // The analytics label is the title and subtitle joined by a comma and a space.
        logEvent("${address.title}, ${address.subTitle}")
        model.storeRecentAddress(address)
            .subscribe({
                view.finish(address)
            }, {
                ErrorUtils.onRxError(it)
            }).disposeWith(onStopDisposer)
    }

    override fun removeAddress(id: String?) {
        model.removeAddress(id).subscribe(
            emptyAction(),
            Consumer {
                ErrorUtils.onRxError(it)
            }
        )
    }
}
