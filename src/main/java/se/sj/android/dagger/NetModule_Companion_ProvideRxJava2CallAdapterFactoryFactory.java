/*
 * Supplies a Retrofit CallAdapter.Factory from
 * NetModule.Companion.provideRxJava2CallAdapterFactory, which needs no inputs, so a single shared
 * factory instance is handed out.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class NetModule_Companion_ProvideRxJava2CallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  @Override
  public CallAdapter.Factory get() {
    return provideRxJava2CallAdapterFactory();
  }

  public static NetModule_Companion_ProvideRxJava2CallAdapterFactoryFactory create() {
    // Holder class initialization runs once, so create() always returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static CallAdapter.Factory provideRxJava2CallAdapterFactory() {
    // A null adapter factory throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideRxJava2CallAdapterFactory());
  }

  private static final class InstanceHolder {
    private static final NetModule_Companion_ProvideRxJava2CallAdapterFactoryFactory INSTANCE = new NetModule_Companion_ProvideRxJava2CallAdapterFactoryFactory();
  }
}
