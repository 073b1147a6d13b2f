/*
 * Supplies a Parcelable ObjectCache by taking a Context from its provider and passing it to
 * AppModule.provideObjectCache, rejecting a null result. get() resolves the Context on each call,
 * while the static provideObjectCache lets callers that already hold a Context skip the provider.
 */
package se.sj.android.dagger;

import android.content.Context;
import android.os.Parcelable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.util.cache.ObjectCache;

public final class AppModule_ProvideObjectCacheFactory implements Factory<ObjectCache<Parcelable>> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideObjectCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ObjectCache<Parcelable> get() {
    return provideObjectCache(contextProvider.get());
  }

  public static AppModule_ProvideObjectCacheFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideObjectCacheFactory(contextProvider);
  }

  public static ObjectCache<Parcelable> provideObjectCache(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideObjectCache(context));
  }
}
