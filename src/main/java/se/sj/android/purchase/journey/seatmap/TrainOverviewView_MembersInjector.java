/*
 * Dagger members injector that sets TrainOverviewView.analytics to a Lazy built from the
 * SJAnalytics provider.
 */
package se.sj.android.purchase.journey.seatmap;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class TrainOverviewView_MembersInjector implements MembersInjector<TrainOverviewView> {
  private final Provider<SJAnalytics> analyticsProvider;

  public TrainOverviewView_MembersInjector(Provider<SJAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TrainOverviewView> create(Provider<SJAnalytics> analyticsProvider) {
    return new TrainOverviewView_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(TrainOverviewView instance) {
    // DoubleCheck.lazy calls the provider on the first get only and returns the cached instance
    // after that.
    injectAnalytics(instance, DoubleCheck.lazy(analyticsProvider));
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.seatmap.TrainOverviewView.analytics")
  public static void injectAnalytics(TrainOverviewView instance, Lazy<SJAnalytics> analytics) {
    instance.analytics = analytics;
  }
}
