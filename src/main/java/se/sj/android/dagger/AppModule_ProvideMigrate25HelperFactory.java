/*
 * Supplies a Migrate25.Helper from AppModule.provideMigrate25Helper, which needs no inputs. The
 * stateless factory is shared through a holder class, while each get() still calls the module
 * method.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.persistence.migrations.Migrate25;

public final class AppModule_ProvideMigrate25HelperFactory implements Factory<Migrate25.Helper> {
  @Override
  public Migrate25.Helper get() {
    return provideMigrate25Helper();
  }

  public static AppModule_ProvideMigrate25HelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migrate25.Helper provideMigrate25Helper() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideMigrate25Helper());
  }

  /**
   * Initialised on the first create() call, giving one lazily built factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideMigrate25HelperFactory INSTANCE = new AppModule_ProvideMigrate25HelperFactory();
  }
}
