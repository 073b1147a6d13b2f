/*
 * Collects the values sent when a device is registered: app version, auto-subscribe setting,
 * device id, device type, OS version, customer id and push token.
 */
package se.sj.android.api.objects;

import android.content.Context;

import se.sj.android.SJApplication;
import se.sj.android.dagger.SjComponent;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.FirebaseMessagingExtKt;
import se.sj.android.util.RouteSubscriptionUtils;

/**
 * ApiObject representing the information about a device used when registering it.
 */

public class DeviceRegistrationParameter {
    public String appVersion;
    public boolean autosubscribe;
    public String deviceID;
    public String deviceType;
    public String osVersion;
    public String travellerID;
    public String pushId;

    /**
     * Package-private so the parcel wrapper in this package can create an empty instance and fill
     * its fields directly.
     */
    DeviceRegistrationParameter() {
    }

    /**
     * Fills every field once from the application component, the preferences and the
     * route-subscription constants, so later changes to those sources are not reflected here.
     */
    public DeviceRegistrationParameter(Context context) {
        SjComponent component = SJApplication.getSjComponent(context);
        appVersion = component.getProductFlavor().getVersionName();
        autosubscribe = Preferences.getInstance(context).shouldAutoSubscribeOnTrafficInfoUpdates();
        deviceID = component.getDeviceId();
        deviceType = RouteSubscriptionUtils.DEVICE_TYPE;
        osVersion = RouteSubscriptionUtils.OS_VERSION;
        travellerID = component.getAccountManager().getCustomerId();
        // Waits for the push token, so this is built off the main thread.
        pushId = FirebaseMessagingExtKt.getObserveToken(component.getFirebaseMessaging()).blockingGet();
    }

}
