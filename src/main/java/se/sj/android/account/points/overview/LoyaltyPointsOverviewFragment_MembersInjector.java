/*
 * Writes a LoyaltyPointsOverViewPresenter into the presenter field of a
 * LoyaltyPointsOverviewFragment. Through create, a provider supplies the value on each
 * injectMembers call. DaggerLoyaltyPointsComponent instead calls the static injectPresenter
 * directly with a presenter it has just built.
 */
package se.sj.android.account.points.overview;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LoyaltyPointsOverviewFragment_MembersInjector implements MembersInjector<LoyaltyPointsOverviewFragment> {
  private final Provider<LoyaltyPointsOverViewPresenter> presenterProvider;

  public LoyaltyPointsOverviewFragment_MembersInjector(
      Provider<LoyaltyPointsOverViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoyaltyPointsOverviewFragment> create(
      Provider<LoyaltyPointsOverViewPresenter> presenterProvider) {
    return new LoyaltyPointsOverviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoyaltyPointsOverviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.account.points.overview.LoyaltyPointsOverviewFragment.presenter")
  public static void injectPresenter(
      LoyaltyPointsOverviewFragment instance, LoyaltyPointsOverViewPresenter presenter) {
    // This is a plain field assignment, so the fragment's presenter field cannot be private, and
    // it is replaced on every injection.
    instance.presenter = presenter;
  }
}
