/*
 * Assigns the train-details fragment's remarks presenter, presenter and analytics fields.
 * injectMembers pulls one value from each javax.inject Provider per call. The static inject
 * methods let a component pass in values it has already resolved, as DaggerTrainDetailsComponent
 * does.
 */
package se.sj.android.traffic.traindetails;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.traffic.remarks.TrainRemarksPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrainDetailsFragment_MembersInjector implements MembersInjector<TrainDetailsFragment> {
  // Held unresolved until injectMembers runs, so whether each injection gets a new or a shared
  // instance depends on the provider.
  private final Provider<TrainRemarksPresenter> remarksPresenterProvider;

  private final Provider<TrainDetailsPresenter> presenterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public TrainDetailsFragment_MembersInjector(
      Provider<TrainRemarksPresenter> remarksPresenterProvider,
      Provider<TrainDetailsPresenter> presenterProvider, Provider<SJAnalytics> analyticsProvider) {
    this.remarksPresenterProvider = remarksPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // Static factory equivalent to the constructor.
  public static MembersInjector<TrainDetailsFragment> create(
      Provider<TrainRemarksPresenter> remarksPresenterProvider,
      Provider<TrainDetailsPresenter> presenterProvider, Provider<SJAnalytics> analyticsProvider) {
    return new TrainDetailsFragment_MembersInjector(remarksPresenterProvider, presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TrainDetailsFragment instance) {
    // Each call to injectMembers asks every provider once; the three assignments do not depend on
    // one another.
    injectRemarksPresenter(instance, remarksPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.traffic.traindetails.TrainDetailsFragment.remarksPresenter")
  public static void injectRemarksPresenter(TrainDetailsFragment instance,
      TrainRemarksPresenter remarksPresenter) {
    // Writes the field directly, so these fields must be accessible from this package.
    instance.remarksPresenter = remarksPresenter;
  }

  @InjectedFieldSignature("se.sj.android.traffic.traindetails.TrainDetailsFragment.presenter")
  public static void injectPresenter(TrainDetailsFragment instance,
      TrainDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.traffic.traindetails.TrainDetailsFragment.analytics")
  public static void injectAnalytics(TrainDetailsFragment instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
