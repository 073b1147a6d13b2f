/*
 * Builds a TrafficPresenterImpl for Dagger by taking a TrafficModel from the stored provider each
 * time get is called, so each call constructs a new presenter around whatever model the provider
 * returns.
 */
package se.sj.android.traffic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrafficPresenterImpl_Factory implements Factory<TrafficPresenterImpl> {
  private final Provider<TrafficModel> modelProvider;

  public TrafficPresenterImpl_Factory(Provider<TrafficModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public TrafficPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static TrafficPresenterImpl_Factory create(Provider<TrafficModel> modelProvider) {
    return new TrafficPresenterImpl_Factory(modelProvider);
  }

  public static TrafficPresenterImpl newInstance(TrafficModel model) {
    return new TrafficPresenterImpl(model);
  }
}
