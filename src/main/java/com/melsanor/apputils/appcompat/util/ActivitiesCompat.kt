@file:JvmName("ActivitiesCompat")

package com.melsanor.apputils.appcompat.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle

/**
 * Provide access to [ActivityCompat] functions.
 */
public fun Activity.shouldShowRequestPermissionRationaleCompat(permission: String): Boolean {
    // ActivityCompat picks the platform call that exists on the running API level, so callers need
    // no version check of their own.
    return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

/**
 * Provide access to [ActivityCompat] functions.
 */
public fun Activity.requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
    // Results arrive through the activity's permission result callback, matched by requestCode.
    return ActivityCompat.requestPermissions(this, permissions, requestCode)
}

/**
 * Check if an activity currently has at least reached the 'Started' state.
 */
public val AppCompatActivity.isActivityStarted: Boolean
    get() = this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

/**
 * Check if an activity currently has at least reached the 'Resumed' state.
 */
public val AppCompatActivity.isActivityResumed: Boolean
    get() = this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
