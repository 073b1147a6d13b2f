/*
 * Gives an Application base class the ActivityHelper queries. It registers an
 * ActivityHelperDelegate for lifecycle callbacks during construction and forwards the three
 * activity lists to it.
 */
package com.melsanor.apputils.common.util

import android.app.Activity
import android.app.Application

@Deprecated("This class has been deprecated and new applications should copy over the functionality they want to their own Application class")
abstract class BonapputilsApplication : Application(), ActivityHelper {

    private val activityHelper: ActivityHelper

    /**
     * Registering at construction, before onCreate runs, lets the delegate receive the lifecycle
     * events of every activity the application later creates.
     */
    init {
        val delegate = ActivityHelperDelegate()
        registerActivityLifecycleCallbacks(delegate)
        activityHelper = delegate
    }

    override fun onCreate() {
        super.onCreate()
        LoggingUncaughtExceptionHandler.setupIfNeeded()
    }

    override val createdActivities: List<Activity>
        get() = activityHelper.createdActivities

    override val startedActivities: List<Activity>
        get() = activityHelper.startedActivities

    override val resumedActivities: List<Activity>
        get() = activityHelper.resumedActivities

}
