/*
 * Supplies the default CoroutineDispatcher from CoroutineDispatchersModule to Dagger; get() and
 * the static providesDefaultDispatcher() both ask the module object, and a null result fails.
 */
package se.sj.android.fagus.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * This factory has no dependencies, so one shared instance held by InstanceHolder is handed out by
 * create().
 */
public final class CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    // checkNotNullFromProvides throws if the module returns null, since the binding is non-null.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchersModule.INSTANCE.providesDefaultDispatcher());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, so create() needs no locking to share one
     * instance.
     */
    private static final CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory();
  }
}
