/*
 * Draws one train's timetable on a Google Map: station markers, colored route segments, an arrow
 * at the train's current position (or a check mark at the last stop once it has arrived) and a
 * bubble marker whose left or right variant follows the camera bearing. The constructor asks for
 * the map asynchronously, and onMapReady and onTimetableUpdated may arrive in either order, so
 * each building step first checks that both googleMap and timetable are initialized.
 * recreateMapData clears the map, redraws everything and prepares a bounds camera update, which
 * recenterCamera animates to once the fragment view is laid out. markerStops links each station
 * marker to its stops and is handed to the info window adapter, which is installed once stations
 * are known.
 */
package se.sj.android.traffic.traindetails

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.Pair
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.common.ui.renderAsBitmap
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.util.LinkedHashMap
import se.sj.android.R
import se.sj.android.api.Stations
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.extensions.whenLaidOut
import se.sj.android.seatmap.TrainType
import se.sj.android.util.calculateBearing
import se.sj.android.util.colorError
import se.sj.android.util.colorPrimary

/**
 * The caller's onCameraMoveListener is invoked on camera moves after the first stop has departed,
 * and on map taps that hide the train bubble.
 */
internal class TrainDetailMapHandler(
    internal val mapFragment: SupportMapFragment,
    private val onCameraMoveListener: () -> Unit,
) : OnMapReadyCallback, OnCameraMoveListener {

    /**
     * Tags set on markers so the marker click listener can tell the arrow or check marker apart
     * from station markers.
     */
    companion object {
        private const val TRAIN_MARKER = "trainMarker"
        private const val DIRECTION_MARKER = "direction_marker"
    }

    /**
     * Resolved on each access; requireContext throws if the fragment is not attached, which the
     * init block also depends on.
     */
    private val context: Context
        get() = mapFragment.requireContext()

    private val initialLocation = LatLng(62.930236, 15.820313)

    /**
     * Maps each station marker to a pair of (stop, previous stop); the first stop is paired with
     * itself.
     */
    private val markerStops: LinkedHashMap<Marker, Pair<Stop, Stop>> = LinkedHashMap()

    /**
     * Both lateinit fields are checked with isInitialized wherever a call can come before
     * onMapReady or the first timetable.
     */
    private lateinit var googleMap: GoogleMap
    internal lateinit var timetable: TrainTimetable
    private var stations: Stations? = null
    /**
     * Only the first timetable update adds the train bubble and recenters the camera; later
     * updates keep the user's camera.
     */
    private var firstMapUpdate = true
    /**
     * Stays null until recreateMapData has run with both a map and a timetable, so recenterCamera
     * does nothing before then.
     */
    private var cameraUpdate: CameraUpdate? = null

    /**
     * Holds either the direction arrow or the arrived check marker; addTrainMarker places the
     * bubble at its position.
     */
    private var directionMarker: Marker? = null
    private var trainMarker: Marker? = null
    private var trainMarkerIconLeft: Drawable? = null
    private var trainMarkerIconRight: Drawable? = null
    /**
     * Set when the arrow is added and compared with the camera bearing to choose the left or right
     * bubble icon.
     */
    private var bearingToNextStation: Float = 0.toFloat()
    private var hasInfoWindowAdapter: Boolean = false

    /**
     * Both icons start as the generic bubble, so a bubble can be shown before setTrainIcon picks
     * type-specific ones.
     */
    init {
        trainMarkerIconLeft = ContextCompat.getDrawable(context, R.drawable.map_bubble_generic)
        trainMarkerIconRight = ContextCompat.getDrawable(context, R.drawable.map_bubble_generic)
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        hasInfoWindowAdapter = false // Need to set it every time the map is reloaded.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocation, 3.0f))
        googleMap.setOnCameraMoveListener(this)
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                ContextThemeWrapper(mapFragment.requireContext(), R.style.Theme_SJ2),
                R.raw.map_style,
            ),
        )
        // Tapping the arrow or check marker shows the bubble, and tapping a station hides it;
        // returning false keeps the map's default click handling, such as showing the info window.
        googleMap.setOnMarkerClickListener { marker ->
            if (marker.tag as? String == DIRECTION_MARKER) {
                addTrainMarker()
            } else {
                trainMarker?.isVisible = false
            }
            false
        }
        // Fades the fragment view in the first time the map loads, if it was hidden.
        googleMap.setOnMapLoadedCallback {
            val view = mapFragment.view ?: throw AssertionError("view == null")
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
                view.alpha = 0f
                view.animate().alpha(1f).setInterpolator(AccelerateDecelerateInterpolator())
            }
        }
        // Tapping empty map hides the bubble and notifies the caller, but only when a bubble
        // exists.
        googleMap.setOnMapClickListener {
            trainMarker?.let {
                it.isVisible = false
                onCameraMoveListener()
            }
        }

        // Must be assigned before the helpers below, since they check googleMap.isInitialized or
        // use it directly.
        this.googleMap = googleMap
        updateMapSettings()
        recreateMapData()
        recenterCamera()
        setInfoWindowAdapter()
    }

    /**
     * Called from both onMapReady and onTimetableUpdated; the adapter is installed once per map
     * instance, and only after stations have arrived.
     */
    private fun setInfoWindowAdapter() {
        // Skip until the map is ready.
        if (!::googleMap.isInitialized) return
        val stations = stations

        if (!hasInfoWindowAdapter && stations != null) {
            googleMap.setInfoWindowAdapter(
                TrainDetailsInfoWindowAdapter(
                    context,
                    stations,
                    markerStops,
                ),
            )
            hasInfoWindowAdapter = true
        }
    }

    private fun updateMapSettings() {
        googleMap.uiSettings.apply {
            setAllGesturesEnabled(true)
            isMapToolbarEnabled = false
        }
    }

    /**
     * Full redraw: drops the old bubble, clears every marker and line, rebuilds them from the
     * timetable and stores a camera update that fits every stop location.
     */
    private fun recreateMapData() {
        if (!::timetable.isInitialized || !::googleMap.isInitialized) return

        trainMarker?.let {
            it.remove()
            trainMarker = null
        }

        googleMap.clear()

        val latLngBoundBuilder = LatLngBounds.builder()

        setupMarkersAndLines(latLngBoundBuilder)

        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, i.e.
        // when no stop has a location.
        val bounds = latLngBoundBuilder.build()
        // The map_padding dimension is doubled and used as the padding on each side of the bounds.
        cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            bounds,
            mapFragment.resources.getDimensionPixelOffset(R.dimen.map_padding) * 2,
        )
    }

    /**
     * newLatLngBounds with padding needs the map's size, so the animation waits until the fragment
     * view is laid out; it throws AssertionError if the fragment has no view.
     */
    fun recenterCamera() {
        cameraUpdate?.let {
            val runnable = Runnable {
                googleMap.animateCamera(it, TrainDetailMapHandlerRecenterCameraZoomerClosure1x1x1(this))
            }
            val view = mapFragment.view ?: throw AssertionError("view == null")
            view.whenLaidOut { runnable.run() }
        }
    }

    /**
     * Example: stops A and B departed, C and D not. A to B is drawn in A's color; at B to C the
     * arrow goes at trainPosition, with one line from B to the train and one from C to the train;
     * C to D is a plain line.
     */
    private fun setupMarkersAndLines(latLngBoundBuilder: LatLngBounds.Builder) {
        val timetable = timetable

        addLocation(latLngBoundBuilder, timetable.firstStop)
        // The first stop has no predecessor, so it is paired with itself in markerStops.
        addMarker(timetable.firstStop, timetable.firstStop)
        for (stopIdx in 1 until timetable.stops.size) {
            val currentStop = timetable.stops[stopIdx]
            val previousStop = timetable.stops[stopIdx - 1]
            addMarker(currentStop, previousStop)

            addLocation(latLngBoundBuilder, currentStop)

            // Matches the segment where departed flips to not departed, so the train lies between
            // previousStop and currentStop, unless the trip has already ended.
            if (previousStop.isDeparted && !currentStop.isDeparted && !timetable.lastStop.isArrived) {
                addDirectionTrainMarker(timetable.trainPosition, R.drawable.map_train_arrow)
                addPolyLine(previousStop, timetable.trainPosition)
                addPolyLine(currentStop, timetable.trainPosition)
            } else {
                addPolyLine(previousStop, currentStop)
            }
        }

        // The check mark is placed at the last station; the !! throws if that station has no
        // location.
        if (timetable.lastStop.isArrived) {
            addArrivedTrainMarker(
                timetable.lastStop.station.location()!!,
                R.drawable.map_train_check,
            )
        }
    }

    /**
     * Stops whose station has no location are left out of the camera bounds.
     */
    private fun addLocation(latLngBoundBuilder: LatLngBounds.Builder, stop: Stop) {
        stop.station.location()?.also { latLngBoundBuilder.include(it) }
    }

    /**
     * Endpoint icons come already colored and only intermediate station dots are tinted; stops
     * without a location get no marker and no markerStops entry.
     */
    private fun addMarker(currentStop: Stop, previousStop: Stop) {
        val drawable = getDrawable(currentStop) ?: return

        if (!isEnd(currentStop)) {
            tintIcon(currentStop, drawable)
        }
        currentStop.station.location()?.also { location ->
            googleMap.addMarker(
                MarkerOptions().position(location)
                    .icon(BitmapDescriptorFactory.fromBitmap(drawable.renderAsBitmap()))
                    .title(getStationName(currentStop))
                    .anchor(0.5f, 0.5f),
            )?.let { markerOptions ->
                markerStops[markerOptions] = Pair(currentStop, previousStop)
            }
        }
    }

    /**
     * Priority order: replacement remarks, then departed or arrived, then a cancelled departure,
     * otherwise the secondary text color.
     */
    private fun tintIcon(stop: Stop, drawable: Drawable?) {
        drawable?.setTint(
            when {
                stop.hasReplacementRemarks() -> {
                    context.getThemeColor(R.attr.colorWarning)
                }
                stop.isDeparted || stop.isArrived -> {
                    context.colorPrimary
                }
                stop.departure.isCancelled -> {
                    context.colorError
                }
                else -> {
                    ContextCompat.getColor(context, R.color.text_color_secondary_solid)
                }
            },
        )
    }

    /**
     * The line runs between the two stations' locations and takes the first stop's color.
     */
    private fun addPolyLine(firstStop: Stop, secondStop: Stop) {
        addPolyLine(firstStop, secondStop.station.location())
    }

    /**
     * The line is skipped when the starting stop has no location; its color comes from that stop.
     */
    private fun addPolyLine(stop: Stop, currentLocation: LatLng?) {
        val previousLocation = stop.station.location() ?: return
        googleMap.addPolyline(
            previousLocation.getPolylineOptions(currentLocation).colorWithStop(stop),
        )
    }

    /**
     * Line width is 4dp converted to pixels.
     */
    private fun LatLng.getPolylineOptions(to: LatLng?): PolylineOptions =
        PolylineOptions().add(
            this,
            to,
        ).width(context.resources.dp2px(4f).toFloat())

    /**
     * The bearing is stored before the marker is built; when trainPosition is null the return
     * inside the builder chain leaves directionMarker as it was. Flat with a rotation, the arrow
     * turns with the map, and zIndex 1000 keeps it above station markers.
     */
    private fun addDirectionTrainMarker(trainPosition: LatLng?, @DrawableRes directionIcon: Int) {
        bearingToNextStation = getBearingToNextStation()
        directionMarker = googleMap.addMarker(
            MarkerOptions()
                .position(trainPosition ?: return)
                .icon(
                    ContextCompat.getDrawable(context, directionIcon)?.renderAsBitmap()
                        ?.let { BitmapDescriptorFactory.fromBitmap(it) },
                )
                .rotation(bearingToNextStation)
                .flat(true)
                .zIndex(1000f)
                .anchor(0.5f, 0.5f),
        )?.also {
            it.tag = DIRECTION_MARKER
        }
    }

    /**
     * It carries the same tag as the arrow, so tapping the check mark also shows the train bubble;
     * it is not rotated.
     */
    private fun addArrivedTrainMarker(position: LatLng, @DrawableRes icon: Int) {
        directionMarker = googleMap.addMarker(
            MarkerOptions()
                .position(position)
                .icon(
                    ContextCompat.getDrawable(context, icon)?.renderAsBitmap()
                        ?.let { BitmapDescriptorFactory.fromBitmap(it) },
                )
                .zIndex(1000f)
                .anchor(0.5f, 0.5f),
        )?.also {
            it.tag = DIRECTION_MARKER
        }
    }

    /**
     * Bearing from the train to the first stop that has not departed and is not at the train's
     * position; 180 is returned when there is no position or no such stop.
     */
    private fun getBearingToNextStation(): Float {
        val trainPosition = timetable.trainPosition ?: return 180.0f

        for ((_, isDeparted, _, _, station) in timetable.stops) {
            // The continue inside the argument skips a stop whose station has no location.
            if (!isDeparted && trainPosition != station.location()) {
                return calculateBearing(
                    trainPosition,
                    station.location() ?: continue,
                )
            }
        }
        return 180.0f
    }

    /**
     * Hides the old bubble and adds a new one above the arrow or check marker, choosing the icon
     * from the camera bearing. Example: camera 10 and arrow 270 give -260, then +100, so the right
     * icon; camera 0 and arrow 90 give -90, so the left icon.
     */
    private fun addTrainMarker() {

        if (directionMarker == null || trainMarkerIconRight == null || trainMarkerIconLeft == null) return

        var bearingDiff = googleMap.cameraPosition.bearing - bearingToNextStation
        // Only differences below -180 are wrapped; a difference between 180 and 360 stays as it is
        // and picks the left icon.
        if (bearingDiff < -180.0f) {
            bearingDiff += 360.0f
        }

        trainMarker?.isVisible = false
        val iconToUse = if (bearingDiff > 0.0f && bearingDiff < 180.0f) {
            trainMarkerIconRight
        } else {
            trainMarkerIconLeft
        }

        // A 10dp inset surrounds the bubble, and the bottom-center anchor puts the bubble just
        // above the arrow.
        val padding = mapFragment.resources.dp2pxSize(10.0f)
        val icon = InsetDrawable(iconToUse, padding).renderAsBitmap()

        // Add new marker
        trainMarker = googleMap
            .addMarker(
                MarkerOptions()
                    .position(directionMarker?.position ?: return)
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
                    .zIndex(1000f)
                    .anchor(0.5f, 1.0f),
            )?.apply {
                title = context.getString(R.string.traffic_trainMarker_voice)
                tag = TRAIN_MARKER
            }
    }

    /**
     * Stores the new data and redraws; timetable must be set here before the lateinit-guarded
     * helpers can do anything.
     */
    fun onTimetableUpdated(timeTable: TrainTimetable, stations: Stations) {
        this.timetable = timeTable
        this.stations = stations
        recreateMapData()

        if (firstMapUpdate) {
            addTrainMarker()
            recenterCamera()
        }

        firstMapUpdate = false

        // The info window adapter needs the stations, which may only be available now.
        setInfoWindowAdapter()
    }

    /**
     * Nothing happens before the map and timetable exist or while the first stop has not departed;
     * otherwise it notifies the caller and swaps the icon with the same left or right rule as
     * addTrainMarker.
     */
    override fun onCameraMove() {
        if (!::googleMap.isInitialized ||
            !::timetable.isInitialized ||
            !timetable.firstStop.isDeparted
        ) {
            return
        }

        onCameraMoveListener()
        val position = googleMap.cameraPosition ?: return

        var bearingDiff = position.bearing - bearingToNextStation
        if (bearingDiff < -180.0f) {
            bearingDiff += 360.0f
        }

        if (bearingDiff > 0.0f && bearingDiff < 180.0f) {
            trainMarkerIconRight?.let { setNewTrainIcon(it) }
        } else {
            trainMarkerIconLeft?.let { setNewTrainIcon(it) }
        }
    }

    private fun setNewTrainIcon(newIcon: Drawable) {
        // Only a visible bubble is updated, and never after the last stop has arrived.
        if (trainMarker == null || !trainMarker!!.isVisible || timetable.lastStop.isArrived) return

        val padding = mapFragment.resources.dp2pxSize(10.0f)
        val icon = InsetDrawable(newIcon, padding).renderAsBitmap()
        trainMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    /**
     * Types other than the two named ones clear both icons, so the following addTrainMarker
     * returns early and leaves any existing bubble as it is.
     */
    fun setTrainIcon(trainType: TrainType?) {
        when (trainType) {
            TrainType.SJ3000 -> {
                trainMarkerIconLeft = ContextCompat.getDrawable(context, R.drawable.map_bubble_sj3000_left)
                trainMarkerIconRight = ContextCompat.getDrawable(context, R.drawable.map_bubble_sj3000_right)
            }
            TrainType.X2000 -> {
                trainMarkerIconLeft = ContextCompat.getDrawable(context, R.drawable.map_bubble_x2000_left)
                trainMarkerIconRight = ContextCompat.getDrawable(context, R.drawable.map_bubble_x2000_right)
            }
            TrainType.UNKNOWN -> {
                trainMarkerIconLeft = null
                trainMarkerIconRight = null
            }
            else -> {
                trainMarkerIconLeft = null
                trainMarkerIconRight = null
            }
        }
        addTrainMarker()
    }

    /**
     * Rebuilds the bubble only when one was created before; otherwise nothing happens.
     */
    fun showTrainMarker() {
        if (trainMarker != null) {
            addTrainMarker()
        }
    }

    fun clearMap() {
        if (::googleMap.isInitialized) {
            googleMap.clear()
        }

        trainMarker?.remove()
    }

    private fun isFirst(stop: Stop) = stop == timetable.firstStop

    private fun isLast(stop: Stop) = stop == timetable.lastStop

    private fun isEnd(stop: Stop) = isFirst(stop) || isLast(stop)

    /**
     * Example: an arrived last stop without remarks gets the pine endpoint; a first stop that has
     * arrived but not departed skips that branch and falls to the cancelled or gray icon.
     */
    private fun getDrawable(stop: Stop): Drawable? {
        val id = if (isEnd(stop)) {
            when {
                stop.hasReplacementRemarks() -> {
                    R.drawable.ic_train_endpoint_rape_seed
                }
                stop.isDeparted || (stop.isArrived && !isFirst(stop)) -> {
                    R.drawable.ic_train_endpoint_pine
                }
                stop.departure.isCancelled || stop.arrival.isCancelled -> {
                    R.drawable.ic_train_endpoint_red
                }
                else -> {
                    R.drawable.ic_train_endpoint_gray
                }
            }
        } else {
            R.drawable.ic_train_stationpoint
        }

        return ContextCompat.getDrawable(context, id)
    }

    /**
     * Unlike tintIcon, an arrived stop that has not departed gets the secondary color here.
     */
    private fun PolylineOptions.colorWithStop(stop: Stop): PolylineOptions =
        color(
            when {
                stop.hasReplacementRemarks() -> {
                    context.getThemeColor(R.attr.colorWarning)
                }
                stop.isDeparted -> {
                    context.colorPrimary
                }
                stop.departure.isCancelled -> {
                    context.colorError
                }
                else -> {
                    ContextCompat.getColor(context, R.color.text_color_secondary_solid)
                }
            },
        )

    /**
     * Null until onTimetableUpdated has supplied stations, so markers drawn before that have no
     * title.
     */
    private fun getStationName(stop: Stop): String? = stations?.getName(stop.station)
}
