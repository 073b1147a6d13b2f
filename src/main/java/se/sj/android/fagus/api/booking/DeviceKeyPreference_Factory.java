/*
 * Creates DeviceKeyPreference objects for Dagger from an Android Context; get() resolves the
 * context and passes it to newInstance.
 */
package se.sj.android.fagus.api.booking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceKeyPreference_Factory implements Factory<DeviceKeyPreference> {
  private final Provider<Context> contextProvider;

  public DeviceKeyPreference_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceKeyPreference get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceKeyPreference_Factory create(Provider<Context> contextProvider) {
    return new DeviceKeyPreference_Factory(contextProvider);
  }

  /**
   * Builds straight from a given Context with no provider involved, returning a new object on
   * every call.
   */
  public static DeviceKeyPreference newInstance(Context context) {
    return new DeviceKeyPreference(context);
  }
}
