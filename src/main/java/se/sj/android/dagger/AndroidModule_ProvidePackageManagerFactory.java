/*
 * Dagger factory that gets the PackageManager from the Context supplied by its provider, via
 * AndroidModule.providePackageManager.
 */
package se.sj.android.dagger;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Goes through the module on every call; no PackageManager is stored here.
   */
  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }

  /**
   * Creates a new factory on each call; construction only stores its arguments.
   */
  public static AndroidModule_ProvidePackageManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  /**
   * Fails with a NullPointerException from checkNotNullFromProvides if the module method returns
   * null.
   */
  public static PackageManager providePackageManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
