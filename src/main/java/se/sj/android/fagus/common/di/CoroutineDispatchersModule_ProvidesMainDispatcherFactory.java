/*
 * Hands Dagger the CoroutineDispatcher from providesMainDispatcher on CoroutineDispatchersModule.
 * The factory has no dependencies, so create() returns one shared factory object to every caller.
 */
package se.sj.android.fagus.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchersModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutineDispatchersModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchersModule.INSTANCE.providesMainDispatcher());
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the single factory
   * is built lazily and just once.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatchersModule_ProvidesMainDispatcherFactory INSTANCE = new CoroutineDispatchersModule_ProvidesMainDispatcherFactory();
  }
}
