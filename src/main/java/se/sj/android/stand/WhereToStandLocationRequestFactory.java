/*
 * Supplies this feature's location request: high-accuracy updates every five seconds.
 */
package se.sj.android.stand;

import android.content.Context;

import com.melsanor.apputils.location.LocationRequestFactory;
import com.google.android.gms.location.LocationRequest;

public class WhereToStandLocationRequestFactory extends LocationRequestFactory {

    public WhereToStandLocationRequestFactory(Context context) {
        super(context);
    }

    @Override
    public LocationRequest getLocationRequest() {
        // Both intervals are in milliseconds. Making the fastest interval equal to the normal one
        // limits delivery to one update per 5 s.
        return new LocationRequest()
                .setFastestInterval(5000)
                .setInterval(5000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }
}
