/*
 * Dagger factory for LocaleHelper. get() resolves a Context from contextProvider on every call and
 * passes it to the static provideLocaleHelper, which calls the companion object directly, so no
 * module instance is held.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideLocaleHelperFactory implements Factory<LocaleHelper> {
  /**
   * Read lazily; constructing the factory does not touch the Context.
   */
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideLocaleHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleHelper get() {
    return provideLocaleHelper(contextProvider.get());
  }

  public static AppModule_Companion_ProvideLocaleHelperFactory create(Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideLocaleHelperFactory(contextProvider);
  }

  /**
   * A null from the companion method becomes a NullPointerException through
   * checkNotNullFromProvides.
   */
  public static LocaleHelper provideLocaleHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideLocaleHelper(context));
  }
}
