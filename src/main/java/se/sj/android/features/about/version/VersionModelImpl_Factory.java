/*
 * Builds VersionModelImpl objects from a device id string and a ProductFlavor, each pulled from
 * its own provider whenever get runs. newInstance does the construction, so a component already
 * holding both values can skip the providers.
 */
package se.sj.android.features.about.version;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionModelImpl_Factory implements Factory<VersionModelImpl> {
  private final Provider<String> deviceIdProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public VersionModelImpl_Factory(Provider<String> deviceIdProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public VersionModelImpl get() {
    // Both providers are queried on every call, device id first. newInstance always calls the
    // constructor, so each get yields a new VersionModelImpl.
    return newInstance(deviceIdProvider.get(), productFlavorProvider.get());
  }

  public static VersionModelImpl_Factory create(Provider<String> deviceIdProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new VersionModelImpl_Factory(deviceIdProvider, productFlavorProvider);
  }

  public static VersionModelImpl newInstance(String deviceId, ProductFlavor productFlavor) {
    return new VersionModelImpl(deviceId, productFlavor);
  }
}
