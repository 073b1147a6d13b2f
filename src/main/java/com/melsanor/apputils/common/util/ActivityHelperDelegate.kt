/*
 * Tracks which activities are created, started and resumed. Each entering lifecycle callback adds
 * the activity to a list, and the matching exit callback removes it. Three private ArrayLists hold
 * the state, and the public properties are read-only views over those same lists. The lists fill
 * only after this object is registered for lifecycle callbacks, so activities created before that
 * are never counted.
 */
package com.melsanor.apputils.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Collections

/**
 * A [com.melsanor.apputils.common.util.ActivityHelper] implementation which also implements [Application.ActivityLifecycleCallbacks]
 * so that as soon as you instantiate a [com.melsanor.apputils.common.util.ActivityHelperDelegate] object and pass it to
 * [Application.registerActivityLifecycleCallbacks], the [ActivityHelper.createdActivities], [ActivityHelper.startedActivities]
 * and [ActivityHelper.resumedActivities] properties will work.
 */
class ActivityHelperDelegate : ActivityHelper, Application.ActivityLifecycleCallbacks {

    private val _createdActivities = ArrayList<Activity>()
    private val _startedActivities = ArrayList<Activity>()
    private val _resumedActivities = ArrayList<Activity>()

    /**
     * unmodifiableList wraps rather than copies, so each property shows later adds and removes on
     * its backing list but rejects writes through the view.
     */
    override val createdActivities: List<Activity> = Collections.unmodifiableList(_createdActivities)
    override val startedActivities: List<Activity> = Collections.unmodifiableList(_startedActivities)
    override val resumedActivities: List<Activity> = Collections.unmodifiableList(_resumedActivities)

    /**
     * Created pairs with destroyed, started with stopped and resumed with paused; ArrayList.remove
     * drops the first equal entry, keeping one entry per live activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        _createdActivities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        _startedActivities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        _resumedActivities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        _resumedActivities.remove(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        _startedActivities.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Nothing to do
    }

    override fun onActivityDestroyed(activity: Activity) {
        _createdActivities.remove(activity)
    }
}
