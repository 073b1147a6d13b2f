/*
 * Fills the appNavigator field of an ImportBookingActivity through Dagger members injection.
 * injectMembers reads one Navigator from the provider given at construction and hands it to the
 * static setter, which writes the field directly.
 */
package se.sj.android.ticket.import_booking;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;

public final class ImportBookingActivity_MembersInjector implements MembersInjector<ImportBookingActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  public ImportBookingActivity_MembersInjector(Provider<Navigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<ImportBookingActivity> create(
      Provider<Navigator> appNavigatorProvider) {
    return new ImportBookingActivity_MembersInjector(appNavigatorProvider);
  }

  @Override
  public void injectMembers(ImportBookingActivity instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.import_booking.ImportBookingActivity.appNavigator")
  public static void injectAppNavigator(ImportBookingActivity instance, Navigator appNavigator) {
    // Direct assignment from this class needs the field to be visible from this package, so it
    // cannot be private.
    instance.appNavigator = appNavigator;
  }
}
