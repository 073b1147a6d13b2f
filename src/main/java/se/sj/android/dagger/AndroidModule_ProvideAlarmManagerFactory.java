/*
 * Dagger factory that gets an AlarmManager by handing the Context from its provider to
 * AndroidModule.provideAlarmManager.
 */
package se.sj.android.dagger;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAlarmManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context provider and calls the module on every call; this factory keeps no value of
   * its own.
   */
  @Override
  public AlarmManager get() {
    return provideAlarmManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideAlarmManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of returning it.
   */
  public static AlarmManager provideAlarmManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmManager(context));
  }
}
