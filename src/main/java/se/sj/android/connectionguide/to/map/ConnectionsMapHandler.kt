/*
 * Draws a trip on a Google Map fragment as leg markers and polylines, fetches walking routes for
 * walk legs that lack them, and fits the camera to the trip. Construction requests the map
 * asynchronously, and onMapReady configures the map's UI from callback.fullMode before setMapData
 * clears the map, redraws it, starts the direction fetches and recenters. Each successful walking
 * fetch replaces mapTrip with a copy that holds the fetched path, then redraws that leg's marker
 * and polyline. Markers and polylines are stored by key, so a redraw removes the old overlay
 * before adding a new one. start begins the fetches and stop disposes their subscriptions.
 */
package se.sj.android.connectionguide.to.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import android.view.ContextThemeWrapper
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.max
import kotlin.math.roundToInt
import se.sj.android.R
import se.sj.android.connectionguide.to.map.MapTripLeg.WalkLeg
import se.sj.android.extensions.whenLaidOut
import timber.log.Timber

/**
 * The mapTrip parameter only seeds the mutable property below, and drawIntermediateStations gates
 * every intermediate stop marker.
 */
class ConnectionsMapHandler(
    internal val mapFragment: SupportMapFragment,
    mapTrip: MapTrip,
    private val callback: Callback,
    private val drawIntermediateStations: Boolean,
) : OnMapReadyCallback {

    /**
     * Stays null until onMapReady, so the earlier add calls through ?. draw nothing.
     */
    internal var googleMap: GoogleMap? = null
    private var myPositionMarker: Marker? = null
    /**
     * This flag is sticky: once any gesture moves the camera, it stays true and recenterMap stops
     * reframing in full mode.
     */
    private var userMovedMap = false
    var mapTrip: MapTrip = mapTrip
    /**
     * context resolves through requireContext, so the fragment must already be attached when the
     * handler is constructed.
     */
    private var directionsHelper: DirectionsHelper = DirectionsHelper(context)
    private val disposables = CompositeDisposable()
    /**
     * Holds the shared in-flight request for each leg so that repeated calls reuse it, and
     * doFinally removes the entry. A null value means the leg has no endpoints, and getOrPut
     * rebuilds a null entry on the next call.
     */
    private val directionsDisposables = LinkedHashMap<MapTripLeg, Single<List<LatLng>>?>()
    private val legPolylines = LinkedHashMap<Int, Polyline?>()
    /**
     * Keys are leg indices, plus 0 and 1 for a single leg's origin and destination and -2 for the
     * trip's final destination.
     */
    private val legMarkers = LinkedHashMap<Int, Marker?>()
    /**
     * The larger side, in pixels, of the map_stop bitmap, used to size the intermediate stop
     * drawables.
     */
    private val stopSize : Int
    private var myPosition: LatLng? = null

    /**
     * fullMode is queried repeatedly and decides gestures, padding, marker click handling and
     * whether recentering yields to the user.
     */
    interface Callback {
        fun fullMode() : Boolean
        fun onMapClicked()
    }

    init {
        BitmapFactory.decodeResource(context.resources, R.drawable.map_stop).run {stopSize = max(width, height)}
        mapFragment.getMapAsync(this)
        if (mapTrip.legs.firstOrNull()?.icon == R.drawable.map_location) {
            myPosition = mapTrip.legs.firstOrNull()?.origin()
        }
    }
    private val context: Context
        get() = mapFragment.requireContext()

    /**
     * onMapReady also starts fetches, but while a request is in flight the cached Single is shared
     * rather than requested again.
     */
    fun start() {
        getWalkingDirections()
    }

    fun stop() {
        // clear disposes the subscriptions but leaves the container usable, so start can run
        // again.
        disposables.clear()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        map.setOnMapClickListener {
            callback.onMapClicked()
        }

        val settings = map.uiSettings

        settings.isMapToolbarEnabled = false // Hides the "directions to this place" micro toolbar

        settings.isMyLocationButtonEnabled = false

        // Outside full mode the map is a static preview with no controls or gestures.
        if (!this.callback.fullMode()) {
            settings.isZoomControlsEnabled = false
            settings.isIndoorLevelPickerEnabled = false
            settings.setAllGesturesEnabled(false)
        }

        if (callback.fullMode()) {
            val resources = context.resources
            val bottomPadding = resources.dp2px(72f).roundToInt()
            map.setPadding(0, 0, 0, bottomPadding)
        } else {
            // In preview mode a marker tap acts like a map tap.
            map.setOnMarkerClickListener {
                callback.onMapClicked()
                true // Consume event so marker won't pop up title
            }
        }
        // The OR keeps the flag set once a gesture has been seen, even if later moves are
        // programmatic.
        map.setOnCameraMoveStartedListener { reason -> userMovedMap = userMovedMap || reason == REASON_GESTURE }

        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(ContextThemeWrapper(context, R.style.Theme_SJ2), R.raw.map_style))

        setMapData()
    }

    fun onLocationChanged(location: Location) {
        addMyPositionMarker(location.toLatLng())
    }

    private fun addMyPositionMarker(location: LatLng) {
        myPositionMarker?.remove()

        val markerOptions = MarkerOptions()
            .position(location)
            .icon(fromResource(R.drawable.map_location))
            .title(context.getString(R.string.connections_details_position_title))

        myPositionMarker = googleMap?.addMarker(markerOptions)
    }

    /**
     * Clearing the maps stops later redraws from calling remove on overlays that googleMap.clear
     * already dropped.
     */
    private fun clearMap() {
        googleMap?.clear()
        legPolylines.clear()
        legMarkers.clear()
    }

    private fun setMapData() {
        clearMap()
        setMarkersAndLines()
        getWalkingDirections()
        recenterMap()
    }

    /**
     * With two legs, both origins and the last destination get markers. With more legs, every leg
     * but the last gets its origin marker and the last leg gets only its destination, so for three
     * legs the markers sit at the first and second origins and the third destination.
     */
    private fun setMarkersAndLines() {
        val legs = mapTrip.legs

        //one leg
        if (legs.size == 1) {
            addMarkersForSingleLeg(legs.first())
            addPolyline(legs.first())
        } else if (legs.size == 2) {
            //two legs
            addMarker(legs.first())
            addMarker(legs.last())
            addMarker(legs.last(), index = -2, destination = true)
            legs.forEach { leg ->
                addPolyline(leg)
            }
        } else {
            //>2 legs
            legs.forEachIndexed { index, leg ->
                if (index == mapTrip.legs.size - 1) {
                    addMarker(leg, index = -2, destination = true)
                } else {
                    addMarker(leg)
                }
                addPolyline(leg)
            }
        }
    }

    private fun getWalkingDirections() {
        mapTrip.legs.forEach {
            when (it) {
                is WalkLeg -> if (!it.hasDirections) getWalkingDirections(it)
                else -> Unit
            }
        }
    }

    /**
     * The check is repeated here because this method can be called directly, not only through the
     * loop above.
     */
    @SuppressLint("CheckResult")
    private fun getWalkingDirections(leg: WalkLeg) {
        if (leg.hasDirections) {
            return
        }
        val source = directionsDisposables.getOrPut(leg) { makeDirectionsSingle(leg) }
        source?.let {
            // A failure is only logged, and the leg keeps whatever steps it already had.
            disposables.add(source.subscribe({
                Timber.d("Done fetching walking directions for $leg")
            }, {
                Timber.d("Failed to get walking directions ($it)")
            }))
        }
    }

    /**
     * share makes every subscriber use one request, so doOnSuccess runs once per fetch, and
     * firstOrError turns the result back into a Single.
     */
    private fun makeDirectionsSingle(leg: WalkLeg): Single<List<LatLng>>? {
        val origin = leg.origin() ?: return null
        val destination = leg.destination() ?: return null

        return directionsHelper.getWalkingDirectionsBetweenLocations(origin, destination)
            .doOnSuccess {
                // The endpoints wrap the fetched points, so the line reaches both stops: fetched
                // [A, B] becomes [origin, A, B, destination].
                val whole = listOf(origin, *(it.toTypedArray()), destination)
                synchronized(this) {
                    mapTrip = mapTrip.withWalkingDirections(leg.index, whole)
                }
                // The leg is looked up again by index so the updated copy with its new steps is
                // drawn.
                val result = mapTrip.legs.find { it.index == leg.index}


                if (result != null) {
                    // Drawing and recentering read the fragment's context and resources, so
                    // nothing is drawn once the fragment is detached.
                    if (mapFragment.isAdded) {
                        addMarker(result)
                        addPolyline(result)
                        recenterMap()
                    }
                }
            }
            .doFinally { directionsDisposables.remove(leg) }
            .toObservable()
            .share()
            .firstOrError()
    }

    private fun addLocation(latLngBoundBuilder: LatLngBounds.Builder, latLng: LatLng?) {
        if (latLng != null) {
            latLngBoundBuilder.include(latLng)
        }
    }

    internal fun addPolyline(leg: MapTripLeg) {
        // The old line is removed first so a redrawn leg never shows two polylines.
        legPolylines[leg.index]?.remove()
        legPolylines[leg.index] = googleMap?.addPolyline(getPolylineOptions(leg))
    }

    private fun getPolylineOptions(leg: MapTripLeg): PolylineOptions {
        return PolylineOptions().apply {
            if (leg is WalkLeg) {
                // Walk legs are dotted and the other legs are solid.
                pattern(listOf(Dot()))
            }
            addAll(leg.steps)
            val resources = context.resources
            width(resources.dp2px(4f))

            color(context.getThemeColor(android.R.attr.textColorSecondary))
        }
    }

    /**
     * The drawable is rasterised at its intrinsic size, so it needs a positive intrinsic width and
     * height for createBitmap to succeed.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return fromBitmap(bitmap)
    }

    private fun addMarkersForSingleLeg(leg: MapTripLeg) {

        leg.origin()?.let {
            val markerOptions = MarkerOptions()
                .position(it)
                .title(leg.originName)

            markerOptions
                .icon(getMarkerIconFromDrawable(MapTransportDrawable(context, leg.color, BitmapFactory.decodeResource(context.resources, leg.icon))))
                .anchor(0.5f, 0.5f)

            // Keys 0 and 1 are used only by the single-leg layout.
            legMarkers[0]?.remove()
            legMarkers[0] = googleMap?.addMarker(markerOptions)
        }

        leg.destination()?.let {
            val markerOptions = MarkerOptions()
                .position(it)
                .title(leg.destinationName)

            markerOptions
                .icon(fromResource(R.drawable.map_stop))
                .anchor(0.5f, 0.5f)

            legMarkers[1]?.remove()
            legMarkers[1] = googleMap?.addMarker(markerOptions)
        }

        // Station markers are not stored, so only clearMap removes them.
        leg.intermediate().forEach(::addStationMarker)
    }

    /**
     * index defaults to the leg's own index, and callers pass -2 for the trip's destination marker
     * so it does not replace the leg's origin marker.
     */
    private fun addMarker(leg: MapTripLeg, index: Int = leg.index, destination: Boolean = false) {
        val position = if (destination) {
            leg.destination()
        } else {
                    leg.origin()
                }
        position ?: return

        // Walk legs use their raw icon resource, other legs use the stop icon at a destination and
        // a transport drawable in the leg's colour at an origin.
        val icon: BitmapDescriptor = when (leg) {
            is WalkLeg -> fromResource(leg.icon)
            else -> {
                if (destination)
                    fromResource(R.drawable.map_stop)
                else {
                    getMarkerIconFromDrawable(
                        MapTransportDrawable(
                            context,
                            leg.color,
                            BitmapFactory.decodeResource(
                                context.resources,
                                leg.icon
                            )
                        )
                    )
                }
            }
        }

        val markerOptions = MarkerOptions()
            .position(position)
            .icon(icon)
            .anchor(0.5f, 0.5f)

        // A leg without a name gets a marker with no title.
        val title = if (destination) {leg.destinationName} else {leg.originName}
        title?.let {
            markerOptions.title(it)
        }

        legMarkers[index]?.remove()
        legMarkers[index] = googleMap?.addMarker(markerOptions)
        leg.intermediate().forEach(::addStationMarker)
    }

    private fun addStationMarker(position: LatLng) {
        if (!drawIntermediateStations) return

        val markerOptions = MarkerOptions()
            .position(position)
            .icon(getMarkerIconFromDrawable(MapTransportStopDrawable(context, stopSize)))
            .anchor(0.5f, 0.5f)

        googleMap?.addMarker(markerOptions)
    }

    internal fun recenterMap() {
        // A preview recenters every time, but in full mode a user's own camera position is kept.
        if (callback.fullMode() && userMovedMap) {
            return
        }

        val latLngBoundBuilder = LatLngBounds.builder()
        // The bounds cover each leg's origin plus the last leg's destination, and build throws if
        // no leg supplied a point.
        mapTrip.legs.forEach {
            addLocation(latLngBoundBuilder, it.origin())
        }
        mapTrip.legs.lastOrNull()?.let {
            addLocation(latLngBoundBuilder, it.destination())
        }

        val latLngBounds = latLngBoundBuilder.build()

        // Full mode doubles the padding and the preview halves it, so a 16px dimension gives 32px
        // or 8px.
        val padding = mapFragment.resources.getDimensionPixelOffset(R.dimen.map_padding)
        val cu = newLatLngBounds(latLngBounds,
            if (callback.fullMode()) 2*padding else padding/2)

        // A bounds update without an explicit size needs a laid-out map view, so it is deferred
        // until layout, and a null view skips recentering.
        mapFragment.view?.let { mapView ->
            mapView.whenLaidOut(ConnectionsMapHandlerRecenterMapClosure3(cu, this))
        }
    }

    private fun Location.toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }
}
