/*
 * Dagger factory for NotificationHandler that builds a new handler from a PackageManager and a
 * Moshi instance. get pulls both from their providers on every call, and newInstance lets code
 * build one directly from ready values.
 */
package se.sj.android.navigation;

import android.content.pm.PackageManager;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHandler_Factory implements Factory<NotificationHandler> {
  private final Provider<PackageManager> mPackageManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public NotificationHandler_Factory(Provider<PackageManager> mPackageManagerProvider,
      Provider<Moshi> moshiProvider) {
    this.mPackageManagerProvider = mPackageManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * No caching here, so each call returns a separate NotificationHandler.
   */
  @Override
  public NotificationHandler get() {
    return newInstance(mPackageManagerProvider.get(), moshiProvider.get());
  }

  public static NotificationHandler_Factory create(Provider<PackageManager> mPackageManagerProvider,
      Provider<Moshi> moshiProvider) {
    return new NotificationHandler_Factory(mPackageManagerProvider, moshiProvider);
  }

  /**
   * Arguments go to the NotificationHandler constructor in this order.
   */
  public static NotificationHandler newInstance(PackageManager mPackageManager, Moshi moshi) {
    return new NotificationHandler(mPackageManager, moshi);
  }
}
