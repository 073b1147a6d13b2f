/*
 * Exposes a Boolean binding for Dagger whose value comes from calling
 * provideDisableFragmentGetContextFix on DisableFragmentGetContextFixModule.INSTANCE afresh on
 * each get(). The factory holds no state, so create returns one shared instance kept in the lazily
 * loaded InstanceHolder class.
 */
package se.sj.android.travelmode;

import dagger.internal.Factory;

public final class DisableFragmentGetContextFixModule_ProvideDisableFragmentGetContextFixFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideDisableFragmentGetContextFix();
  }

  public static DisableFragmentGetContextFixModule_ProvideDisableFragmentGetContextFixFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideDisableFragmentGetContextFix() {
    return DisableFragmentGetContextFixModule.INSTANCE.provideDisableFragmentGetContextFix();
  }

  private static final class InstanceHolder {
    private static final DisableFragmentGetContextFixModule_ProvideDisableFragmentGetContextFixFactory INSTANCE = new DisableFragmentGetContextFixModule_ProvideDisableFragmentGetContextFixFactory();
  }
}
