/*
 * Supplies a Set of Retrofit Converter.Factory from
 * NetModule.Companion.provideConverterFactories$sj_release, which takes no inputs; the set matches
 * the Set<Converter.Factory> input of the Retrofit builder factory in this package.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import retrofit2.Converter;

public final class NetModule_Companion_ProvideConverterFactories$sj_releaseFactory implements Factory<Set<Converter.Factory>> {
  @Override
  public Set<Converter.Factory> get() {
    return provideConverterFactories$sj_release();
  }

  public static NetModule_Companion_ProvideConverterFactories$sj_releaseFactory create() {
    // The factory holds no state, so the single holder instance is returned on each create().
    return InstanceHolder.INSTANCE;
  }

  public static Set<Converter.Factory> provideConverterFactories$sj_release() {
    // A null set fails with NullPointerException; an empty set passes the check.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideConverterFactories$sj_release());
  }

  private static final class InstanceHolder {
    private static final NetModule_Companion_ProvideConverterFactories$sj_releaseFactory INSTANCE = new NetModule_Companion_ProvideConverterFactories$sj_releaseFactory();
  }
}
