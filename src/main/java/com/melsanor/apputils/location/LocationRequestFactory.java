package com.melsanor.apputils.location;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Tells the {@link LocationManager} which location updates to request and which location settings
 * they need.
 */
@Deprecated
public abstract class LocationRequestFactory {

    protected final Context mContext;

    public LocationRequestFactory(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The request the location updates are made with.
     */
    public abstract LocationRequest getLocationRequest();

    /**
     * The settings the location updates need; by default those of {@link #getLocationRequest()}.
     */
    public LocationSettingsRequest getLocationSettingsRequest() {
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(getLocationRequest())
                .build();
    }

    /**
     * Called with every location result, also one without a location, so a factory can adapt its
     * request. Does nothing by default.
     */
    public void onLocationChanged(@Nullable Location location) {
    }
}
