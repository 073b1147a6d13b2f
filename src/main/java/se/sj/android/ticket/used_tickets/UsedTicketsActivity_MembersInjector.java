/*
 * Fills the single appNavigator field of a UsedTicketsActivity from a Navigator provider.
 * injectMembers resolves the provider once per call and delegates to the static
 * injectAppNavigator, which assigns the field directly and can also be used on its own.
 */
package se.sj.android.ticket.used_tickets;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;

public final class UsedTicketsActivity_MembersInjector implements MembersInjector<UsedTicketsActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  public UsedTicketsActivity_MembersInjector(Provider<Navigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<UsedTicketsActivity> create(
      Provider<Navigator> appNavigatorProvider) {
    return new UsedTicketsActivity_MembersInjector(appNavigatorProvider);
  }

  @Override
  public void injectMembers(UsedTicketsActivity instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.used_tickets.UsedTicketsActivity.appNavigator")
  public static void injectAppNavigator(UsedTicketsActivity instance, Navigator appNavigator) {
    // Direct assignment requires the field to be at least package-visible.
    instance.appNavigator = appNavigator;
  }
}
