/*
 * Sets the navigator field of a NextDepartureFragment. injectMembers takes a Navigator from the
 * stored provider and passes it to the static setter. DaggerCTMComponent calls the setter directly
 * instead.
 */
package se.sj.android.ctm.commute.fragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NextDepartureFragment_MembersInjector implements MembersInjector<NextDepartureFragment> {
  private final Provider<Navigator> navigatorProvider;

  public NextDepartureFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NextDepartureFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new NextDepartureFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(NextDepartureFragment instance) {
    // One provider lookup per call; nothing is kept from earlier injections.
    injectNavigator(instance, navigatorProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.fragment.NextDepartureFragment.navigator")
  public static void injectNavigator(NextDepartureFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
