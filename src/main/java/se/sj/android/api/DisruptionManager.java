/*
 * Polls the app-status service while the app is in the foreground and caches two ApiStatus values.
 * It also copies the invoice fee, the repeat-booking flag and the seatmap version into
 * Preferences. refresh() starts a request only when none is in flight, and each result schedules
 * the next refresh through a main-looper Handler: 15 minutes after success, one minute after
 * failure. An APP_ACTIVE local broadcast also triggers refresh(), and a change in either cached
 * status sends a DISRUPTION_CHANGE local broadcast. getInstance() lazily creates one shared
 * instance.
 */
package se.sj.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import retrofit2.Call;

import se.sj.android.SJApplication;
import se.sj.android.api.objects.ApiStatus;
import se.sj.android.api.objects.ApiStatuses;
import se.sj.android.api.services.AppStatusApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.CompareUtils;

import timber.log.Timber;

public class DisruptionManager implements Handler.Callback {

    private static final int MSG_REFRESH = 1;

    private static DisruptionManager sInstance;

    private final Context mContext;
    private final AppStatusApiService mService;
    private final Preferences mPreferences;

    /**
     * Bound to the main looper with this class as its Callback, so delayed MSG_REFRESH messages
     * run refresh() on the main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * Both statuses read as OK until a successful response replaces them, so the getters never
     * return null.
     */
    private ApiStatus mSJApiStatus = ApiStatus.OK;
    private ApiStatus mSJMGStatus = ApiStatus.OK;

    /**
     * Non-null while a request is in flight; refresh() does nothing while it is set, and
     * onComplete clears it.
     */
    Call<ApiStatuses> mCall;

    public DisruptionManager(@NonNull Context context) {
        // The application context is kept because the instance is stored in a static field and
        // outlives any single component.
        mContext = context.getApplicationContext();
        mService = new AppStatusApiService(mContext);
        mPreferences = Preferences.getInstance(mContext);

        // If the app is not in the foreground here, nothing is sent and no retry is queued until
        // an APP_ACTIVE broadcast arrives.
        refresh();

        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            new Receiver(),
            new IntentFilter("se.sj.android.intent.action.APP_ACTIVE")
        );
    }

    /**
     * The first check skips locking once the instance exists, and the check inside the lock stops
     * two threads from each building one.
     */
    public static DisruptionManager getInstance(@NonNull Context context) {
        if (sInstance != null) {
            return sInstance;
        } else {
            synchronized (DisruptionManager.class) {
                if (sInstance == null) {
                    sInstance = new DisruptionManager(context);
                }

                return sInstance;
            }
        }
    }

    public void refresh() {
        // In the background no request is sent and nothing is rescheduled, so polling stops until
        // the next APP_ACTIVE broadcast.
        if (mCall == null && SJApplication.from(mContext).isInForeground()) {
            // Drops any pending scheduled refresh, so a refresh started early, for example by
            // APP_ACTIVE, does not run a second one soon after.
            mHandler.removeMessages(MSG_REFRESH);
            mCall = mService.getStatus(ApiUtils.getEnvironment(mContext));
            mCall.enqueue(new ParsedCallback<ApiStatuses>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    mCall = null;
                }

                @Override
                public void onSuccess(ApiStatuses status) {
                    super.onSuccess(status);
                    setStatus(status);
                    // 1000 * 60 * 15 = 900,000 ms, which is 15 minutes until the next poll.
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000 * 60 * 15);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.logException(t);
                    Timber.e(t, "Failed to fetch disruptions");
                    // 1000 * 60 = 60,000 ms, so a failed fetch is retried after one minute.
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000 * 60);
                }
            });
        }
    }

    /* package */ void setStatus(@Nullable ApiStatuses status) {
        // A null response is reported, and the preferences and cached statuses are left unchanged.
        if (status == null) {
            Timber.e("Status is null");
            ErrorUtils.throwIfDebug(new NullPointerException("Status == null"));
        } else {
            mPreferences.setInvoiceFee(status.invoiceFee);
            mPreferences.setRepeatBookingEnabled(status.repeatBookingEnabled);

            if (status.seatmap != null) {
                mPreferences.setSeatmapVersion(status.seatmap.version);
            }

            // A broadcast is sent only when at least one of the two statuses differs from its
            // cached value.
            if (!CompareUtils.equals(mSJApiStatus, status.sjapi) ||
                !CompareUtils.equals(mSJMGStatus, status.sjmg)) {
                // A null field keeps the previous cached value, so getSJApiStatus and
                // getSJMGStatus stay non-null.
                if (status.sjapi != null) {
                    mSJApiStatus = status.sjapi;
                } else {
                    ErrorUtils.throwIfDebug(new IllegalArgumentException(
                        "sjapi status is null"));
                }

                if (status.sjmg != null) {
                    mSJMGStatus = status.sjmg;
                } else {
                    ErrorUtils.throwIfDebug(new IllegalArgumentException(
                        "sjmg status is null"));
                }

                // Listeners receive no payload and read the new values back through the getters.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(
                    "se.sj.android.intent.action.DISRUPTION_CHANGE"));
            }
        }
    }

    @NonNull
    public ApiStatus getSJApiStatus() {
        return mSJApiStatus;
    }

    @NonNull
    public ApiStatus getSJMGStatus() {
        return mSJMGStatus;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH:
                refresh();
                return true;

            default:
                return false;
        }
    }

    /**
     * Registered in the constructor for APP_ACTIVE only, so any other action falls through without
     * effect.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "se.sj.android.intent.action.APP_ACTIVE":
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }
}
