/*
 * Fills the four injectable fields of a BasicIntravelModeFragment from providers given at
 * construction. create and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers pulls one value from each provider and passes it to the
 * matching static inject method. Those static methods assign the fragment's fields directly, so
 * the fields must stay reachable from this package and non-final. Each static method can also be
 * called on its own to set a single field.
 */
package se.sj.android.intravelmode.basic;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;
import se.sj.android.intravelmode.mvp.InTravelModePresenter;
import se.sj.android.repositories.SurveyRepository;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BasicIntravelModeFragment_MembersInjector implements MembersInjector<BasicIntravelModeFragment> {
  // Each provider is read once per injectMembers call, so whether two fragments share an instance
  // depends on how the provider behind it hands out values.
  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<InTravelModePresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public BasicIntravelModeFragment_MembersInjector(Provider<SJAnalytics> analyticsProvider, Provider<InTravelModePresenter> presenterProvider, Provider<Navigator> navigatorProvider, Provider<SurveyRepository> surveyRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  public static MembersInjector<BasicIntravelModeFragment> create(Provider<SJAnalytics> analyticsProvider, Provider<InTravelModePresenter> presenterProvider, Provider<Navigator> navigatorProvider, Provider<SurveyRepository> surveyRepositoryProvider) {
    return new BasicIntravelModeFragment_MembersInjector(analyticsProvider, presenterProvider, navigatorProvider, surveyRepositoryProvider);
  }

  @Override
  public void injectMembers(BasicIntravelModeFragment instance) {
    // Fields are set in a fixed order: analytics, presenter, navigator, then survey repository. If
    // a provider throws, the fields after it stay unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
  }

  // The annotation records the qualified name of the fragment field this method writes, so the
  // string has to match that field if it is renamed.
  @InjectedFieldSignature("se.sj.android.intravelmode.basic.BasicIntravelModeFragment.analytics")
  public static void injectAnalytics(BasicIntravelModeFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.basic.BasicIntravelModeFragment.presenter")
  public static void injectPresenter(BasicIntravelModeFragment instance, InTravelModePresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.basic.BasicIntravelModeFragment.navigator")
  public static void injectNavigator(BasicIntravelModeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.intravelmode.basic.BasicIntravelModeFragment.surveyRepository")
  public static void injectSurveyRepository(BasicIntravelModeFragment instance, SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }
}
