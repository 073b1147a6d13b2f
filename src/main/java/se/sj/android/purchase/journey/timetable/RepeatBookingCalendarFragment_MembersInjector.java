/*
 * Injects the fragment's TransitionHelper field with Dagger. Each injectMembers call fetches a
 * helper from the provider and assigns it through the static injectTransitionHelper. The create
 * factory and the constructor only store the provider, so nothing is resolved until injection
 * runs.
 */
package se.sj.android.purchase.journey.timetable;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.transition.utils.TransitionHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepeatBookingCalendarFragment_MembersInjector implements MembersInjector<RepeatBookingCalendarFragment> {
  private final Provider<TransitionHelper> transitionHelperProvider;

  public RepeatBookingCalendarFragment_MembersInjector(Provider<TransitionHelper> transitionHelperProvider) {
    this.transitionHelperProvider = transitionHelperProvider;
  }

  public static MembersInjector<RepeatBookingCalendarFragment> create(
      Provider<TransitionHelper> transitionHelperProvider) {
    return new RepeatBookingCalendarFragment_MembersInjector(transitionHelperProvider);
  }

  @Override
  public void injectMembers(RepeatBookingCalendarFragment instance) {
    // Calls provider.get on every injection, so whether fragments share one helper depends on the
    // provider's scope.
    injectTransitionHelper(instance, transitionHelperProvider.get());
  }

  // The static setter lets other generated code assign the field directly. It requires the field
  // to be visible from this package.
  @InjectedFieldSignature("se.sj.android.purchase.journey.timetable.RepeatBookingCalendarFragment.transitionHelper")
  public static void injectTransitionHelper(RepeatBookingCalendarFragment instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }
}
