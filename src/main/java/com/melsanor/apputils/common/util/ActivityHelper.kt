package com.melsanor.apputils.common.util

import android.app.Activity

/**
 * The relationship between which [Activity]s are resumed, started and created is always as
 * follows:
 *
 * resumed <= started <= created.
 *
 * This means, for example, that no resumed activity can not be created.
 *
 * A useful implementation of this might be an [Application] subclass basically just having a `getResumedActivities(): List<Activity>`
 * method implemented by registering an [Application.ActivityLifecycleCallbacks] object and then maintaining
 * a List of all currently resumed Activities.
 */
interface ActivityHelper {
    /**
     * Returns a [List] of [Activity]s which are created. The returned [List] is immutable.
     *
     * @return A [List] of [Activity]s which are created.
     */
    val createdActivities: List<Activity>

    /**
     * Returns a [List] of [Activity]s which are started. The returned [List] is immutable.
     *
     * @return A [List] of [Activity]s which are started.
     */
    val startedActivities: List<Activity>

    /**
     * Returns a [List] of [Activity]s which are resumed. The returned [List] is immutable.
     *
     * @return A [List] of [Activity]s which are resumed.
     */
    val resumedActivities: List<Activity>

    /**
     * Checks if the application is resumed, i.e. if there's at least one resumed [Activity].
     *
     * @return True if the application is resumed.
     */
    fun isApplicationResumed(): Boolean {
        // True whenever any activity has resumed; since resumed is a subset of started, this
        // implies isApplicationStarted().
        return !this.resumedActivities.isEmpty()
    }

    /**
     * Checks if the application is started, i.e. if there's at least one started [Activity].
     *
     * @return True if the application is started.
     */
    fun isApplicationStarted(): Boolean {
        // Also true for activities that are started but paused, for example behind a dialog-like
        // activity.
        return !this.startedActivities.isEmpty()
    }
}
