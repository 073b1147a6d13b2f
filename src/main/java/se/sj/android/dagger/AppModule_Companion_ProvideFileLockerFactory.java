/*
 * Dagger factory with no inputs that gets a FileLocker from AppModule.Companion.provideFileLocker.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.util.FileLocker;

public final class AppModule_Companion_ProvideFileLockerFactory implements Factory<FileLocker> {
  /**
   * Each call asks the companion method again, and that method decides whether the same FileLocker
   * comes back.
   */
  @Override
  public FileLocker get() {
    return provideFileLocker();
  }

  public static AppModule_Companion_ProvideFileLockerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileLocker provideFileLocker() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFileLocker());
  }

  /**
   * INSTANCE is created when this nested class is first loaded, which happens on the first call to
   * create.
   */
  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideFileLockerFactory INSTANCE = new AppModule_Companion_ProvideFileLockerFactory();
  }
}
