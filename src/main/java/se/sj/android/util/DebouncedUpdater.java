/*
 * Runs an action no more often than once per minimum interval, measured on
 * DateUtils.elapsedRealtime(). A call to run() records the action and cancels any pending delayed
 * run, so only the latest action fires. If enough time has passed it runs at once; otherwise it is
 * put off on the scheduler for the rest of the interval.
 */
package se.sj.android.util;

import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

import se.sj.android.api.ApiUtils;

public final class DebouncedUpdater {

  private final Scheduler mScheduler;
  private final long mMinDelay;
  private Disposable mPendingUpdate;
  private long mLastUpdate;
  private Action mLastAction;

  /**
   * @param minInterval minimum time between updates
   * @param unit        time unit for minInterval
   */
  public DebouncedUpdater(long minInterval, TimeUnit unit) {
    this(minInterval, unit, AndroidSchedulers.mainThread());
  }

  /**
   * Uses the given scheduler for delayed updates.
   */
  public DebouncedUpdater(long minInterval, TimeUnit unit, Scheduler scheduler) {
    mScheduler = Preconditions.requireNotNull(scheduler);
    mMinDelay = unit.toMillis(minInterval);
    // Backdating the last update by a full interval lets the very first run() execute immediately.
    mLastUpdate = now() - mMinDelay;
  }

  /**
   * Call this when the updater is no longer needed, such as in onDestroy() for an activity.
   */
  public void stop() {
    mPendingUpdate = ApiUtils.cancel(mPendingUpdate);
  }

  private long now() {
    return DateUtils.elapsedRealtime();
  }

  /**
   * Replays the last action given to run(), following the same interval rules; nothing happens
   * before run() has been called once.
   */
  public void repeat() {
    if (mLastAction != null) {
      run(mLastAction);
    }
  }

  public void run(final Action action) {
    mLastAction = action;
    mPendingUpdate = ApiUtils.cancel(mPendingUpdate);

    Action runAndUpdateTime = () -> {
      action.run();
      // The time is stamped only after the action returns, so an action that throws leaves the
      // interval measured from the previous run.
      mLastUpdate = now();
    };

    if (now() - mLastUpdate >= mMinDelay) {
      Functions.run(runAndUpdateTime);
    } else {
      // Waits only for the rest of the interval: with a 500 ms interval and a last run 200 ms ago,
      // the timer is 300 ms.
      mPendingUpdate = Completable.timer(mMinDelay - (now() - mLastUpdate), TimeUnit.MILLISECONDS, mScheduler)
        .subscribe(runAndUpdateTime, Exceptions::propagate);
    }
  }
}
