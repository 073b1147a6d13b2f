/*
 * Creates DeviceKeyManager objects for Dagger, each wrapping a DeviceKeyPreference that the stored
 * provider yields when get() runs.
 */
package se.sj.android.fagus.api.booking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceKeyManager_Factory implements Factory<DeviceKeyManager> {
  private final Provider<DeviceKeyPreference> deviceKeyPreferenceProvider;

  public DeviceKeyManager_Factory(Provider<DeviceKeyPreference> deviceKeyPreferenceProvider) {
    this.deviceKeyPreferenceProvider = deviceKeyPreferenceProvider;
  }

  @Override
  public DeviceKeyManager get() {
    // The preference is looked up at call time rather than when the factory is built, so the
    // provider is not touched until an instance is needed.
    return newInstance(deviceKeyPreferenceProvider.get());
  }

  public static DeviceKeyManager_Factory create(
      Provider<DeviceKeyPreference> deviceKeyPreferenceProvider) {
    return new DeviceKeyManager_Factory(deviceKeyPreferenceProvider);
  }

  public static DeviceKeyManager newInstance(DeviceKeyPreference deviceKeyPreference) {
    return new DeviceKeyManager(deviceKeyPreference);
  }
}
