/*
 * Builds the Moshi instance by taking a Moshi.Builder from its provider and handing it to
 * AppModule.Companion.provideMoshi, so the builder binding must be resolvable before Moshi can be
 * produced.
 */
package se.sj.android.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideMoshiFactory implements Factory<Moshi> {
  private final Provider<Moshi.Builder> moshiBuilderProvider;

  public AppModule_Companion_ProvideMoshiFactory(Provider<Moshi.Builder> moshiBuilderProvider) {
    this.moshiBuilderProvider = moshiBuilderProvider;
  }

  @Override
  public Moshi get() {
    return provideMoshi(moshiBuilderProvider.get());
  }

  public static AppModule_Companion_ProvideMoshiFactory create(
      Provider<Moshi.Builder> moshiBuilderProvider) {
    return new AppModule_Companion_ProvideMoshiFactory(moshiBuilderProvider);
  }

  public static Moshi provideMoshi(Moshi.Builder moshiBuilder) {
    // Rejects a null Moshi with NullPointerException before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideMoshi(moshiBuilder));
  }
}
