/*
 * Fills the three injected fields of ConnectionsTravelDetailsFragment: the travel details model,
 * the analytics object and the transition helper. It can be used in two ways. One is to build this
 * injector through create() with one Provider per field and call injectMembers. The other is to
 * call the static inject methods directly with values already in hand, which is what
 * DaggerConnectionsTravelDetailsComponent does. Nothing is cached here, so whether fragments share
 * an instance depends only on the provider or value passed in.
 */
package se.sj.android.connectionguide.to.details;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.transition.utils.TransitionHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionsTravelDetailsFragment_MembersInjector implements MembersInjector<ConnectionsTravelDetailsFragment> {
  private final Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  // The providers are only stored here; none is invoked until injectMembers runs.
  public ConnectionsTravelDetailsFragment_MembersInjector(
      Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<TransitionHelper> transitionHelperProvider) {
    this.connectionsTravelDetailsModelProvider = connectionsTravelDetailsModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  public static MembersInjector<ConnectionsTravelDetailsFragment> create(
      Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider,
      Provider<SJAnalytics> analyticsProvider, Provider<TransitionHelper> transitionHelperProvider) {
    return new ConnectionsTravelDetailsFragment_MembersInjector(connectionsTravelDetailsModelProvider, analyticsProvider, transitionHelperProvider);
  }

  @Override
  public void injectMembers(ConnectionsTravelDetailsFragment instance) {
    // Each get() runs again on every injectMembers call, in model, analytics, transition helper
    // order. A provider that throws leaves the fields after it unset while earlier ones stay
    // assigned.
    injectConnectionsTravelDetailsModel(instance, connectionsTravelDetailsModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTransitionHelper(instance, transitionHelperProvider.get());
  }

  // The fragment field is written by plain assignment, so it must be non-private and non-final for
  // this to compile; a null value is stored as is.
  @InjectedFieldSignature("se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsFragment.connectionsTravelDetailsModel")
  public static void injectConnectionsTravelDetailsModel(
      ConnectionsTravelDetailsFragment instance,
      ConnectionsTravelDetailsModel connectionsTravelDetailsModel) {
    instance.connectionsTravelDetailsModel = connectionsTravelDetailsModel;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsFragment.analytics")
  public static void injectAnalytics(ConnectionsTravelDetailsFragment instance,
      SJAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsFragment.transitionHelper")
  public static void injectTransitionHelper(ConnectionsTravelDetailsFragment instance,
      TransitionHelper transitionHelper) {
    instance.transitionHelper = transitionHelper;
  }
}
