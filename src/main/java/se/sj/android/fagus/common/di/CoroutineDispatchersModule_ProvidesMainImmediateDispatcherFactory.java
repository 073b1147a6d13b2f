/*
 * Hands Dagger the CoroutineDispatcher returned by providesMainImmediateDispatcher on
 * CoroutineDispatchersModule. Since the factory takes no inputs, create() returns one shared
 * factory object instead of building a new one.
 */
package se.sj.android.fagus.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainImmediateDispatcher();
  }

  public static CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainImmediateDispatcher() {
    // Any null from the module method is rejected with a NullPointerException before the
    // dispatcher is returned.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatchersModule.INSTANCE.providesMainImmediateDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory INSTANCE = new CoroutineDispatchersModule_ProvidesMainImmediateDispatcherFactory();
  }
}
