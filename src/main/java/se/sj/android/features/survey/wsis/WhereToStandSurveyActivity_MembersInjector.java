/*
 * Fills the injected field of a WhereToStandSurveyActivity: injectMembers takes a Navigator from
 * its provider and stores it in the activity's appNavigator field. The static injectAppNavigator
 * does the assignment itself, so it can also be called directly with a Navigator.
 */
package se.sj.android.features.survey.wsis;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;

public final class WhereToStandSurveyActivity_MembersInjector implements MembersInjector<WhereToStandSurveyActivity> {
  private final Provider<Navigator> appNavigatorProvider;

  public WhereToStandSurveyActivity_MembersInjector(Provider<Navigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<WhereToStandSurveyActivity> create(
      Provider<Navigator> appNavigatorProvider) {
    return new WhereToStandSurveyActivity_MembersInjector(appNavigatorProvider);
  }

  @Override
  public void injectMembers(WhereToStandSurveyActivity instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.survey.wsis.WhereToStandSurveyActivity.appNavigator")
  public static void injectAppNavigator(WhereToStandSurveyActivity instance,
      Navigator appNavigator) {
    // The field is written directly from this class, so appNavigator must not be private, and it
    // holds no value until injection has run.
    instance.appNavigator = appNavigator;
  }
}
