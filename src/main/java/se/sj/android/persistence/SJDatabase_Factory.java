/*
 * Dagger factory that creates a new SJDatabase on each get call. It hands the database the
 * migration set wrapped in a Lazy instead of resolving it.
 */
package se.sj.android.persistence;

import com.melsanor.apputils.common.collect.ImmutableSortedSet;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.migrations.Migration;

public final class SJDatabase_Factory implements Factory<SJDatabase> {
  private final Provider<ImmutableSortedSet<Migration>> migrationsLazyProvider;

  public SJDatabase_Factory(Provider<ImmutableSortedSet<Migration>> migrationsLazyProvider) {
    this.migrationsLazyProvider = migrationsLazyProvider;
  }

  @Override
  public SJDatabase get() {
    // DoubleCheck.lazy defers the provider until the Lazy is first read and then keeps that value,
    // so each database resolves its migrations at most once.
    return newInstance(DoubleCheck.lazy(migrationsLazyProvider));
  }

  public static SJDatabase_Factory create(
      Provider<ImmutableSortedSet<Migration>> migrationsLazyProvider) {
    return new SJDatabase_Factory(migrationsLazyProvider);
  }

  public static SJDatabase newInstance(Lazy<ImmutableSortedSet<Migration>> migrationsLazy) {
    return new SJDatabase(migrationsLazy);
  }
}
