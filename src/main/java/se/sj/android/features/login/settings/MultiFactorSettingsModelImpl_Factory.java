/*
 * Builds MultiFactorSettingsModelImpl, which takes no dependencies. create() always returns the
 * one shared factory, while get() makes a new model on each call.
 */
package se.sj.android.features.login.settings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MultiFactorSettingsModelImpl_Factory implements Factory<MultiFactorSettingsModelImpl> {
  @Override
  public MultiFactorSettingsModelImpl get() {
    return newInstance();
  }

  public static MultiFactorSettingsModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiFactorSettingsModelImpl newInstance() {
    return new MultiFactorSettingsModelImpl();
  }

  // The holder class delays building the shared factory until create() first reads INSTANCE.
  private static final class InstanceHolder {
    private static final MultiFactorSettingsModelImpl_Factory INSTANCE = new MultiFactorSettingsModelImpl_Factory();
  }
}
