package se.sj.android.util

import android.os.Build

object RouteSubscriptionUtils {
    /**
     * Fixed device label used for route subscriptions.
     */
    const val DEVICE_TYPE = "Android"

    @JvmField
    val OS_VERSION: String = Build.VERSION.RELEASE
}
