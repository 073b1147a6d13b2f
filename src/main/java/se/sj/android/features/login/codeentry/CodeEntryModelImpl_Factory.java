/*
 * Builds CodeEntryModelImpl objects from ten providers: Android context, account manager, the
 * customer and security API services, analytics, preferences, environment, the order and route
 * subscription repositories and file provider access. The constructor or create only stores the
 * providers, which are not asked for values until get resolves each one and passes the results to
 * newInstance. newInstance is the single place that calls the model's constructor, so a change to
 * that constructor's parameters has to be mirrored in its signature, in get and in the field list.
 */
package se.sj.android.features.login.codeentry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;

public final class CodeEntryModelImpl_Factory implements Factory<CodeEntryModelImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<CustomerApiService> customerApiServiceProvider;

    private final Provider<SecurityApiService> securityApiServiceProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<Environment> environmentProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider;

    private final Provider<FileProviderAccess> fileProviderAccessProvider;

    /**
     * Only stores the providers; nothing is resolved here, so building the factory constructs none
     * of the dependencies.
     */
    public CodeEntryModelImpl_Factory(Provider<Context> contextProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<CustomerApiService> customerApiServiceProvider,
            Provider<SecurityApiService> securityApiServiceProvider,
            Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
            Provider<Environment> environmentProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
            Provider<FileProviderAccess> fileProviderAccessProvider) {
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.customerApiServiceProvider = customerApiServiceProvider;
        this.securityApiServiceProvider = securityApiServiceProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.environmentProvider = environmentProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.routeSubscriptionRepositoryProvider = routeSubscriptionRepositoryProvider;
        this.fileProviderAccessProvider = fileProviderAccessProvider;
    }

    @Override
    public CodeEntryModelImpl get() {
        // Each call resolves all ten providers, in the same order as the constructor parameters,
        // and returns a newly constructed model, so two calls never return the same object.
        return newInstance(contextProvider.get(), accountManagerProvider.get(), customerApiServiceProvider.get(), securityApiServiceProvider.get(), analyticsProvider.get(), preferencesProvider.get(), environmentProvider.get(), orderRepositoryProvider.get(), routeSubscriptionRepositoryProvider.get(), fileProviderAccessProvider.get());
    }

    public static CodeEntryModelImpl_Factory create(Provider<Context> contextProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<CustomerApiService> customerApiServiceProvider,
            Provider<SecurityApiService> securityApiServiceProvider,
            Provider<SJAnalytics> analyticsProvider, Provider<Preferences> preferencesProvider,
            Provider<Environment> environmentProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<RouteSubscriptionRepository> routeSubscriptionRepositoryProvider,
            Provider<FileProviderAccess> fileProviderAccessProvider) {
        // Static equivalent of the constructor that returns the concrete factory type.
        return new CodeEntryModelImpl_Factory(contextProvider, accountManagerProvider, customerApiServiceProvider, securityApiServiceProvider, analyticsProvider, preferencesProvider, environmentProvider, orderRepositoryProvider, routeSubscriptionRepositoryProvider, fileProviderAccessProvider);
    }

    public static CodeEntryModelImpl newInstance(Context context,
            AccountManager accountManager, CustomerApiService customerApiService,
            SecurityApiService securityApiService, SJAnalytics analytics, Preferences preferences,
            Environment environment, OrderRepository orderRepository,
            RouteSubscriptionRepository routeSubscriptionRepository,
            FileProviderAccess fileProviderAccess) {
        // Arguments are passed positionally in constructor order; callers that already hold the
        // dependencies can use this directly and skip the providers.
        return new CodeEntryModelImpl(context, accountManager, customerApiService, securityApiService, analytics, preferences, environment, orderRepository, routeSubscriptionRepository, fileProviderAccess);
    }
}
