/*
 * Dagger factory that gets a LocalBroadcastManager for the Context supplied by its provider,
 * through AndroidModule.provideLocalBroadcastManager.
 */
package se.sj.android.dagger;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLocalBroadcastManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context provider is read anew and the module method is invoked on every call; this class
   * holds no result.
   */
  @Override
  public LocalBroadcastManager get() {
    return provideLocalBroadcastManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideLocalBroadcastManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  /**
   * Static so that callers with a module and a Context in hand can skip the provider. A null
   * result makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static LocalBroadcastManager provideLocalBroadcastManager(AndroidModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalBroadcastManager(context));
  }
}
