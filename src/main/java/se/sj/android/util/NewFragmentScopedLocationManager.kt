package se.sj.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.dagger.FragmentScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import se.sj.android.R
import se.sj.android.extensions.showDisposable
import timber.log.Timber

/**
 * Keeps track of tracking permissions, asks for them and streams latest location observed
 *
 */
@FragmentScope
class NewFragmentScopedLocationManager @Inject constructor(
    private val fragment: Fragment,
) {

    /** Fused location client, created lazily from the fragment's context */
    private val locationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(fragment.requireContext())
    }

    /**
     * Set by start; calling onRequestPermissionsResult, onActivityResult or requestPermissions
     * before start throws UninitializedPropertyAccessException.
     */
    private lateinit var config: Config

    private var locationListener: LocationCallback? = null

    private val statusFlow: MutableStateFlow<Status> = MutableStateFlow(Status.Initializing)

    /** Replays the latest location to new subscribers; the oldest ones are dropped when the buffer is full */
    private val locationFlow = MutableSharedFlow<Location>(
        replay = 1,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Emits the current status and every change to it.
     * Listening for locations stops when the collection completes.
     */
    fun observeStatus(): Flow<Status> = statusFlow
        .asSharedFlow()
        .onStart(NewFragmentScopedLocationManagerObserveStatusClosure())
        .onCompletion {
            Timber.d("Location: status flow complete")
            // Either flow completing removes the callback, even if the other flow is still
            // collected; a later startListening registers a new one.
            stopListening()
        }

    /**
     * Emits whenever a new location has been obtained.
     * Brings most recently received location to any new subscriber.
     *
     * Listening for locations stops when the collection completes.
     */
    fun observeLocation(): Flow<Location> = locationFlow
        .asSharedFlow()
        .distinctUntilChanged()
        .onStart(NewFragmentScopedLocationManagerObserveLocationClosure())
        .onCompletion {
            Timber.d("Location: location flow complete")
            stopListening()
        }

    /**
     * Stores the config and starts listening immediately if the permissions are already granted
     */
    fun start(config: Config) {
        this.config = config
        Timber.d("Location: Start new LocationManager instance=${System.identityHashCode(this)}")
        if (getHasPermissions(fragment.requireContext())) {
            Timber.d("Location: Already has permission, start listen immediately")
            startListening()
        } else {
            // don't start, just update the status: the user still needs to ask for the feature
            emit(Status.PermissionsMissingDisplayOffer)
        }
    }

    /**
     * User has indicated that they wants the feature which requires the permission.
     * Your check should be made, if permission stuff is needed then do it now and then start
     */
    fun notifyUsersWantsLocationFeature() {
        Timber.d("Location: user wants feature")
        if (!getHasPermissions(fragment.requireContext())) {
            Timber.d("Location: no permissions")
            if (getShouldShowPermissionRationale(fragment)) {
                Timber.d("Location: should show rationale, try emit")
                showRationale()
            } else {
                Timber.d("Location: should not show rationale, just request")
                requestPermissions(fragment)
            }
        } else {
            Timber.d("Location: has permission")
            startListening()
        }
    }

    /**
     * Signals that the permissions rationale is being shown
     */
    fun notifyShowingRationale() {
        emit(Status.WaitingForRationale)
    }

    /**
     * User has agreed on showing the permission dialog
     */
    fun notifyUserAcceptedPermissionRationale() {
        requestPermissions(fragment)
    }

    /**
     * User does not want to give permissions
     */
    fun notifyUserDeniedPermissionRationale() {
        emit(Status.PermissionsMissingDisplayOffer)
    }

    /**
     * needs to be called from fragment #onRequestPermissionsResult
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Results for other request codes are ignored so the fragment can forward every result
        // here.
        if (requestCode == config.permissionRequestCode) {
            Timber.d("Location: Got permissions result")
            if (!getHasPermissions(fragment.requireContext())) {
                Timber.d("Location: Still does not have permission")
                // If a rationale can still be shown, the user declined only this time; otherwise
                // the system no longer shows the dialog and only the app settings can grant the
                // permission.
                if (getShouldShowPermissionRationale(fragment)) {
                    showRationale()
                } else {
                    showPermissionDeniedPermanently()
                }
            } else {
                // success! now we get a last location!
                Timber.d("Location: Now has permission")
                startListening()
            }
        }
    }

    /**
     * needs to be called from fragment #onActivityResult
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With no rationale config no rationale activity is ever started, so no result is handled
        // here.
        config.permissionRationaleConfig?.let {
            if (requestCode == it.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    notifyUserAcceptedPermissionRationale()
                } else {
                    notifyUserDeniedPermissionRationale()
                }
            }
        }
    }

    /**
     * Generate event and launch activity of the rationale + illustration
     */
    private fun showRationale() {
        // With no rationale config the status stays at PermissionRationaleRequest and no
        // permission request is made until the user asks again.
        emit(Status.PermissionRationaleRequest)
        config.permissionRationaleConfig?.let {
            // Replaces PermissionRationaleRequest with WaitingForRationale before the activity is
            // started.
            notifyShowingRationale()
            fragment.startActivityForResult(
                PermissionRationaleActivity.createIntent(
                    context = fragment.requireContext(),
                    title = it.title,
                    explanation = it.explanation,
                    image = it.image,
                ),
                it.requestCode,
            )
        }
    }

    private fun showPermissionDeniedPermanently() {
        emit(Status.PermissionDeniedPermanentlyError)
        // With no denied config no dialog is shown and only the error status is emitted.
        config.permissionDeniedConfig?.let {
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(it.title)
                .setMessage(it.explanation)
                .setPositiveButton(R.string.permission_denied_settings_accept) { dialog, _ ->
                    dialog.dismiss()
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.requireContext().packageName, null),
                    )
                    fragment.startActivity(settingsIntent)
                }
                .setNegativeButton(R.string.permission_rationale_deny) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
        }
            ?.showDisposable()
    }

    /**
     * Emits event [Status.LocationReceived] when location is updated
     * This makes an error go away, while also informing the consumer that they can actually fetch a location
     * if available
     */
    private fun startListening() {
        Timber.d("Location: Start listening")
        emit(Status.PermissionsOkWaitingForLocation)
        // Only one callback is registered at a time: a second start, or a repeat request from the
        // user, removes the existing listener first, so updates are never requested twice.
        stopListening()
        locationClient.lastLocation.addOnSuccessListener {
            Timber.d("Location: lastLocation success: built-in Android : $it")
            if (it != null) {
                emit(it)
            }
            // Emitted even when the last location is null, so a consumer waiting on the status
            // never stays stuck in PermissionsOkWaitingForLocation when the device has no
            // cached fix.
            this@NewFragmentScopedLocationManager.emit(Status.LocationReceived)
        }
        // A failure is only logged and the status is left as it is; the requested updates
        // below are still set up and can still deliver a location.
        locationClient.lastLocation.addOnFailureListener {
            Timber.d("Location: lastLocation failure: built-in Android : $it")
        }
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                Timber.d("Location: onLocationResult=$result")
                // A result without a location still moves the status to LocationReceived.
                result.lastLocation?.let { this@NewFragmentScopedLocationManager.emit(it) }
                this@NewFragmentScopedLocationManager.emit(Status.LocationReceived)
            }

            override fun onLocationAvailability(availability: LocationAvailability) {
                Timber.d("Location: onLocationAvailability=$availability")
                // Only the unavailable case is reported; when locations become available
                // again, the status changes with the next location result.
                if (!availability.isLocationAvailable) {
                    this@NewFragmentScopedLocationManager.emit(Status.LocationUnavailableError)
                }
            }
        }
        Timber.d("Location: really start listening")
        // Callbacks run on the main looper, so emits and fragment access happen on the main
        // thread.
        locationClient.requestLocationUpdates(
            LOCATION_REQUEST,
            callback, Looper.getMainLooper(),
        )
        // Stored only after registering, so stopListening can remove exactly this callback;
        // while it stays null, stopListening does nothing.
        locationListener = callback
    }

    private fun stopListening() {
        locationListener?.let { locationClient.removeLocationUpdates(it) }
        locationListener = null
    }

    private fun requestPermissions(fragment: Fragment) {
        fragment.requestPermissions(PERMISSIONS, config.permissionRequestCode)
    }

    /**
     * True when either location permission may show a rationale.
     */
    private fun getShouldShowPermissionRationale(fragment: Fragment) =
        PERMISSIONS.any(fragment::shouldShowRequestPermissionRationale)

    /**
     * Both coarse and fine location must be granted; coarse alone counts as missing.
     */
    private fun getHasPermissions(context: Context) =
        PERMISSIONS.all { ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    private fun emit(status: Status) {
        Timber.d("Location: Emitting status to subscribers: $status")
        // tryEmit on a state flow never fails and conflates, so a status set twice in a row
        // reaches collectors only once.
        statusFlow.tryEmit(status)
    }

    private fun emit(location: Location) {
        Timber.d("Location: Emitting location to subscribers: $location")
        // With DROP_OLDEST this tryEmit never suspends or fails; a slow collector loses the oldest
        // locations beyond the 100 buffered plus one replayed.
        locationFlow.tryEmit(location)
    }

    enum class Status {
        /**
         * Bootstrapping status, before anything has happened
         */
        Initializing,

        /**
         * Probably display an offer to enable the location feature
         */
        PermissionsMissingDisplayOffer,

        /**
         * Ready but not location yet, probably show a spinner
         */
        PermissionsOkWaitingForLocation,

        /**
         * INternal for showing the rationale to the user (explicit or implicit),
         * and waiting for them to push OK or dismiss
         */
        PermissionRationaleRequest,

        /**
         * INternal while we wait for a rationale to accept to start requesting permission,
         * or after hitting skip
         */
        WaitingForRationale,

        /**
         * Fatal permission error: the user has denied it and is not able to ask for it.
         * Will only reset if user explicitly allows this in settings
         */
        PermissionDeniedPermanentlyError,

        /**
         * Non-fatal error which is caused by the hardware/software, probably mislabeled error
         */
        LocationUnavailableError,

        /**
         * At least one location was fetched
         */
        LocationReceived,
        ;

        /**
         * Only PermissionsOkWaitingForLocation counts as waiting; the array form allows more
         * states to be added later.
         */
        fun isWaitingForLocation() = this in arrayOf(PermissionsOkWaitingForLocation)

        /** True while the location permission is missing */
        val permissionMissing: Boolean
            get() = this in arrayOf(
                PermissionsMissingDisplayOffer, // showing the offer?
                PermissionRationaleRequest, // waits for the rationale to be OK'ed
                PermissionDeniedPermanentlyError, // user has said no, explicitly, or silently
            )
    }

    data class PermissionRationaleConfig(
        val requestCode: Int = DEFAULT_PERMISSION_RATIONALE_REQUEST_CODE,
        val title: Int,
        val explanation: Int,
        val image: Int,
    ) {
        companion object {
            /**
             * Differs from the permission request code 5121 so onActivityResult and
             * onRequestPermissionsResult can tell their results apart.
             */
            private const val DEFAULT_PERMISSION_RATIONALE_REQUEST_CODE = 5122
        }
    }

    data class PermissionDeniedConfig(
        val title: Int,
        val explanation: Int,
    )

    /**
     * @param [permissionRationaleConfig] null if you don't want to show the rationale screen
     * @param [permissionDeniedConfig] null if you don't want to show the permission denied dialog
     */
    data class Config(
        val permissionRequestCode: Int = DEFAULT_PERMISSION_REQUEST_CODE,
        val permissionRationaleConfig: PermissionRationaleConfig?,
        val permissionDeniedConfig: PermissionDeniedConfig?,
    ) {
        companion object {
            private const val DEFAULT_PERMISSION_REQUEST_CODE = 5121
        }
    }

    companion object {

        private val PERMISSIONS = arrayOf(
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        )

        /**
         * A single update (setNumUpdates(1)) that expires after 300000 ms, which is 5 minutes; the
         * first fix may arrive after 5000 ms. After that one update the callback is still stored
         * until stopListening clears it, which startListening does before requesting again.
         */
        private val LOCATION_REQUEST = LocationRequest()
            .setFastestInterval(5000)
            .setInterval((5000)).setNumUpdates(1)
            .setExpirationDuration(300000)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    }
}
