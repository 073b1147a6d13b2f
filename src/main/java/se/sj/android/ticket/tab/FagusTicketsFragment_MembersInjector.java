/*
 * Sets five fields on an existing FagusTicketsFragment from five providers. injectMembers()
 * resolves each provider once per call and hands the value to a matching static injector, which
 * assigns the fragment field directly. Because another class writes them, those fields have to
 * stay visible to this package. The static injectors can also be called on their own by code that
 * resolves the values itself, and each is tagged with the fully qualified field it writes.
 */
package se.sj.android.ticket.tab;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.fagus.analytics.logging.Analytics;
import se.sj.android.ticket.shared.navigation.OldValidateTicketNavigator;
import se.sj.android.ticket.travelpass_details.navigation.OldTravelPassDetailsNavigator;
import se.sj.android.transition.utils.TransitionHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FagusTicketsFragment_MembersInjector implements MembersInjector<FagusTicketsFragment> {
  // Providers are held, not values, so each injectMembers call gets whatever its provider returns
  // at that moment, which is a new object unless the provider caches.
  private final Provider<OldValidateTicketNavigator> oldValidateTicketNavigatorProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  private final Provider<Navigator> appNavigatorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<OldTravelPassDetailsNavigator> oldTravelPassDetailsNavigatorProvider;

  public FagusTicketsFragment_MembersInjector(
      Provider<OldValidateTicketNavigator> oldValidateTicketNavigatorProvider,
      Provider<TransitionHelper> transitionHelperProvider, Provider<Navigator> appNavigatorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OldTravelPassDetailsNavigator> oldTravelPassDetailsNavigatorProvider) {
    this.oldValidateTicketNavigatorProvider = oldValidateTicketNavigatorProvider;
    this.transitionHelperProvider = transitionHelperProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.oldTravelPassDetailsNavigatorProvider = oldTravelPassDetailsNavigatorProvider;
  }

  public static MembersInjector<FagusTicketsFragment> create(
      Provider<OldValidateTicketNavigator> oldValidateTicketNavigatorProvider,
      Provider<TransitionHelper> transitionHelperProvider,
      Provider<Navigator> appNavigatorProvider, Provider<Analytics> analyticsProvider,
      Provider<OldTravelPassDetailsNavigator> oldTravelPassDetailsNavigatorProvider) {
    return new FagusTicketsFragment_MembersInjector(oldValidateTicketNavigatorProvider, transitionHelperProvider, appNavigatorProvider, analyticsProvider, oldTravelPassDetailsNavigatorProvider);
  }

  @Override
  public void injectMembers(FagusTicketsFragment instance) {
    // Assignments happen in the order below; a provider that throws stops injection midway and
    // leaves the later fields unset.
    injectOldValidateTicketNavigator(instance, oldValidateTicketNavigatorProvider.get());
    injectTransitionHelper(instance, transitionHelperProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectOldTravelPassDetailsNavigator(instance, oldTravelPassDetailsNavigatorProvider.get());
  }

  // The annotation names the exact field this method writes, by fully qualified class and field
  // name.
  @InjectedFieldSignature("se.sj.android.ticket.tab.FagusTicketsFragment.oldValidateTicketNavigator")
  public static void injectOldValidateTicketNavigator(FagusTicketsFragment instance,
      OldValidateTicketNavigator oldValidateTicketNavigator) {
    // Plain field assignment with no null check, so a null argument leaves the field null.
    instance.oldValidateTicketNavigator = oldValidateTicketNavigator;
  }

  @InjectedFieldSignature("se.sj.android.ticket.tab.FagusTicketsFragment.transitionHelper")
  public static void injectTransitionHelper(FagusTicketsFragment instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }

  // The field name appNavigator differs from its type Navigator; the method name follows the
  // field, not the type.
  @InjectedFieldSignature("se.sj.android.ticket.tab.FagusTicketsFragment.appNavigator")
  public static void injectAppNavigator(FagusTicketsFragment instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  @InjectedFieldSignature("se.sj.android.ticket.tab.FagusTicketsFragment.analytics")
  public static void injectAnalytics(FagusTicketsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  // Last field set by injectMembers; once that call completes, all five fields hold values
  // resolved during that single call.
  @InjectedFieldSignature("se.sj.android.ticket.tab.FagusTicketsFragment.oldTravelPassDetailsNavigator")
  public static void injectOldTravelPassDetailsNavigator(FagusTicketsFragment instance,
      OldTravelPassDetailsNavigator oldTravelPassDetailsNavigator) {
    instance.oldTravelPassDetailsNavigator = oldTravelPassDetailsNavigator;
  }
}
