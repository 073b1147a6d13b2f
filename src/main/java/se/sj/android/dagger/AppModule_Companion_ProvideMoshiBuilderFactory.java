/*
 * Supplies a Moshi.Builder from AppModule.Companion.provideMoshiBuilder, which takes no inputs, so
 * one shared factory instance can serve every caller.
 */
package se.sj.android.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_Companion_ProvideMoshiBuilderFactory implements Factory<Moshi.Builder> {
  @Override
  public Moshi.Builder get() {
    return provideMoshiBuilder();
  }

  public static AppModule_Companion_ProvideMoshiBuilderFactory create() {
    // The holder class is initialized once, on first use, so every create() returns the same
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static Moshi.Builder provideMoshiBuilder() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideMoshiBuilder());
  }

  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideMoshiBuilderFactory INSTANCE = new AppModule_Companion_ProvideMoshiBuilderFactory();
  }
}
