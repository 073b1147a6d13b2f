/*
 * Migrates a device's data from an old device id, which is the flow's input. The chain first
 * deletes the train subscriptions registered under the old id. It then runs the ticket migration
 * flow, and finally unregisters the old id through a nested flow. The first and last steps swallow
 * their errors so the chain carries on. When the whole flow succeeds, a preference flag records
 * that migration is done, while a flow error is only logged and leaves the flag unset.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;

import retrofit2.Call;

import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.preferences.Preferences;

import timber.log.Timber;

/**
 * Takes the old device id as parameter
 */
public class V4MigrationFlow extends Flow<String, Void> {

    final RouteSubscriptionsApiService mService;

    public V4MigrationFlow(Context context) {
        super(context);

        mService = new RouteSubscriptionsApiService(context);
    }

    @Override
    public void onSuccess(Void body) {
        super.onSuccess(body);

        // Mark migration as completed in preference
        Preferences.getInstance(context).setHasMigrated(true);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);

        Timber.e(t, "Failed to migrate subscriptions");
    }

    @Override
    protected Chain<Void> createChain(final String oldDeviceId) {
        return new Chain<>(oldDeviceId)
                .link(new RetrofitLink<String, Void>() {
                    @Override
                    protected Call<Void> createCall(String deviceId) throws Exception {
                        return mService.deleteTrainSubscriptions(deviceId);
                    }

                    @Override
                    protected boolean handleError(Throwable t) {
                        // Ignore the error and continue
                        return true;
                    }
                })
                // Migrate train tickets
                .link(new MigrateV4TicketsFlow(context))
                // Unregister old device id
                .link(new FlowLink<Void, String, Void>() {
                    @Override
                    public String getInput(Void unused) {
                        return oldDeviceId;
                    }

                    @Override
                    protected Flow<String, Void> createFlow(String input) {
                        return new UnregisterDeviceFlow(context);
                    }

                    @Override
                    protected boolean handleError(Throwable error) {
                        // Ignore the error and continue
                        return true;
                    }
                });
    }
}
