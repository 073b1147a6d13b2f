/*
 * Fills nine fields of a DiscountPurchaseCompletedFragment, each from its own provider: order and
 * discount repositories, preferences, account manager, travel data, commuter data, navigation and
 * analytics. The constructor or the static create stores the providers. Later, injectMembers pulls
 * one value from each provider and passes it to a matching static setter that assigns the field
 * directly. Each static setter can also be called on its own to set one field without any
 * provider. The injector holds no state besides the nine final providers.
 */
package se.sj.android.purchase.discounts.complete;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.TravelData;
import se.sj.android.core.Navigator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.CTMRepository;
import se.sj.android.repositories.CommuterTicketInformationRepository;
import se.sj.android.repositories.DiscountsRepository;
import se.sj.android.repositories.OrderRepository;

public final class DiscountPurchaseCompletedFragment_MembersInjector implements MembersInjector<DiscountPurchaseCompletedFragment> {
    /**
     * Each provider field is final and set once in the constructor. None is checked for null here,
     * so a null provider fails only when injectMembers calls get on it.
     */
    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<DiscountsRepository> discountRepositoryProvider;

    private final Provider<Preferences> mPreferencesProvider;

    private final Provider<AccountManager> mAccountManagerProvider;

    private final Provider<TravelData> travelDataProvider;

    private final Provider<CTMRepository> ctmRepositoryProvider;

    private final Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<SJAnalytics> analyticsProvider;

    public DiscountPurchaseCompletedFragment_MembersInjector(Provider<OrderRepository> orderRepositoryProvider,
            Provider<DiscountsRepository> discountRepositoryProvider,
            Provider<Preferences> mPreferencesProvider,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<TravelData> travelDataProvider,
            Provider<CTMRepository> ctmRepositoryProvider,
            Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
            Provider<Navigator> navigatorProvider,
            Provider<SJAnalytics> analyticsProvider) {
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.discountRepositoryProvider = discountRepositoryProvider;
        this.mPreferencesProvider = mPreferencesProvider;
        this.mAccountManagerProvider = mAccountManagerProvider;
        this.travelDataProvider = travelDataProvider;
        this.ctmRepositoryProvider = ctmRepositoryProvider;
        this.commuterTicketInformationRepositoryProvider = commuterTicketInformationRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Does the same as the constructor. Every parameter has a different Provider type, so passing
     * two of them in swapped order does not compile.
     */
    public static MembersInjector<DiscountPurchaseCompletedFragment> create(
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<DiscountsRepository> discountRepositoryProvider,
            Provider<Preferences> mPreferencesProvider,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<TravelData> travelDataProvider,
            Provider<CTMRepository> ctmRepositoryProvider,
            Provider<CommuterTicketInformationRepository> commuterTicketInformationRepositoryProvider,
            Provider<Navigator> navigatorProvider,
            Provider<SJAnalytics> analyticsProvider) {
        return new DiscountPurchaseCompletedFragment_MembersInjector(orderRepositoryProvider, discountRepositoryProvider, mPreferencesProvider, mAccountManagerProvider, travelDataProvider, ctmRepositoryProvider, commuterTicketInformationRepositoryProvider, navigatorProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(DiscountPurchaseCompletedFragment instance) {
        // Fields are set in declaration order, with one provider call each. If a provider throws,
        // the fields before it stay set and the later ones keep whatever value they had.
        injectOrderRepository(instance, orderRepositoryProvider.get());
        injectDiscountRepository(instance, discountRepositoryProvider.get());
        injectMPreferences(instance, mPreferencesProvider.get());
        injectMAccountManager(instance, mAccountManagerProvider.get());
        injectTravelData(instance, travelDataProvider.get());
        injectCtmRepository(instance, ctmRepositoryProvider.get());
        injectCommuterTicketInformationRepository(instance, commuterTicketInformationRepositoryProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Writes the field directly, so orderRepository must stay non-private in the fragment and keep
     * the name given in the annotation. Renaming the field without changing this setter stops the
     * code from compiling.
     */
    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.orderRepository")
    public static void injectOrderRepository(DiscountPurchaseCompletedFragment instance,
            OrderRepository orderRepository) {
        instance.orderRepository = orderRepository;
    }

    /**
     * The fragment field is named discountRepository while its type is DiscountsRepository. The
     * annotation string names the field, not the type.
     */
    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.discountRepository")
    public static void injectDiscountRepository(DiscountPurchaseCompletedFragment instance,
            DiscountsRepository discountRepository) {
        instance.discountRepository = discountRepository;
    }

    /**
     * The m prefix of the field name carries into the setter name, giving injectMPreferences;
     * injectMAccountManager follows the same pattern.
     */
    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.mPreferences")
    public static void injectMPreferences(DiscountPurchaseCompletedFragment instance, Preferences mPreferences) {
        instance.mPreferences = mPreferences;
    }

    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.mAccountManager")
    public static void injectMAccountManager(DiscountPurchaseCompletedFragment instance,
            AccountManager mAccountManager) {
        instance.mAccountManager = mAccountManager;
    }

    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.travelData")
    public static void injectTravelData(DiscountPurchaseCompletedFragment instance, TravelData travelData) {
        instance.travelData = travelData;
    }

    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.ctmRepository")
    public static void injectCtmRepository(DiscountPurchaseCompletedFragment instance,
            CTMRepository ctmRepository) {
        instance.ctmRepository = ctmRepository;
    }

    /**
     * There is no null check, so a null commuterTicketInformationRepository, including one
     * returned by a provider, is stored as it is.
     */
    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.commuterTicketInformationRepository")
    public static void injectCommuterTicketInformationRepository(
            DiscountPurchaseCompletedFragment instance,
            CommuterTicketInformationRepository commuterTicketInformationRepository) {
        instance.commuterTicketInformationRepository = commuterTicketInformationRepository;
    }

    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.navigator")
    public static void injectNavigator(DiscountPurchaseCompletedFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The field name matches the one in the PurchaseDiscountActivity injector, but this is a
     * separate setter, because each injector writes only its own class's field.
     */
    @InjectedFieldSignature("se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment.analytics")
    public static void injectAnalytics(DiscountPurchaseCompletedFragment instance, SJAnalytics analytics) {
        instance.analytics = analytics;
    }
}
