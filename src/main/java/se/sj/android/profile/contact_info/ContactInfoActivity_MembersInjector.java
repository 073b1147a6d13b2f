/*
 * Fills the appNavigator field of a ContactInfoActivity: injectMembers resolves a Navigator from
 * the stored provider and injectAppNavigator assigns it straight to the field, which therefore
 * must be visible within this package.
 */
package se.sj.android.profile.contact_info;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.sj.android.core.Navigator;

public final class ContactInfoActivity_MembersInjector implements MembersInjector<ContactInfoActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  public ContactInfoActivity_MembersInjector(Provider<Navigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<ContactInfoActivity> create(
      Provider<Navigator> appNavigatorProvider) {
    return new ContactInfoActivity_MembersInjector(appNavigatorProvider);
  }

  @Override
  public void injectMembers(ContactInfoActivity instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  /**
   * Static so callers already holding a Navigator can set the field without a provider.
   */
  public static void injectAppNavigator(ContactInfoActivity instance, Navigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
