/*
 * Supplies IoExecutor instances. get() and newInstance() build a fresh one per call, while
 * create() hands out one shared factory.
 */
package se.sj.android.executor;

import dagger.internal.Factory;

public final class IoExecutor_Factory implements Factory<IoExecutor> {
  @Override
  public IoExecutor get() {
    return newInstance();
  }

  public static IoExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IoExecutor newInstance() {
    return new IoExecutor();
  }

  /**
   * This class is loaded on the first create() call, so the shared factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final IoExecutor_Factory INSTANCE = new IoExecutor_Factory();
  }
}
