/*
 * Runs background sync requests that arrive as intents. Callers build the intent with
 * createSyncIntent, which sets the sync action and a URI of the form "table:<table name>" for a
 * model class; handleIntent passes that URI to sync. sync only acts on the stored propositions
 * table: with a logged-in customer it subscribes to the first emission of the proposition sync and
 * runs onComplete when that finishes or fails, and with no customer it runs onComplete at once.
 * Subscriptions are kept in a list so onDestroy can cancel them, together with any held flows.
 */
package se.sj.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melsanor.apputils.flows.Flow;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.model.Model;
import se.sj.android.model.Queries;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredProposition;

import timber.log.Timber;

public class LoaderService extends ParallelIntentService {

    private static final String ACTION_SYNC = "android.intent.action.SYNC";
    private static final String SCHEME_TABLE = "table";
    private static final String TABLE_STORED_PROPOSITIONS = SJDatabase.getTable(StoredProposition.class);

    private final List<Flow> mFlows = new ArrayList<>();
    private final List<Subscription> mSubscriptions = new ArrayList<>();


    /**
     * Starts the service with the intent from createSyncIntent, so the table name used by sync
     * comes from SJDatabase.getTable for the given model class.
     */
    public static <T extends Model> void startSync(Context context, Class<T> modelClass) {
        context.startService(createSyncIntent(context, modelClass));
    }

    public static <T extends Model> Intent createSyncIntent(Context context, Class<T> modelClass) {
        // Uri.fromParts puts the table name in the scheme-specific part with no fragment, which is
        // exactly what sync reads back and compares.
        return new Intent(context, LoaderService.class)
          .setAction(ACTION_SYNC)
          .setData(Uri.fromParts(SCHEME_TABLE, SJDatabase.getTable(modelClass), null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding work before clearing the lists, so a subscription still waiting on
        // the network does not call back into a destroyed service.
        ApiUtils.cancel(mFlows);
        mFlows.clear();
        ApiUtils.cancel(mSubscriptions);
        mSubscriptions.clear();
    }

    @Override
    protected void handleIntent(Intent intent, Runnable onComplete) {
        // Only the sync action is dispatched; a switch on a String throws NullPointerException if
        // the intent has no action.
        switch (intent.getAction()) {
            case ACTION_SYNC:
                sync(intent.getData(), onComplete);
                break;
        }
    }

    private void sync(Uri uri, final Runnable onComplete) {
        // Rejects any URI not built by createSyncIntent, such as one with a different scheme.
        if (!TextUtils.equals(uri.getScheme(), SCHEME_TABLE)) {
            throw new IllegalStateException("Unknow uri " + uri);
        }
        if (uri.getSchemeSpecificPart().equals(TABLE_STORED_PROPOSITIONS)) {
            //noinspection ConstantConditions
            LoggedInCustomer loggedInCustomer = AccountManager.getInstance(this).getLoggedInCustomer();
            if (loggedInCustomer == null) {
                onComplete.run();
            } else {
                // first() limits the sync to one emission, so onCompleted or onError runs once and
                // onComplete is invoked a single time.
                addSubscription(Queries.syncPropositions(this, loggedInCustomer).first().subscribe(
                  new Subscriber<Void>() {
                      @Override
                      public void onCompleted() {
                          onComplete.run();
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Errors are logged and then still reported as complete, so the caller's
                          // completion step runs even when the sync fails.
                          ErrorUtils.logException(e);
                          Timber.e(e, "Failed to sync propositions");
                          onComplete.run();
                      }

                      @Override
                      public void onNext(Void aVoid) {
                          // Do nothing
                      }
                  }
                ));
            }
        }
    }

    /**
     * Kept only so onDestroy can cancel it.
     */
    private void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

}
