/*
 * Registers this device with the route-subscriptions service. The first link builds the
 * registration payload from the context on a background thread. The second link sends it as a
 * Retrofit call whose response has no body. The service client is created once, in the
 * constructor, and reused by every chain this flow builds.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import retrofit2.Call;

import se.sj.android.api.objects.DeviceRegistrationParameter;
import se.sj.android.api.services.RouteSubscriptionsApiService;

/**
 * Flow for registering the user's device for route subscriptions.
 */
public class RegisterUserDeviceFlow extends Flow<Void, Void> {
	RouteSubscriptionsApiService mService;

	public RegisterUserDeviceFlow(Context context) {
		super(context);
		// Built before any chain runs, so createCall can use it without a null check.
		mService = new RouteSubscriptionsApiService(context);
	}

	@Override
	protected Chain<Void> createChain(Void input) {
		//noinspection unchecked
		return new Chain<>(null)
				.link(new BackgroundLink<Void, DeviceRegistrationParameter>() {
					@Override
					protected DeviceRegistrationParameter performWork(Void parameter) throws Exception {
						return new DeviceRegistrationParameter(context);
					}
				})
				.link(new RetrofitLink<DeviceRegistrationParameter, Void>() {
					@Override
					protected Call<Void> createCall(DeviceRegistrationParameter input) throws Exception {
						// The call is only created here; the Retrofit link sends it, and the
						// flow's output is Void.
						return mService.registerUserDevice(input);
					}
				});
	}
}
