/*
 * Tracks which activities are currently started and resumed by adding them in
 * onActivityStarted/onActivityResumed and dropping them in the matching
 * onActivityStopped/onActivityPaused callbacks, so the application counts as started or resumed
 * while at least one activity is. Only events after registration with the Application are seen;
 * creation, state saving and destruction are ignored.
 */
package com.melsanor.apputils.appcompat.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.Set;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

  /**
   * Backed by ArrayMap, so an activity started twice is kept once and a single stop removes it.
   */
  protected final Set<Activity> mStartedActivities = Collections.newSetFromMap(new ArrayMap<Activity, Boolean>());
  protected final Set<Activity> mResumedActivities = Collections.newSetFromMap(new ArrayMap<Activity, Boolean>());

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    mStartedActivities.add(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    mResumedActivities.add(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    mResumedActivities.remove(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    mStartedActivities.remove(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  public Set<Activity> getStartedActivities() {
    // Read-only view that still reflects later callbacks.
    return Collections.unmodifiableSet(mStartedActivities);
  }

  public Set<Activity> getResumedActivities() {
    return Collections.unmodifiableSet(mResumedActivities);
  }

  public boolean isApplicationResumed() {
    return !mResumedActivities.isEmpty();
  }

  public boolean isApplicationStarted() {
    return !mStartedActivities.isEmpty();
  }
}
