/*
 * Dagger factory that turns the Context from its provider into a ContentResolver through
 * AndroidModule.provideContentResolver.
 */
package se.sj.android.dagger;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideContentResolverFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No result is kept, so each call goes back to the module and the Context provider.
   */
  @Override
  public ContentResolver get() {
    return provideContentResolver(module, contextProvider.get());
  }

  /**
   * Builds a new factory on each call; the module and provider are only stored, not used, until
   * get runs.
   */
  public static AndroidModule_ProvideContentResolverFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver(AndroidModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
