/*
 * Builds StationRemarksPresenterImpl for Dagger from a RemarksModel and a Preferences object. get
 * pulls one value from each stored provider and passes them, model first, to newInstance, which
 * calls the constructor directly. Each get call therefore constructs a new presenter, and the
 * static newInstance allows building one from dependencies that are already at hand.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class StationRemarksPresenterImpl_Factory implements Factory<StationRemarksPresenterImpl> {
  private final Provider<RemarksModel> modelProvider;

  private final Provider<Preferences> preferencesProvider;

  public StationRemarksPresenterImpl_Factory(Provider<RemarksModel> modelProvider,
      Provider<Preferences> preferencesProvider) {
    this.modelProvider = modelProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StationRemarksPresenterImpl get() {
    return newInstance(modelProvider.get(), preferencesProvider.get());
  }

  public static StationRemarksPresenterImpl_Factory create(Provider<RemarksModel> modelProvider,
      Provider<Preferences> preferencesProvider) {
    return new StationRemarksPresenterImpl_Factory(modelProvider, preferencesProvider);
  }

  public static StationRemarksPresenterImpl newInstance(RemarksModel model,
      Preferences preferences) {
    return new StationRemarksPresenterImpl(model, preferences);
  }
}
