/*
 * Builds BookingSummaryPresenterImpl objects from four providers: the booking summary model, the
 * booking summary parameter, the remote configuration and the product flavor. The constructor
 * stores the providers. get() resolves each once and forwards them to newInstance, which calls the
 * presenter constructor in the same argument order.
 */
package se.sj.android.purchase2.bookingsummary;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.RemoteConfig;
import se.sj.android.core.ProductFlavor;

public final class BookingSummaryPresenterImpl_Factory implements Factory<se.sj.android.purchase2.bookingsummary.BookingSummaryPresenterImpl> {
    private final Provider<BookingSummaryModel> modelProvider;

    private final Provider<BookingSummaryParameter> parameterProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    private final Provider<ProductFlavor> productFlavorProvider;

    public BookingSummaryPresenterImpl_Factory(Provider<BookingSummaryModel> modelProvider,
            Provider<BookingSummaryParameter> parameterProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<ProductFlavor> productFlavorProvider) {
        this.modelProvider = modelProvider;
        this.parameterProvider = parameterProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.productFlavorProvider = productFlavorProvider;
    }

    @Override
    public se.sj.android.purchase2.bookingsummary.BookingSummaryPresenterImpl get() {
        // Each call resolves all four providers afresh and returns a new presenter, so two calls
        // may receive different model or parameter objects if their providers build new ones.
        return newInstance(modelProvider.get(), parameterProvider.get(), remoteConfigProvider.get(), productFlavorProvider.get());
    }

    public static BookingSummaryPresenterImpl_Factory create(Provider<BookingSummaryModel> modelProvider, Provider<BookingSummaryParameter> parameterProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<ProductFlavor> productFlavorProvider) {
        return new BookingSummaryPresenterImpl_Factory(modelProvider, parameterProvider, remoteConfigProvider, productFlavorProvider);
    }

    /**
     * Usable without providers when the four values are already at hand; it adds nothing to the
     * constructor call.
     */
    public static se.sj.android.purchase2.bookingsummary.BookingSummaryPresenterImpl newInstance(BookingSummaryModel model, BookingSummaryParameter parameter, RemoteConfig remoteConfig, ProductFlavor productFlavor) {
        return new se.sj.android.purchase2.bookingsummary.BookingSummaryPresenterImpl(model, parameter, remoteConfig, productFlavor);
    }
}
