// Stand-in for Google Analytics v4's Tracker (play-services-analytics), which no registry serves
// here: keeps the tracker's parameters (the screen name is "&cd"); sent hits are dropped.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> mParams = new HashMap<>();

    Tracker(String trackingId) {
        mParams.put("&tid", trackingId);
    }

    public void setSessionTimeout(long sessionTimeout) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        mParams.put("&cd", screenName);
    }

    public String get(String key) {
        return mParams.get(key);
    }

    public void send(Map<String, String> params) {
    }
}
