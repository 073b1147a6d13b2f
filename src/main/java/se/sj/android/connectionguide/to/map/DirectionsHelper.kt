/*
 * Requests directions between two coordinates from the directions service taken from the
 * application component, and joins the routes' overview polylines into one list of points. The
 * request runs on the IO scheduler and the result is delivered on the main thread.
 */
package se.sj.android.connectionguide.to.map

import android.content.Context

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import se.sj.android.SJApplication
import se.sj.android.api.services.GoogleDirectionsService

class DirectionsHelper(context: Context) {

    private var googleDirectionsService: GoogleDirectionsService = SJApplication.getSjComponent(context).googleDirectionsService

    fun getWalkingDirectionsBetweenLocations(origin: LatLng, destination: LatLng): Single<List<LatLng>> {
        val waypointsRequest = googleDirectionsService.getDirections(origin.queryString(), destination.queryString())

        return waypointsRequest.map<List<LatLng>> { directionsResponse ->
            val latLngs = mutableListOf<LatLng>()
            // Routes are appended in response order, so two routes give both polylines back to
            // back, and a response with no routes gives an empty list.
            for (route in directionsResponse.routes) {
                route.overviewPolyline.latLngs.let { latLngs.addAll(it) }
            }
            latLngs
        }.subscribeOn(Schedulers.io())
                .observeOn(EnsureMainThreadScheduler)
    }

    /**
     * Builds the "lat,lng" form, e.g. 59.33,18.06.
     */
    private fun LatLng.queryString() = "$latitude,$longitude"
}
