/*
 * Reads one stored parameter from a Google Analytics tracker, which may be null.
 */
package se.sj.android.extensions

import com.google.android.gms.analytics.Tracker

fun Tracker.getScreenName(): String? = get("&cd")
