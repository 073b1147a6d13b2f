/*
 * Turns the Moshi.Builder from its provider into a Moshi through AppModule.provideMoshi, and that
 * Moshi is what CommutePersistenceImpl_Factory takes as input. Every get() fetches a builder and
 * calls the module method again, throwing if it returns null.
 */
package se.sj.android.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final Provider<Moshi.Builder> moshiBuilderProvider;

  public AppModule_ProvideMoshiFactory(Provider<Moshi.Builder> moshiBuilderProvider) {
    this.moshiBuilderProvider = moshiBuilderProvider;
  }

  @Override
  public Moshi get() {
    return provideMoshi(moshiBuilderProvider.get());
  }

  public static AppModule_ProvideMoshiFactory create(Provider<Moshi.Builder> moshiBuilderProvider) {
    return new AppModule_ProvideMoshiFactory(moshiBuilderProvider);
  }

  public static Moshi provideMoshi(Moshi.Builder moshiBuilder) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideMoshi(moshiBuilder));
  }
}
