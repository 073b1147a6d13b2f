/*
 * Dagger factory that supplies SharedPreferences built from an Android Context by
 * PersistenceModule. get resolves the context provider on each call and delegates to the static
 * method. That method can also be called directly with a Context already in hand.
 */
package se.sj.android.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideDefaultSharedPreferences$persistence_releaseFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideDefaultSharedPreferences$persistence_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences$persistence_release(contextProvider.get());
  }

  public static PersistenceModule_ProvideDefaultSharedPreferences$persistence_releaseFactory create(
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideDefaultSharedPreferences$persistence_releaseFactory(contextProvider);
  }

  public static SharedPreferences provideDefaultSharedPreferences$persistence_release(
      Context context) {
    // Throws if the module returns null, so injected SharedPreferences are never null.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.provideDefaultSharedPreferences$persistence_release(context));
  }
}
