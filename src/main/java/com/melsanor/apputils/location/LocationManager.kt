/*
 * Keeps one process-wide Google API client and moves a single registered listener through
 * connecting, permission checks, location settings checks and then fused location updates. The
 * integer state goes DISCONNECTED, then CONNECTING, CONNECTED, CHECKING_SETTINGS and READY, and
 * updates are requested only in READY. A Handler on the main looper runs the delayed work: a
 * disconnect 5 s after the listener leaves, a 500 ms recheck when a settings change is
 * unavailable, and backoff retries after location availability drops. A caller must unregister the
 * same listener before registering another. The results of resolution intents come back through
 * onLocationResolutionResult and onPlayServicesResolutionResult.
 */
package com.melsanor.apputils.location

import android.Manifest.permission
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.IntDef
import com.melsanor.apputils.appcompat.ui.hasPermission
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.common.util.exponentialBackoffDelayForAttempt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import timber.log.Timber

/**
 * Manages a single location listener.
 *
 *
 * NOTE: Uses a [com.google.android.gms.common.api.GoogleApiClient] under the hood.
 */
@Deprecated(replaceWith = ReplaceWith(""), message = "This class will be removed without replacement in Bonapputils 5.0. It should be copied to your own project if you need it or should be replaced by something else.", level = DeprecationLevel.WARNING)
class LocationManager private constructor(context: Context) : Handler.Callback {

    /**
     * createLocationRequestFactory is called once per registration, and its factory is dropped
     * again on unregister.
     */
    interface LocationListener {
        fun createLocationRequestFactory(): LocationRequestFactory
        fun onLocationPermissionRequired()
        fun onPlayServicesConnected()
        fun onPlayServicesUnavailable(errorCode: Int)
        fun onPlayServicesResolutionRequired(resolution: PendingIntent)
        fun onLocationResolutionRequired(resolution: PendingIntent)
        fun onLocationSettingsDenied()
        fun onLocationServiceReady()
        fun onLocationChanged(location: Location)
    }

    companion object {
        /**
         * These message codes are posted with a delay to the main-looper handler, handled in
         * handleMessage and cancelled with removeMessages.
         */
        private const val MSG_DISCONNECT = 1

        private const val MSG_CHANGE_UNAVAILABLE_CHECK_LOCATION_SETTINGS = 2
        private const val MSG_CHECK_SETTING_AND_RETRY = 3

        /**
         * CHECKING_SETTINGS blocks overlapping settings checks, and READY is the only state in
         * which startUpdatingLocation requests updates.
         */
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTING = 1
        private const val STATE_CONNECTED = 2
        private const val STATE_CHECKING_SETTINGS = 3
        private const val STATE_READY = 4

        /**
         * The shared instance is created lazily on the main thread and is never cleared, so the
         * context passed to later getInstance calls is ignored.
         */
        private var instance: LocationManager? = null

        fun getInstance(context: Context): LocationManager {
            ensureMainThread()
            return instance ?: LocationManager(context).also {
                instance = it
            }
        }
    }

    @IntDef(STATE_DISCONNECTED, STATE_CONNECTING, STATE_CONNECTED, STATE_CHECKING_SETTINGS, STATE_READY)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class State

    private val context = context.applicationContext
    /**
     * With this class as the callback, delayed messages run in handleMessage on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    private val locationCallbacks = LocationCallbacks()
    private val retrier = Retrier()
    /**
     * locationCallbacks receives both the connection events and the location updates, so one
     * object ties the client's lifecycle to the update requests.
     */
    private val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(this.context)
        .addApi(LocationServices.API)
        .addConnectionCallbacks(locationCallbacks)
        .addOnConnectionFailedListener(locationCallbacks)
        .build()

    private var locationRequestFactory: LocationRequestFactory? = null
    @State
    private var state = STATE_DISCONNECTED

    private var listener: LocationListener? = null

    /**
     * Set only when the change-unavailable recheck finds location off; it is cleared by a SUCCESS
     * or RESOLUTION_REQUIRED settings result or when the recheck finds location on.
     */
    private var hasDeniedLocation = false

    /**
     * Returns true only while connected and when the fused provider reports location as not
     * available. A disconnected client yields false, and a null availability fails at the !!, is
     * caught as a RuntimeException and also yields false.
     */
    fun isLocationUnavailable(): Boolean {
        if (!googleApiClient.isConnected) {
            return false
        }

        return try {
            val locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(googleApiClient)
            !locationAvailability!!.isLocationAvailable
        } catch (e: RuntimeException) { // a failing availability query counts as available
            false
        }

    }

    /**
     * Queries the fused provider on every access, with no state or connection check here.
     */
    val lastLocation: Location?
        get() = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)

    /**
     * All four checks must pass; for the permission check, either fine or coarse location is
     * enough.
     */
    fun isReadyAndHasLocationAccess(): Boolean {
        return state == STATE_READY &&
                googleApiClient.isConnected &&
                hasLocationPermission() &&
                !isLocationUnavailable()
    }

    fun isReady(): Boolean {
        return state == STATE_READY
    }

    fun hasDeniedLocation(): Boolean {
        return hasDeniedLocation
    }

    /**
     * Stores the listener and its factory, cancels any pending delayed disconnect and connects if
     * the client is idle. onConnected does not fire again for a client that is already connected,
     * so the flow resumes here: READY rechecks settings, and CONNECTED either asks for permission
     * or checks settings.
     */
    fun registerForLocationUpdates(listener: LocationListener) {
        ensureMainThread()

        if (this.listener != null) {
            throw IllegalStateException("Attempted to register a new listener without unregistering the previous listener")
        }

        this.listener = listener
        this.locationRequestFactory = listener.createLocationRequestFactory()
        // A new registration within the 5 s delay therefore keeps the existing connection.
        handler.removeMessages(MSG_DISCONNECT)
        updateApiClientConnection()
        if (state == STATE_READY) {
            checkLocationSettings()
        } else if (state == STATE_CONNECTED) {
            if (!hasLocationPermission()) {
                listener.onLocationPermissionRequired()
            } else {
                checkLocationSettings()
            }
        }
    }

    /**
     * The exact registered instance must be passed, compared by reference. The disconnect is only
     * scheduled, so updates may still arrive until MSG_DISCONNECT runs, and onLocationChanged
     * drops them while no listener is set.
     */
    fun unregisterForLocationUpdates(listener: LocationListener) {
        ensureMainThread()

        if (listener !== this.listener) {
            throw IllegalStateException("Attempted to unregister a listener that was not registered")
        }

        this.listener = null
        this.locationRequestFactory = null
        updateApiClientConnection()
    }

    /**
     * With no listener and a live client, it queues a single disconnect 5000 ms out, not
     * duplicated if one is pending. With a listener and an idle client, it starts connecting. Any
     * other combination does nothing.
     */
    private fun updateApiClientConnection() {
        val isConnectedOrConnecting = googleApiClient.isConnected || googleApiClient.isConnecting
        if (listener == null && isConnectedOrConnecting) {
            if (!handler.hasMessages(MSG_DISCONNECT)) {
                handler.sendEmptyMessageDelayed(MSG_DISCONNECT, 5000)
            }
        } else if (listener != null && !isConnectedOrConnecting) {
            googleApiClient.connect()
            state = STATE_CONNECTING
        }
    }

    /**
     * On success, this overload marks the service ready and starts updates.
     */
    fun checkLocationSettings() {
        checkLocationSettings { onLocationServiceReady() }
    }

    /**
     * Returns early when there is no factory (no listener), no connection, or a check already in
     * flight. Otherwise the state moves to CHECKING_SETTINGS before the asynchronous check. In the
     * callback, SUCCESS runs successCallback, RESOLUTION_REQUIRED and unknown codes fall back to
     * CONNECTED, and SETTINGS_CHANGE_UNAVAILABLE leaves the state in CHECKING_SETTINGS until the
     * queued recheck runs.
     */
    internal fun checkLocationSettings(successCallback: () -> Unit) {
        ensureMainThread()
        if (locationRequestFactory == null || !googleApiClient.isConnected) return

        val state = this.state
        // Later checks run only after the result callback or a handler message has moved the state
        // out of CHECKING_SETTINGS.
        if (state == STATE_CHECKING_SETTINGS) return

        this.state = STATE_CHECKING_SETTINGS
        // A scheduled backoff retry is cancelled because this check replaces it.
        handler.removeMessages(MSG_CHECK_SETTING_AND_RETRY)

        val locationSettingResult = LocationServices.SettingsApi.checkLocationSettings(
            googleApiClient,
            locationRequestFactory!!.locationSettingsRequest
        )
        locationSettingResult.setResultCallback(object : ResultCallback<LocationSettingsResult> {

            override fun onResult(result: LocationSettingsResult) {
                val status = result.status
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SUCCESS -> {
                        Timber.d("Location settings are OK")
                        hasDeniedLocation = false
                        successCallback.invoke()
                    }
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Timber.d("Location settings need resolution")
                        hasDeniedLocation = false
                        this@LocationManager.state = STATE_CONNECTED
                        // The outcome of this resolution reaches the manager through
                        // onLocationResolutionResult.
                        listener?.onLocationResolutionRequired(result.status.resolution!!)
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Timber.d("Location settings: change unavailable")
                        // At most one recheck is queued at a time.
                        if (!handler.hasMessages(MSG_CHANGE_UNAVAILABLE_CHECK_LOCATION_SETTINGS)) {
                            handler.sendEmptyMessageDelayed(MSG_CHANGE_UNAVAILABLE_CHECK_LOCATION_SETTINGS, 500)
                        }
                    }
                    else -> {
                        Timber.d("Location settings check returned status %d", status.statusCode)
                        this@LocationManager.state = STATE_CONNECTED
                    }
                }
            }
        })
    }

    /**
     * RESULT_OK goes straight to ready without rechecking settings. Any other code runs a new
     * check, which may ask for the resolution again.
     */
    fun onLocationResolutionResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            onLocationServiceReady()
        } else {
            Timber.d("User just denied changing location settings, checking settings again")
            checkLocationSettings()
        }
    }

    /**
     * Only a success reconnects. On any other result the client stays disconnected until
     * retryConnection is called.
     */
    fun onPlayServicesResolutionResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            updateApiClientConnection()
        }
    }

    /**
     * Unlike updateApiClientConnection, this connects without setting CONNECTING and does not
     * check whether the client is already connecting.
     */
    fun retryConnection() {
        if (listener != null) {
            googleApiClient.connect()
        }
    }

    /**
     * Reached from a successful settings check, from RESULT_OK of the settings resolution, or when
     * availability or the recheck reports location on. Pending backoff retries are cancelled
     * before updates are requested.
     */
    private fun onLocationServiceReady() {
        Timber.d("Location service ready")
        state = STATE_READY
        listener?.onLocationServiceReady()
        handler.removeMessages(MSG_CHECK_SETTING_AND_RETRY)
        startUpdatingLocation()
    }

    /**
     * Acts on the state: READY requests updates, CONNECTED runs the permission or settings step
     * again, and any other state tries to connect through updateApiClientConnection.
     */
    fun startUpdatingLocation() {
        if (listener == null) return

        when (state) {
            STATE_READY -> {
                LocationServices.FusedLocationApi
                    .requestLocationUpdates(
                        googleApiClient,
                        requireNotNull(locationRequestFactory).locationRequest,
                        locationCallbacks,
                        Looper.myLooper()!!
                    )
            }
            STATE_CONNECTED -> {
                if (hasLocationPermission()) {
                    checkLocationSettings()
                } else {
                    listener?.onLocationPermissionRequired()
                }
            }
            else -> {
                updateApiClientConnection()
            }
        }
    }

    private fun hasLocationPermission(): Boolean {
        return context.hasPermission(permission.ACCESS_FINE_LOCATION)
                || context.hasPermission(permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Returning true marks the three known codes as consumed, and other codes are left to the
     * handler's default handling.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_DISCONNECT -> handleDisconnectMessage()
            MSG_CHECK_SETTING_AND_RETRY -> checkLocationSettings()
            MSG_CHANGE_UNAVAILABLE_CHECK_LOCATION_SETTINGS -> handleChangeUnavailableCheckLocationSettingsMessage()
            else -> return false
        }
        return true
    }

    /**
     * Conditions are checked again when the message arrives, so a listener registered in the
     * meantime, or a client that is already disconnected, cancels the teardown. Updates are
     * removed only while the client is connected.
     */
    private fun handleDisconnectMessage() {
        val isConnectedOrConnecting = googleApiClient.isConnected || googleApiClient.isConnecting
        if (listener == null && isConnectedOrConnecting) {
            Timber.d("Disconnecting")
            if (googleApiClient.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationCallbacks)
            }
            handler.removeMessages(MSG_CHECK_SETTING_AND_RETRY)
            googleApiClient.disconnect()
            state = STATE_DISCONNECTED
        }
    }

    /**
     * Reads fused availability directly after a SETTINGS_CHANGE_UNAVAILABLE result. Location off
     * marks the user as having denied it and drops back to CONNECTED, while location on goes to
     * ready. Because isLocationUnavailable returns false when the query fails, a failed query is
     * treated as location on.
     */
    private fun handleChangeUnavailableCheckLocationSettingsMessage() {
        if (listener != null && googleApiClient.isConnected) {
            Timber.d("Change unavailable: Checking location settings")
            if (isLocationUnavailable()) {
                Timber.d("Change unavailable: Location is turned off")
                hasDeniedLocation = true
                state = STATE_CONNECTED
                listener?.onLocationSettingsDenied()
            } else {
                Timber.d("Change unavailable: Location is turned on")
                hasDeniedLocation = false
                onLocationServiceReady()
            }
        }
    }

    /**
     * Non-null locations go to the listener. The location, even when null, is then always passed
     * to the factory.
     */
    private fun onLocationChanged(location: Location?) {
        val listener = listener ?: return
        location?.let(listener::onLocationChanged)
        requireNotNull(locationRequestFactory).onLocationChanged(location)
    }

    /**
     * This one object is given to requestLocationUpdates, so removeLocationUpdates with it stops
     * exactly those updates.
     */
    private inner class LocationCallbacks : LocationCallback(), ConnectionCallbacks, OnConnectionFailedListener {

        /**
         * Without permission the report is ignored. When availability is lost, the settings check
         * uses the Retrier as its success callback, so even a successful check only schedules a
         * delayed plain recheck with growing backoff instead of marking the service ready.
         */
        override fun onLocationAvailability(availability: LocationAvailability) {
            handler.removeMessages(MSG_CHECK_SETTING_AND_RETRY)
            if (!hasLocationPermission()) return
            if (availability.isLocationAvailable) {
                if (state != STATE_READY) {
                    onLocationServiceReady()
                }
            } else {
                checkLocationSettings(retrier)
            }
        }

        override fun onLocationResult(result: LocationResult) {
            // Any delivered location resets the backoff, so the next loss of availability starts
            // again from attempt 1.
            retrier.resetFailCount()
            onLocationChanged(result.lastLocation)
        }

        override fun onConnected(bundle: Bundle?) {
            Timber.d("Google API connected")
            state = STATE_CONNECTED
            listener?.onPlayServicesConnected()
            // Permission is checked before settings. Without permission, the listener is told, and
            // the flow waits for a later startUpdatingLocation or registration.
            if (hasLocationPermission()) {
                checkLocationSettings()
            } else {
                listener?.onLocationPermissionRequired()
            }
        }

        override fun onConnectionSuspended(cause: Int) {
            if (googleApiClient.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationCallbacks)
            }
            // No reconnect is started here; a later startUpdatingLocation may reconnect through
            // its else branch.
            state = STATE_DISCONNECTED
        }

        override fun onConnectionFailed(connectionResult: ConnectionResult) {
            state = STATE_DISCONNECTED
            // A resolvable failure hands the PendingIntent to the listener. Otherwise only the
            // error code is reported.
            if (connectionResult.hasResolution() && connectionResult.resolution != null) {
                listener?.onPlayServicesResolutionRequired(connectionResult.resolution!!)
            } else {
                listener?.onPlayServicesUnavailable(connectionResult.errorCode)
            }
        }
    }

    /**
     * Each call raises failCount and schedules MSG_CHECK_SETTING_AND_RETRY. The delay comes from
     * exponentialBackoffDelayForAttempt with a 500 ms base and the current count, so the first
     * retry uses attempt 1. The count resets only when a location result arrives.
     */
    private inner class Retrier : (() -> Unit) {
        private var failCount = 0

        fun resetFailCount() {
            failCount = 0
        }

        override fun invoke() {
            failCount++
            if (listener != null) {
                // Going back to CONNECTED lets the queued plain settings check pass the
                // CHECKING_SETTINGS guard.
                state = STATE_CONNECTED
                handler.sendEmptyMessageDelayed(
                    MSG_CHECK_SETTING_AND_RETRY,
                    exponentialBackoffDelayForAttempt(500, TimeUnit.MILLISECONDS, failCount)
                )
            }
        }
    }
}
