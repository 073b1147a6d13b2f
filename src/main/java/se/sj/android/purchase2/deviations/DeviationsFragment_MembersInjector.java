/*
 * Fills the presenter field of a DeviationsFragment from a Provider, so the fragment receives its
 * DeviationsPresenter after it has been constructed rather than through its constructor.
 */
package se.sj.android.purchase2.deviations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviationsFragment_MembersInjector implements MembersInjector<DeviationsFragment> {
  private final Provider<DeviationsPresenter> presenterProvider;

  public DeviationsFragment_MembersInjector(Provider<DeviationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviationsFragment> create(Provider<DeviationsPresenter> presenterProvider) {
    return new DeviationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeviationsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This method is static, so a caller that already holds a presenter can set the field without a
   * provider; it assigns the field directly, which works only while that field is not private.
   */
  public static void injectPresenter(DeviationsFragment instance, DeviationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
