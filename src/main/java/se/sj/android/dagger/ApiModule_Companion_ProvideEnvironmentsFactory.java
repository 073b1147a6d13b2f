/*
 * Dagger factory with no inputs that returns the map of environments from
 * ApiModule.Companion.provideEnvironments.
 */
package se.sj.android.dagger;

import com.melsanor.apputils.common.collect.ImmutableMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.api.Environment;

public final class ApiModule_Companion_ProvideEnvironmentsFactory implements Factory<ImmutableMap<String, Environment>> {
  @Override
  public ImmutableMap<String, Environment> get() {
    return provideEnvironments();
  }

  /**
   * Returns the shared instance from InstanceHolder, since a factory without dependencies has no
   * state that differs between callers.
   */
  public static ApiModule_Companion_ProvideEnvironmentsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImmutableMap<String, Environment> provideEnvironments() {
    return Preconditions.checkNotNullFromProvides(ApiModule.Companion.provideEnvironments());
  }

  /**
   * Holder class, so INSTANCE is built on the first use of create, when the JVM initializes this
   * nested class.
   */
  private static final class InstanceHolder {
    private static final ApiModule_Companion_ProvideEnvironmentsFactory INSTANCE = new ApiModule_Companion_ProvideEnvironmentsFactory();
  }
}
