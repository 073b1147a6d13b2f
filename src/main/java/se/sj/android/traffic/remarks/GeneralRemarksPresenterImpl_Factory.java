/*
 * Dagger factory that builds a GeneralRemarksPresenterImpl from providers of its model and
 * preferences. get pulls a fresh value from each provider and passes them to newInstance, which
 * simply calls the injected constructor.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

public final class GeneralRemarksPresenterImpl_Factory implements Factory<GeneralRemarksPresenterImpl> {
  private final Provider<RemarksModel> modelProvider;

  private final Provider<Preferences> preferencesProvider;

  public GeneralRemarksPresenterImpl_Factory(Provider<RemarksModel> modelProvider,
      Provider<Preferences> preferencesProvider) {
    this.modelProvider = modelProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GeneralRemarksPresenterImpl get() {
    // Nothing is cached here: each get call constructs a separate presenter, and any scoping comes
    // from whatever wraps this factory.
    return newInstance(modelProvider.get(), preferencesProvider.get());
  }

  public static GeneralRemarksPresenterImpl_Factory create(
      Provider<RemarksModel> modelProvider, Provider<Preferences> preferencesProvider) {
    return new GeneralRemarksPresenterImpl_Factory(modelProvider, preferencesProvider);
  }

  public static GeneralRemarksPresenterImpl newInstance(
      RemarksModel remarksModel, Preferences preferences) {
    return new GeneralRemarksPresenterImpl(remarksModel, preferences);
  }
}
