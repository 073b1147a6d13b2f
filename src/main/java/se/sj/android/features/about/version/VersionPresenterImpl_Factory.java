/*
 * Creates VersionPresenterImpl instances wired to a VersionModel taken from the held provider at
 * each get call. create and newInstance offer the same steps as static entry points.
 */
package se.sj.android.features.about.version;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionPresenterImpl_Factory implements Factory<VersionPresenterImpl> {
  private final Provider<VersionModel> modelProvider;

  public VersionPresenterImpl_Factory(Provider<VersionModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public VersionPresenterImpl get() {
    // A new presenter is built on every get, paired with whatever model the provider yields at
    // that moment.
    return newInstance(modelProvider.get());
  }

  public static VersionPresenterImpl_Factory create(Provider<VersionModel> modelProvider) {
    return new VersionPresenterImpl_Factory(modelProvider);
  }

  public static VersionPresenterImpl newInstance(VersionModel model) {
    return new VersionPresenterImpl(model);
  }
}
