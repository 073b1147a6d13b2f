package se.sj.android.api.objects;

import android.content.Context;

import se.sj.android.preferences.Preferences;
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
     * No-argument constructor used when unparcelling; it leaves all fields at their defaults.
     */
    DeviceRegistrationParameter() {
    }

    /**
     * Collects the current device, app and preference values at construction time; later changes
     * are not reflected.
     */
    public DeviceRegistrationParameter(Context context) {
        appVersion = RouteSubscriptionUtils.getAppVersion();
        autosubscribe = Preferences.getInstance(context).shouldAutoSubscribeOnTrafficInfoUpdates();
        deviceID = RouteSubscriptionUtils.getDeviceId(context);
        deviceType = RouteSubscriptionUtils.getDeviceType();
        osVersion = RouteSubscriptionUtils.getOsVersion();
        travellerID = RouteSubscriptionUtils.getTravellerId(context);
        pushId = RouteSubscriptionUtils.getPushId(context);
    }

}
