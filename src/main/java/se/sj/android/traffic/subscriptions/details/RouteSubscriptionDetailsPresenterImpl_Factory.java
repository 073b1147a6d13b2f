/*
 * Builds the details presenter. get() takes a model and travel data from their providers and wraps
 * the device id provider in DoubleCheck.lazy, so the id is fetched only when the presenter first
 * needs it. newInstance() builds a presenter from values already in hand.
 */
package se.sj.android.traffic.subscriptions.details;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RouteSubscriptionDetailsPresenterImpl_Factory implements Factory<RouteSubscriptionDetailsPresenterImpl> {
  private final Provider<RouteSubscriptionDetailsModel> modelProvider;

  // This provider is not called in get(). It is only wrapped, so a device id lookup that is slow
  // or fails is deferred until the presenter uses the id.
  private final Provider<String> deviceIdProvider;

  private final Provider<TravelData> travelDataProvider;

  public RouteSubscriptionDetailsPresenterImpl_Factory(
      Provider<RouteSubscriptionDetailsModel> modelProvider, Provider<String> deviceIdProvider,
      Provider<TravelData> travelDataProvider) {
    this.modelProvider = modelProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.travelDataProvider = travelDataProvider;
  }

  @Override
  public RouteSubscriptionDetailsPresenterImpl get() {
    // The arguments follow the constructor's order: model, lazy device id, then travel data. Each
    // call gives a new presenter with its own Lazy, so the id is cached per presenter.
    return newInstance(modelProvider.get(), DoubleCheck.lazy(deviceIdProvider), travelDataProvider.get());
  }

  public static RouteSubscriptionDetailsPresenterImpl_Factory create(
      Provider<RouteSubscriptionDetailsModel> modelProvider, Provider<String> deviceIdProvider,
      Provider<TravelData> travelDataProvider) {
    return new RouteSubscriptionDetailsPresenterImpl_Factory(modelProvider, deviceIdProvider, travelDataProvider);
  }

  public static RouteSubscriptionDetailsPresenterImpl newInstance(
      RouteSubscriptionDetailsModel model, Lazy<String> deviceId, TravelData travelData) {
    return new RouteSubscriptionDetailsPresenterImpl(model, deviceId, travelData);
  }
}
