/*
 * Base service that turns each start command into a Completable from the subclass's handleIntent.
 * Each Completable is queued on a RunInSequenceHelper, and the service stops itself for that start
 * id once the work completes. The helper lives with the service instance and is disposed in
 * onDestroy.
 */
package se.sj.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Completable;

import se.sj.android.api.ErrorUtils;
import se.sj.android.util.CommonErrorUtils;
import se.sj.android.util.RunInSequenceHelper;

/**
 * Handles each started intent as a {@link Completable} and stops the service for that start id
 * once it has been handled.
 */
public abstract class ParallelIntentService extends Service
{
    /**
     * One helper is shared by all start ids of this instance, and errors from queued work go to
     * ErrorUtils::onRxError.
     */
    private final RunInSequenceHelper mHelper = new RunInSequenceHelper(ErrorUtils::onRxError);

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mHelper.dispose();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null makes the service start-only; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent == null) {
            // stopSelfResult stops the service only if startId is the latest start, so a null
            // intent never ends other pending commands early.
            stopSelfResult(startId);
            return START_REDELIVER_INTENT;
        }

        try {
            // defer delays calling handleIntent until the helper subscribes. The completion
            // callback then releases this start id.
            mHelper.add(Completable.defer(() -> handleIntent(intent)).subscribeOn(EnsureMainThreadScheduler.INSTANCE), () ->
            {
                stopSelfResult(startId);
            });
        } catch (Exception e) {
            // If queueing throws, the intent is logged to Crashlytics and the start id is stopped,
            // so a failed command does not keep the service alive.
            FirebaseCrashlytics salesforce = FirebaseCrashlytics.getInstance();
            salesforce.log(intent.toString());
            CommonErrorUtils.throwIfDebug(e);
            stopSelfResult(startId);
        }
        // START_REDELIVER_INTENT asks Android to restart the service with the last intent if it is
        // killed before that start id is stopped.
        return START_REDELIVER_INTENT;
    }

    protected abstract Completable handleIntent(Intent intent);
}
