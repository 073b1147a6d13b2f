/*
 * Supplies a NotificationManager to Dagger. On each call, get() pulls a Context from the injected
 * provider and passes it, with the module, to the static provideNotificationManager, which callers
 * can also use directly.
 */
package se.sj.android.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts provideNotificationManager to a Dagger Factory; a null system service is rejected.
 */
public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  /**
   * Module instance that does the actual lookup; it is kept because provideNotificationManager is
   * an instance method, unlike the companion-based factories.
   */
  private final AndroidModule module;

  /**
   * Resolved only inside get(), so each call may receive whatever Context the graph supplies at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideNotificationManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so
   * injection fails here rather than at first use.
   */
  public static NotificationManager provideNotificationManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
