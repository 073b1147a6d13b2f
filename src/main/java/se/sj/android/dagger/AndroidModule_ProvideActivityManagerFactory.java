/*
 * Supplies an ActivityManager to the Dagger graph: get() takes a Context from the provider and
 * hands it, with the stored module, to the static provideActivityManager, which asks AndroidModule
 * for the service and throws if that returns null. The static method lets callers skip building a
 * factory.
 */
package se.sj.android.dagger;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts provideActivityManager to a Dagger Factory; a null system service is rejected.
 */
public final class AndroidModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideActivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    // Nothing is cached: each get() asks the module again.
    return provideActivityManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideActivityManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  public static ActivityManager provideActivityManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityManager(context));
  }
}
