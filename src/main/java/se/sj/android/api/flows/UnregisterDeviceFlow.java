package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import retrofit2.Call;

import se.sj.android.api.services.RouteSubscriptionsApiService;

/**
 * Removes the device's automatic train subscriptions before its registration, in that order; if
 * the first call fails, the registration is not deleted.
 */
public class UnregisterDeviceFlow extends Flow<String, Void> {
	RouteSubscriptionsApiService mService;

	public UnregisterDeviceFlow(Context context) {
		super(context);

		mService = new RouteSubscriptionsApiService(context);
	}

	@Override
	protected Chain<Void> createChain(final String deviceId) {
		return new Chain<>(null)
				// Delete train update subscriptions
				.link(new RetrofitLink<Void, Void>() {
					@Override
					protected Call<Void> createCall(Void input) throws Exception {
						return mService.deleteAutoAddedTrainSubscriptions(deviceId);
					}
				})
				.link(new RetrofitLink<Void, Void>() {
					@Override
					protected Call<Void> createCall(Void input) throws Exception {
						return mService.deleteUserDeviceRegistration(deviceId);
					}
				});
	}
}
