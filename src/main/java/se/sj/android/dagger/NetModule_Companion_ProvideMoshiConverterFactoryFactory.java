/*
 * Turns a Moshi instance, resolved from moshiProvider on each get(), into a MoshiConverterFactory
 * by delegating to NetModule's companion object. The static provide method lets callers skip the
 * provider entirely.
 */
package se.sj.android.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Supplies the MoshiConverterFactory that Retrofit builders add last.
 */
public final class NetModule_Companion_ProvideMoshiConverterFactoryFactory implements Factory<MoshiConverterFactory> {
  /**
   * Source of the Moshi handed to the converter; it is resolved inside get(), not at construction.
   */
  private final Provider<Moshi> moshiProvider;

  public NetModule_Companion_ProvideMoshiConverterFactoryFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    return provideMoshiConverterFactory(moshiProvider.get());
  }

  public static NetModule_Companion_ProvideMoshiConverterFactoryFactory create(Provider<Moshi> moshiProvider) {
    return new NetModule_Companion_ProvideMoshiConverterFactoryFactory(moshiProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the companion returns null instead of
   * a converter factory.
   */
  public static MoshiConverterFactory provideMoshiConverterFactory(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideMoshiConverterFactory(moshi));
  }
}
