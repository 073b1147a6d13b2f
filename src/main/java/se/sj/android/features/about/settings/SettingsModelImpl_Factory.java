/*
 * Creates SettingsModelImpl objects with no inputs. create returns a single factory kept in the
 * nested holder class and built when that class is first loaded. get delegates to newInstance,
 * which constructs a new model each time.
 */
package se.sj.android.features.about.settings;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsModelImpl_Factory implements Factory<SettingsModelImpl> {
  @Override
  public SettingsModelImpl get() {
    return newInstance();
  }

  public static SettingsModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsModelImpl newInstance() {
    return new SettingsModelImpl();
  }

  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final SettingsModelImpl_Factory INSTANCE = new SettingsModelImpl_Factory();
  }
}
