/*
 * Supplies a Moshi.Builder from AppModule.provideMoshiBuilder with no inputs. create() returns one
 * shared factory from a holder class, but each get() calls the module method again.
 */
package se.sj.android.dagger;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMoshiBuilderFactory implements Factory<Moshi.Builder> {
  @Override
  public Moshi.Builder get() {
    return provideMoshiBuilder();
  }

  public static AppModule_ProvideMoshiBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi.Builder provideMoshiBuilder() {
    // The builder produced here is what the Moshi factory consumes to make the Moshi instance.
    return Preconditions.checkNotNullFromProvides(AppModule.provideMoshiBuilder());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideMoshiBuilderFactory INSTANCE = new AppModule_ProvideMoshiBuilderFactory();
  }
}
