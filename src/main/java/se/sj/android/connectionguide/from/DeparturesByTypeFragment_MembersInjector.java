/*
 * Fills the presenter, analytics and survey repository fields of a DeparturesByTypeFragment.
 * injectMembers pulls one value from each stored provider and hands it to one static setter per
 * field. The static setters can also be called directly with ready values, as
 * DaggerConnectionsInfoComponent does. Each setter writes straight into the fragment's field, so
 * those fields must stay reachable from this package.
 */
package se.sj.android.connectionguide.from;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.connectionguide.from.mvp.ConnectionsInfoPresenter;
import se.sj.android.repositories.SurveyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeparturesByTypeFragment_MembersInjector implements MembersInjector<DeparturesByTypeFragment> {
  private final Provider<ConnectionsInfoPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public DeparturesByTypeFragment_MembersInjector(
      Provider<ConnectionsInfoPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  public static MembersInjector<DeparturesByTypeFragment> create(
      Provider<ConnectionsInfoPresenter> presenterProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new DeparturesByTypeFragment_MembersInjector(presenterProvider, analyticsProvider, surveyRepositoryProvider);
  }

  @Override
  public void injectMembers(DeparturesByTypeFragment instance) {
    // Fields are set in the order presenter, analytics, survey repository, and each provider's get
    // runs once per injectMembers call; whether two fragments share an instance is decided by
    // those providers, not here.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSurveyRepository(instance, surveyRepositoryProvider.get());
  }

  // The annotation records the fully qualified field this setter writes, tying the method to
  // DeparturesByTypeFragment.presenter.
  @InjectedFieldSignature("se.sj.android.connectionguide.from.DeparturesByTypeFragment.presenter")
  public static void injectPresenter(DeparturesByTypeFragment instance,
      ConnectionsInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.from.DeparturesByTypeFragment.analytics")
  public static void injectAnalytics(DeparturesByTypeFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.from.DeparturesByTypeFragment.surveyRepository")
  public static void injectSurveyRepository(DeparturesByTypeFragment instance,
      SurveyRepository surveyRepository) {
    instance.surveyRepository = surveyRepository;
  }
}
