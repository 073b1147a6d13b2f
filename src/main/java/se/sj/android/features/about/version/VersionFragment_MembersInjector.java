/*
 * Sets the presenter field of a VersionFragment, taking a value from the held provider on each
 * injectMembers call. The static injectPresenter lets a component assign a presenter it already
 * has without building this injector.
 */
package se.sj.android.features.about.version;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionFragment_MembersInjector implements MembersInjector<VersionFragment> {
  private final Provider<VersionPresenter> presenterProvider;

  public VersionFragment_MembersInjector(Provider<VersionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VersionFragment> create(
      Provider<VersionPresenter> presenterProvider) {
    return new VersionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VersionFragment instance) {
    // presenterProvider.get() runs once per injection. Whether fragments share one presenter
    // therefore depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.about.version.VersionFragment.presenter")
  public static void injectPresenter(VersionFragment instance, VersionPresenter presenter) {
    instance.presenter = presenter;
  }
}
