/*
 * Supplies a FileLocker from AppModule.provideFileLocker, which needs no inputs. The factory holds
 * no state, so create() returns one shared instance kept in a holder class.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.util.FileLocker;

public final class AppModule_ProvideFileLockerFactory implements Factory<FileLocker> {
  @Override
  public FileLocker get() {
    return provideFileLocker();
  }

  public static AppModule_ProvideFileLockerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileLocker provideFileLocker() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFileLocker());
  }

  /**
   * The holder class is initialised only when create() first reads INSTANCE, which gives lazy,
   * thread-safe creation of the single factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFileLockerFactory INSTANCE = new AppModule_ProvideFileLockerFactory();
  }
}
