/*
 * Builds FeedbackIntentCreatorImpl for Dagger from eight providers kept in fields. The constructor
 * and create only store the providers, so no dependency is touched until get runs. get reads six
 * providers at once and wraps the device id and file logging tree providers in DoubleCheck.lazy,
 * so those two are resolved only when the created object first asks for them, and are then reused.
 * newInstance is the single place the constructor is called, so adding or reordering a constructor
 * parameter means changing newInstance and get together.
 */
package se.sj.android.customerservice;

import android.content.Context;

import com.melsanor.apputils.appcompat.util.FileLoggingTree;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;
import se.sj.android.filesystem.FileProviderAccess;
import se.sj.android.preferences.Preferences;
import se.sj.android.profile.repository.CustomerRepository;
import se.sj.android.util.LocationManager;

public final class FeedbackIntentCreatorImpl_Factory implements Factory<FeedbackIntentCreatorImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Passed on as a Lazy rather than read in get, so building the creator never calls this provider
   * up front.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Also wrapped lazily in get, so the file logging tree is obtained only when the created object
   * first reads it.
   */
  private final Provider<FileLoggingTree> fileLoggingTreeProvider;

  private final Provider<FileProviderAccess> fileProviderAccessProvider;

  private final Provider<ProductFlavor> productFlavorProvider;

  public FeedbackIntentCreatorImpl_Factory(Provider<Context> contextProvider,
      Provider<String> deviceIdProvider, Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<LocationManager> locationManagerProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.fileLoggingTreeProvider = fileLoggingTreeProvider;
    this.fileProviderAccessProvider = fileProviderAccessProvider;
    this.productFlavorProvider = productFlavorProvider;
  }

  @Override
  public FeedbackIntentCreatorImpl get() {
    // Each call yields a new FeedbackIntentCreatorImpl. The six eager providers are read once per
    // call, in argument order, while the two Lazy wrappers are made fresh per call and cache their
    // value only for that instance.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(deviceIdProvider), customerRepositoryProvider.get(), preferencesProvider.get(), locationManagerProvider.get(), DoubleCheck.lazy(fileLoggingTreeProvider), fileProviderAccessProvider.get(), productFlavorProvider.get());
  }

  public static FeedbackIntentCreatorImpl_Factory create(Provider<Context> contextProvider,
      Provider<String> deviceIdProvider, Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<LocationManager> locationManagerProvider,
      Provider<FileLoggingTree> fileLoggingTreeProvider,
      Provider<FileProviderAccess> fileProviderAccessProvider,
      Provider<ProductFlavor> productFlavorProvider) {
    return new FeedbackIntentCreatorImpl_Factory(contextProvider, deviceIdProvider, customerRepositoryProvider, preferencesProvider, locationManagerProvider, fileLoggingTreeProvider, fileProviderAccessProvider, productFlavorProvider);
  }

  /**
   * Static so that code already holding the values can build the object without going through
   * providers.
   */
  public static FeedbackIntentCreatorImpl newInstance(Context context, Lazy<String> deviceId,
      CustomerRepository customerRepository, Preferences preferences,
      LocationManager locationManager, Lazy<FileLoggingTree> fileLoggingTree,
      FileProviderAccess fileProviderAccess, ProductFlavor productFlavor) {
    return new FeedbackIntentCreatorImpl(context, deviceId, customerRepository, preferences, locationManager, fileLoggingTree, fileProviderAccess, productFlavor);
  }
}
