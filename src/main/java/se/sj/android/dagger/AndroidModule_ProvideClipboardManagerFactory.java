/*
 * Supplies a ClipboardManager to the Dagger graph: get() takes a Context from the provider and
 * hands it, with the stored module, to the static provideClipboardManager, which asks
 * AndroidModule for the service and throws if that returns null. The static method lets callers
 * skip building a factory.
 */
package se.sj.android.dagger;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts provideClipboardManager to a Dagger Factory; a null system service is rejected.
 */
public final class AndroidModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideClipboardManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // Nothing is cached: each get() asks the module again.
    return provideClipboardManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideClipboardManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  public static ClipboardManager provideClipboardManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
