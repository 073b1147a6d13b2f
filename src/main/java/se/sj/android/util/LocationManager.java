/*
 * Keeps one process-wide source of the device location on top of Google Play services and sends
 * each fix to registered listeners, an Rx stream and a local broadcast. The GoogleApiClient
 * connects in the constructor. Once it is connected and the fine-location permission is held,
 * onManagerReady loads the cached last location and, if any listener is registered, asks for a
 * single balanced-power fix. Each fix goes through onLocationChanged into mLastKnownLocation and
 * notifyListeners. The request is then either removed or marked as ended, so a later listener,
 * provider change or permission grant can start a new one. A system receiver for location-provider
 * changes stays registered only while location listeners exist, and it also drives the
 * location-enabled listeners.
 */
package se.sj.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melsanor.apputils.appcompat.util.PermissionUtils;
import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.Optional;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Helper class to get the user's location.
 */
public class LocationManager implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    /**
     * Fine-location permission that hasPermission checks and that permission-granted broadcasts
     * are matched against.
     */
    public static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    public interface LocationEnabledListener {
        void onLocationEnabledChanged(boolean locationEnabled);
    }

    /**
     * Copy-on-write, so a listener can unregister itself while notifyListeners iterates without a
     * ConcurrentModificationException. Whether this list is empty decides whether updates are
     * requested and whether the provider receiver is registered.
     */
    private final List<com.google.android.gms.location.LocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<LocationEnabledListener> mLocationEnabledListeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as an empty Optional so subscribers of observeLocation get a value at once; it is
     * replaced by every fix and by the cached location from getLastLocation.
     */
    private final BehaviorSubject<Optional<Location>> mLastKnownLocation = BehaviorSubject.createDefault(Optional.<Location>empty());
    /**
     * True while a one-shot request is outstanding with the fused provider; it stops requests from
     * stacking and is cleared when the fix arrives or updates are removed.
     */
    private boolean mIsRequestingUpdates = false;
    private final LocationProvidersChangedReceiver mLocationProviderChangedReceiver = new LocationProvidersChangedReceiver();
    /**
     * Ensures the provider receiver is registered once and unregistered only if registered,
     * because unregistering an unregistered receiver throws IllegalArgumentException.
     */
    private boolean mReceiverIsRegistered;
    /**
     * Set when the Play services connection fails and never cleared in this class; while set,
     * shouldAskForPermission returns false.
     */
    private boolean mConnectionFailure;

    private static LocationManager sInstance;

    private final Context mContext;
    private final GoogleApiClient mGoogleApiClient;

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * The client connects asynchronously, so anything that needs the connection waits for
     * onConnected. The permission-granted receiver stays registered with the local broadcast
     * manager for the life of the singleton.
     */
    private LocationManager(Context context) {
        mContext = context;
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();

        // Register receiver
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.registerReceiver(new LocationManagerReceiver(), PermissionUtils.createGrantedFilter());

        {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        }
    }

    public static LocationManager getInstance(Context context) {
        ThreadUtils.ensureMainThread();

        if (sInstance == null) {
            // The application context keeps the process-wide instance from holding an activity
            // alive.
            sInstance = new LocationManager(context.getApplicationContext());
        }

        return sInstance;
    }

    private void requestUpdatesIfNeeded() {
        ThreadUtils.ensureMainThread();

        // At most one request is outstanding; a second listener simply shares the next fix.
        if (mIsRequestingUpdates) {
            return;
        }

        LocationRequest locationRequest = createLocationRequest();
        // Null means no permission or no connection yet; onConnected or a permission grant retries
        // through onManagerReady.
        if (locationRequest == null) {
            mIsRequestingUpdates = false;
            return;
        }

        mIsRequestingUpdates = true;
        LocationServices.FusedLocationApi
                .requestLocationUpdates(mGoogleApiClient, locationRequest, this);
    }

    private LocationRequest createLocationRequest() {
        if (!hasPermission() || !mGoogleApiClient.isConnected()) {
            return null;
        }
        // Asks for exactly one fix at balanced power; if no fix arrives before the expiration, the
        // request lapses on its own.
        return new LocationRequest()
                .setFastestInterval(5000)
                .setInterval(5000)
                .setNumUpdates(1)
                .setExpirationDuration(300000) // 5 minutes
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private void removeLocationUpdates() {
        ThreadUtils.ensureMainThread();

        // Idempotent; the provider receiver is dropped even when the last single update has
        // already ended the request.
        if (mIsRequestingUpdates && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mIsRequestingUpdates = false;

        if (mReceiverIsRegistered) {
            mContext.unregisterReceiver(mLocationProviderChangedReceiver);
            mReceiverIsRegistered = false;
        }
    }

    public void registerLocationListener(com.google.android.gms.location.LocationListener listener) {
        ThreadUtils.ensureMainThread();

        // Duplicate registrations are ignored, so each listener gets each fix once.
        if (mListeners.contains(listener)) {
            return;
        }

        // The provider receiver is registered with the first listener and removed in
        // removeLocationUpdates.
        if (mListeners.isEmpty() && !mReceiverIsRegistered) {
            mReceiverIsRegistered = true;
            mContext.registerReceiver(mLocationProviderChangedReceiver,
                    new IntentFilter(android.location.LocationManager.PROVIDERS_CHANGED_ACTION));
        }

        mListeners.add(listener);
        // The subject was created with a default value, so getValue is non-null; the inner
        // Location is null until the first fix.
        Location location = mLastKnownLocation.getValue().getValue();
        if (location != null) {
            // Send the last known location to the new listener
            listener.onLocationChanged(location);
        }
        // Without permission nothing is requested now; the grant broadcast starts the request
        // later if the client is connected.
        if (shouldRequestUpdates()) {
            requestUpdatesIfNeeded();
        }
    }

    public void unregisterLocationListener(com.google.android.gms.location.LocationListener listener) {
        ThreadUtils.ensureMainThread();

        // Unknown listeners are ignored, so extra unregister calls do nothing.
        if (!mListeners.remove(listener)) {
            return;
        }
        // With the last listener gone, the request is stopped and the provider receiver is
        // dropped.
        if (mListeners.isEmpty()) {
            removeLocationUpdates();
        }
    }

    public void registerLocationEnabledListener(LocationEnabledListener listener) {
        ThreadUtils.ensureMainThread();

        mLocationEnabledListeners.add(listener);
        // The new listener hears the current state at once. Later changes arrive only while the
        // provider receiver is registered, that is, while location listeners exist. Adding the
        // same listener twice makes it hear everything twice.
        listener.onLocationEnabledChanged(LocationManager.this.isLocationEnabled());
    }

    public void unregisterLocationEnabledListener(LocationEnabledListener listener) {
        ThreadUtils.ensureMainThread();

        mLocationEnabledListeners.remove(listener);
    }

    public boolean isRequestingUpdates() {
        return hasPermission() && !mConnectionFailure && mLastKnownLocation == null;
    }

    public boolean hasPermission() {
        return PermissionUtils.hasPermission(mContext, PERMISSION);
    }

    public boolean shouldAskForPermission(Activity activity) {
        return !mConnectionFailure && PermissionUtils.shouldAskForPermission(activity, PERMISSION);
    }

    public Location getLastKnownLocation() {
        return mLastKnownLocation.getValue().unwrap();
    }

    public Observable<Optional<Location>> observeLocation() {
        // The subject replays the current Optional to each new subscriber, and it stays empty
        // until the first fix.
        return mLastKnownLocation;
    }

    /**
     * Called when the user has granted permission to use location services.
     */
    private void onPermissionGranted() {
        // If the client is not connected yet, onConnected reaches onManagerReady anyway, because
        // the permission is now held.
        if (mGoogleApiClient.isConnected()) {
            onManagerReady();
        }
    }

    /**
     * Called when location services are connected and ready.
     */
    private void onManagerReady() {
        // The cached location goes out first so listeners get something quickly; a fresh fix is
        // requested only if someone is listening.
        updateLastKnownLocation();
        if (shouldRequestUpdates()) {
            requestUpdatesIfNeeded();
        }
    }

    private void updateLastKnownLocation() {
        // getLastLocation yields null when no location is known; that case is ignored and the
        // previous value is kept.
        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                mLastKnownLocation.onNext(Optional.Companion.invoke(location));
                notifyListeners();
            }
        });
    }

    /**
     * Determines whether to request location updates. We do not want to request location if we
     * don't have permission or no one is interested.
     *
     * @return True if location updates should be requested, false otherwise.
     */
    private boolean shouldRequestUpdates() {
        return !mListeners.isEmpty() && hasPermission();
    }

    @Override
    public void onLocationChanged(Location location) {
        ThreadUtils.ensureMainThread();

        mLastKnownLocation.onNext(Optional.Companion.invoke(location));
        notifyListeners();
        // With no listener or no permission, the request state and the provider receiver are
        // cleared.
        if (!shouldRequestUpdates()) {
            removeLocationUpdates();
        } else {
            // The single-update request has ended, so the next listener, provider change or grant
            // makes a new one.
            mIsRequestingUpdates = false;
        }
    }

    private void notifyListeners() {
        // Listeners are called before the local broadcast, and each one receives the fix that was
        // just stored.
        for (com.google.android.gms.location.LocationListener listener : mListeners) {
            Location location = getLastKnownLocation();
            if (location != null) {
                listener.onLocationChanged(location);
            }
        }

        // The broadcast reaches in-process receivers only and carries the same Location as an
        // extra.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("se.sj.android.intent.action.LOCATION_CHANGED")
                .putExtra("se.sj.android.intent.extra.LOCATION", getLastKnownLocation()));
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Timber.e("Failed to connect to google play services: %s", result);
        // The failure is only logged and recorded; no reconnect is attempted here.
        mConnectionFailure = true;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Without permission, the grant broadcast calls onManagerReady later instead.
        if (hasPermission()) {
            onManagerReady();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        String causeString;
        // Only logs the cause; the two named causes become text and any other value is logged with
        // its number. mIsRequestingUpdates is left as it was.
        switch (cause) {
            case GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST:
                causeString = "network lost";
                break;
            case GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED:
                causeString = "service disconnected";
                break;
            default:
                causeString = String.format(Locale.ENGLISH, "unknown cause (%d)", cause);
                break;
        }

        Timber.w("Google play services connection suspended: %s", causeString);
    }

    public boolean isLocationEnabled() {
        // Check if Google Play Services is installed
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
        // Without usable Play services the fused provider cannot deliver fixes, so location counts
        // as disabled.
        if (available != ConnectionResult.SUCCESS) {
            return false;
        }

        // Check if at least one location provider is enabled
        android.location.LocationManager manager = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as enabled if either the GPS provider or the network provider is on.
        return manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    private class LocationManagerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the permission-granted action is handled, and only for PERMISSION; grants of
            // other permissions are ignored.
            switch (intent.getAction()) {
            case "com.melsanor.apputils.intent.action.PERMISSION_GRANTED":
                if (PermissionUtils.isPermission(intent, PERMISSION)) {
                    onPermissionGranted();
                }
                break;
            }
        }
    }

    private class LocationProvidersChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean locationEnabled = LocationManager.this.isLocationEnabled();

            // Location is enabled and no updates are being requested, request updates
            if (locationEnabled && !mIsRequestingUpdates) {
                LocationRequest locationRequest = createLocationRequest();
                if (locationRequest != null) {
                    mIsRequestingUpdates = true;

                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(mGoogleApiClient, locationRequest, LocationManager.this);
                }
            }

            // Enabled listeners hear every provider change, even one that leaves the enabled state
            // unchanged.
            for (LocationEnabledListener listener : mLocationEnabledListeners) {
                listener.onLocationEnabledChanged(locationEnabled);
            }
        }
    }
}
