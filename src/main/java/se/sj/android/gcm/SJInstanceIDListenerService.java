/*
 * When the push registration token is refreshed, asks the route subscription manager to update
 * this device's registration, passing null.
 */
package se.sj.android.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

import se.sj.android.traffic.RouteSubscriptionsManager;

public class SJInstanceIDListenerService extends InstanceIDListenerService {

	@Override public void onTokenRefresh( ) {
		RouteSubscriptionsManager subscriptionsManager = RouteSubscriptionsManager.getInstance( this );
		subscriptionsManager.updateDeviceRegistration( null );
	}
}
