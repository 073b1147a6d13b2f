/*
 * Constructs purchase journey root presenters from five providers, resolving each one whenever
 * get() is called and handing the values to the presenter's constructor in a fixed order;
 * newInstance() does the same with values supplied directly.
 */
package se.sj.android.purchase2.root;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.purchase.qf.QueueFairWrapper;
import se.sj.android.purchase2.PurchaseJourneyParameter;
import se.sj.android.transition.utils.TransitionHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseJourneyRootPresenterImpl_Factory implements Factory<PurchaseJourneyRootPresenterImpl> {
  private final Provider<PurchaseJourneyRootModel> modelProvider;

  private final Provider<PurchaseJourneyParameter> parameterProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<QueueFairWrapper> queueFairWrapperProvider;

  private final Provider<TransitionHelper> transitionHelperProvider;

  // The stored providers are not touched until get() runs, so creating the factory never creates
  // any dependency.
  public PurchaseJourneyRootPresenterImpl_Factory(Provider<PurchaseJourneyRootModel> modelProvider,
      Provider<PurchaseJourneyParameter> parameterProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
    this.analyticsProvider = analyticsProvider;
    this.queueFairWrapperProvider = queueFairWrapperProvider;
    this.transitionHelperProvider = transitionHelperProvider;
  }

  // Nothing is cached here: two get() calls give two presenters, and each call asks the model
  // provider again, so whether they share a model depends on that provider.
  @Override
  public PurchaseJourneyRootPresenterImpl get() {
    return newInstance(modelProvider.get(), parameterProvider.get(), analyticsProvider.get(), queueFairWrapperProvider.get(), transitionHelperProvider.get());
  }

  public static PurchaseJourneyRootPresenterImpl_Factory create(
      Provider<PurchaseJourneyRootModel> modelProvider,
      Provider<PurchaseJourneyParameter> parameterProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<QueueFairWrapper> queueFairWrapperProvider,
      Provider<TransitionHelper> transitionHelperProvider) {
    return new PurchaseJourneyRootPresenterImpl_Factory(modelProvider, parameterProvider, analyticsProvider, queueFairWrapperProvider, transitionHelperProvider);
  }

  // Argument order matches the constructor; the model is typed by its interface, so any root model
  // implementation can be passed.
  public static PurchaseJourneyRootPresenterImpl newInstance(PurchaseJourneyRootModel model,
      PurchaseJourneyParameter parameter, SJAnalytics analytics,
      QueueFairWrapper queueFairWrapper, TransitionHelper transitionHelper) {
    return new PurchaseJourneyRootPresenterImpl(model, parameter, analytics, queueFairWrapper, transitionHelper);
  }
}
