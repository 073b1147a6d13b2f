/*
 * Unregisters a device in two calls run one after the other: first its automatically added train
 * subscriptions are deleted, then its device registration.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.Link;

import se.sj.android.SJApplication;
import se.sj.android.api.services.RouteSubscriptionsApiService;

public class UnregisterDeviceFlow extends Flow<String, Void> {
	RouteSubscriptionsApiService mService;

	public UnregisterDeviceFlow(Context context) {
		super(context);

		mService = SJApplication.getSjComponent(context).getRouteSubscriptionsApiService();
	}

	@Override
	protected Chain<Void> createChain(final String deviceId) {
		// The chain starts with null because both links use only the device id captured from
		// createChain.
		return new Chain<Void>(null)
				// Delete train update subscriptions
				.link(new Link<Void, Void>() {
					@Override
					public void async(Void input, ICallback<Void> callback) {
						// Completion of the delete becomes a null success and an error goes to
						// callback.onError. The registration delete is the next link in the chain.
						mService.deleteAutoAddedTrainSubscriptions(deviceId).subscribe(() -> callback.onSuccess(null), callback::onError);
					}
				})
				.link(new Link<Void, Void>() {
					@Override
					public void async(Void input, ICallback<Void> callback) {
						mService.deleteUserDeviceRegistration(deviceId).subscribe(() -> callback.onSuccess(null), callback::onError);
					}
				});
	}
}
