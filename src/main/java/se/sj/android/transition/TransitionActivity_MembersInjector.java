/*
 * Fills TransitionActivity's injected fields after the activity exists. injectMembers takes one
 * Navigator and one TransitionHelper from its providers and stores each through a static helper
 * that assigns the field directly.
 */
package se.sj.android.transition;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.transition.utils.TransitionHelper;

public final class TransitionActivity_MembersInjector implements MembersInjector<TransitionActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  public TransitionActivity_MembersInjector(
      Provider<Navigator> appNavigatorProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  public static MembersInjector<TransitionActivity> create(
      Provider<Navigator> appNavigatorProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    return new TransitionActivity_MembersInjector(appNavigatorProvider, transitionHelperProvider);
  }

  @Override
  public void injectMembers(TransitionActivity instance) {
    // Each call fetches new values from the providers, so injecting the same activity twice
    // replaces both fields.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectTransitionHelper(instance, transitionHelperProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.transition.TransitionActivity.appNavigator")
  public static void injectAppNavigator(TransitionActivity instance, Navigator appNavigator) {
    // A plain field write from the same package. It requires appNavigator to be non-private in
    // TransitionActivity and does no null check.
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.transition.TransitionActivity.transitionHelper")
  public static void injectTransitionHelper(
      TransitionActivity instance, TransitionHelper transitionHelper) {
    // The same direct assignment for transitionHelper, with the same visibility requirement.
    instance.transitionHelper = transitionHelper;
  }
}
