/*
 * Supplies PurchaseTimetablePresenterImpl objects by pulling one value each from seven providers:
 * the timetable parameter, the disturbance text and information banner repositories, a transition
 * helper, the product flavor, analytics and the PurchaseTimetableModel. get() forwards those
 * values to newInstance, which calls the presenter's constructor with them in the same order. The
 * presenter's model is requested through the PurchaseTimetableModel interface type, so whatever
 * binding backs that type decides which model the presenter receives.
 */
package se.sj.android.purchase2.timetable;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.ProductFlavor;
import se.sj.android.repositories.DisturbanceTextRepository;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.transition.utils.TransitionHelper;

public final class PurchaseTimetablePresenterImpl_Factory implements Factory<PurchaseTimetablePresenterImpl> {
    private final Provider<TimetableParameter> parameterProvider;
    private final Provider<DisturbanceTextRepository> disturbanceTextRepositoryProvider;
    private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;
    private final Provider<TransitionHelper> transitionHelperProvider;
    private final Provider<ProductFlavor> flavorProvider;
    private final Provider<SJAnalytics> sjAnalyticsProvider;
    private final Provider<PurchaseTimetableModel> modelProvider;

    public PurchaseTimetablePresenterImpl_Factory(
            Provider<TimetableParameter> parameterProvider,
            Provider<DisturbanceTextRepository> disturbanceTextRepositoryProvider,
            Provider<InformationBannerRepository> informationBannerRepositoryProvider,
            Provider<TransitionHelper> transitionHelperProvider,
            Provider<ProductFlavor> flavorProvider,
            Provider<SJAnalytics> sjAnalyticsProvider,
            Provider<PurchaseTimetableModel> modelProvider) {
        // The constructor only stores the providers. Their get() methods run later, once per
        // factory get() call.
        this.parameterProvider = parameterProvider;
        this.disturbanceTextRepositoryProvider = disturbanceTextRepositoryProvider;
        this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
        this.transitionHelperProvider = transitionHelperProvider;
        this.flavorProvider = flavorProvider;
        this.sjAnalyticsProvider = sjAnalyticsProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public PurchaseTimetablePresenterImpl get() {
        // Arguments are evaluated left to right, so modelProvider is asked last. If an earlier
        // provider throws, the model is never requested for that call. Each successful call builds
        // a fresh presenter through newInstance.
        return newInstance(parameterProvider.get(), disturbanceTextRepositoryProvider.get(), informationBannerRepositoryProvider.get(), transitionHelperProvider.get(), flavorProvider.get(), sjAnalyticsProvider.get(), modelProvider.get());
    }

    /**
     * Wraps the seven providers without calling any of them, so creating the factory resolves no
     * dependency.
     */
    public static PurchaseTimetablePresenterImpl_Factory create(
            Provider<TimetableParameter> parameterProvider,
            Provider<DisturbanceTextRepository> disturbanceTextRepositoryProvider,
            Provider<InformationBannerRepository> informationBannerRepositoryProvider,
            Provider<TransitionHelper> transitionHelperProvider,
            Provider<ProductFlavor> flavorProvider,
            Provider<SJAnalytics> sjAnalyticsProvider,
            Provider<PurchaseTimetableModel> modelProvider) {
        return new PurchaseTimetablePresenterImpl_Factory(parameterProvider, disturbanceTextRepositoryProvider, informationBannerRepositoryProvider, transitionHelperProvider, flavorProvider, sjAnalyticsProvider, modelProvider);
    }

    /**
     * Direct construction path for callers holding all seven values. No validation happens here,
     * so a null argument goes straight into the presenter.
     */
    public static PurchaseTimetablePresenterImpl newInstance(TimetableParameter parameter, DisturbanceTextRepository disturbanceTextRepository, InformationBannerRepository informationBannerRepository, TransitionHelper transitionHelper, ProductFlavor flavor, SJAnalytics sjAnalytics, PurchaseTimetableModel model) {
        return new PurchaseTimetablePresenterImpl(parameter, disturbanceTextRepository, informationBannerRepository, transitionHelper, flavor, sjAnalytics, model);
    }
}
