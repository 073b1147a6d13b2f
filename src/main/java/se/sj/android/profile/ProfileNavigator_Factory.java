/*
 * Supplies ProfileNavigator objects, which need no dependencies; get() builds a new one on each
 * call.
 */
package se.sj.android.profile;

import dagger.internal.Factory;

public final class ProfileNavigator_Factory implements Factory<ProfileNavigator> {
  @Override
  public ProfileNavigator get() {
    return newInstance();
  }

  public static ProfileNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileNavigator newInstance() {
    return new ProfileNavigator();
  }

  /**
   * The holder class defers creating the one shared factory until create() first runs, and JVM
   * class initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final ProfileNavigator_Factory INSTANCE = new ProfileNavigator_Factory();
  }
}
