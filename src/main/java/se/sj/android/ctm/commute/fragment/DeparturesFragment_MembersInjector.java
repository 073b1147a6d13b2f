/*
 * Sets the navigator field of a DeparturesFragment. injectMembers asks the stored provider for a
 * Navigator and passes it to the static setter. The setter can also be called directly, as
 * DaggerCTMComponent does.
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
public final class DeparturesFragment_MembersInjector implements MembersInjector<DeparturesFragment> {
  private final Provider<Navigator> navigatorProvider;

  public DeparturesFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<DeparturesFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new DeparturesFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(DeparturesFragment instance) {
    // The provider is queried on every call, so each injection gets the provider's current result.
    injectNavigator(instance, navigatorProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.fragment.DeparturesFragment.navigator")
  public static void injectNavigator(DeparturesFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
