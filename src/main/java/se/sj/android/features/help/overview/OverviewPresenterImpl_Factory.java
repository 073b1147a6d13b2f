/*
 * Supplies OverviewPresenterImpl objects to Dagger, building each one around an OverviewModel
 * taken from the stored Provider. get makes a new presenter on every call. newInstance builds one
 * from a model the caller already holds, without going through the Provider.
 */
package se.sj.android.features.help.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewPresenterImpl_Factory implements Factory<OverviewPresenterImpl> {
  private final Provider<OverviewModel> modelProvider;

  public OverviewPresenterImpl_Factory(Provider<OverviewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public OverviewPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static OverviewPresenterImpl_Factory create(Provider<OverviewModel> modelProvider) {
    return new OverviewPresenterImpl_Factory(modelProvider);
  }

  public static OverviewPresenterImpl newInstance(OverviewModel model) {
    return new OverviewPresenterImpl(model);
  }
}
