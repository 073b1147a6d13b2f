/*
 * Dagger factory for the sorted set of Migration objects; it needs no inputs. create always
 * returns one shared factory instance, held in a nested holder class. get still calls the module
 * method each time.
 */
package se.sj.android.persistence;

import com.melsanor.apputils.common.collect.ImmutableSortedSet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.persistence.migrations.Migration;

public final class PersistenceModule_ProvideMigrations$persistence_releaseFactory implements Factory<ImmutableSortedSet<Migration>> {
  @Override
  public ImmutableSortedSet<Migration> get() {
    return provideMigrations$persistence_release();
  }

  public static PersistenceModule_ProvideMigrations$persistence_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImmutableSortedSet<Migration> provideMigrations$persistence_release() {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.provideMigrations$persistence_release());
  }

  /**
   * The JVM initializes this class only on first access to INSTANCE, so the single instance is
   * created once, and class initialization handles concurrent callers.
   */
  private static final class InstanceHolder {
    private static final PersistenceModule_ProvideMigrations$persistence_releaseFactory INSTANCE = new PersistenceModule_ProvideMigrations$persistence_releaseFactory();
  }
}
