/*
 * Supplies a LocaleHelper built by AppModule from the Context taken from its provider. Every get()
 * fetches the context and calls the module method again; if that method returns null,
 * checkNotNullFromProvides throws instead of returning it.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.melsanor.apputils.common.util.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the Context read on each call so the module method gets it fresh.
 */
public final class AppModule_ProvideLocaleHelperFactory implements Factory<LocaleHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocaleHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleHelper get() {
    return provideLocaleHelper(contextProvider.get());
  }

  public static AppModule_ProvideLocaleHelperFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideLocaleHelperFactory(contextProvider);
  }

  public static LocaleHelper provideLocaleHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideLocaleHelper(context));
  }
}
