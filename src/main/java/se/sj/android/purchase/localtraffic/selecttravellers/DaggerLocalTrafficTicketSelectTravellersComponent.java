/*
 * Builds the dependency-injection component for the local-traffic traveller selection screen. A
 * builder takes a SjComponent and a PurchaseParameter, checks that both are present, and passes
 * them to a private implementation. When inject is called, that implementation fills the
 * fragment's fields. Every other dependency is read from SjComponent getters at that moment and
 * checked for null. Call order is both setters in either order, then build, then inject.
 */
package se.sj.android.purchase.localtraffic.selecttravellers;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase.PurchaseParameter;

/**
 * Holds only the static builder entry point, and the private constructor stops instances from
 * being made.
 */
public final class DaggerLocalTrafficTicketSelectTravellersComponent {
    private DaggerLocalTrafficTicketSelectTravellersComponent() {}

    public static LocalTrafficTicketSelectTravellersComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each setter rejects null at the moment it is called, so a null argument fails there and not
     * later in build.
     */
    private static final class Builder implements LocalTrafficTicketSelectTravellersComponent.Builder {
        private SjComponent sjComponent;

        private PurchaseParameter parameter;

        @Override
        public Builder sjComponent(SjComponent sjComponent) {
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        @Override
        public Builder parameter(PurchaseParameter parameter) {
            this.parameter = Preconditions.checkNotNull(parameter);
            return this;
        }

        @Override
        public LocalTrafficTicketSelectTravellersComponent build() {
            // These checks make build fail if either setter was never called, and the error names
            // the missing type.
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            Preconditions.checkBuilderRequirement(parameter, PurchaseParameter.class);
            return new LocalTrafficTicketSelectTravellersComponentImpl(sjComponent, parameter);
        }
    }

    private static final class LocalTrafficTicketSelectTravellersComponentImpl
            implements LocalTrafficTicketSelectTravellersComponent {
        private final LocalTrafficTicketSelectTravellersComponentImpl
                localTrafficTicketSelectTravellersComponentImpl = this;

        private final SjComponent sjComponent;

        private final PurchaseParameter parameter;

        private LocalTrafficTicketSelectTravellersComponentImpl(
                SjComponent sjComponent, PurchaseParameter parameterParam) {

            this.parameter = parameterParam;
            this.sjComponent = sjComponent;
        }

        /**
         * A new model is built on every call and nothing is cached. Its ten arguments are
         * positional and must follow the model constructor's order, with the component's
         * PurchaseParameter last.
         */
        private LocalTrafficTicketTravellerSelectionModelImpl localTrafficTicketTravellerSelectionModelImpl() {
            return new LocalTrafficTicketTravellerSelectionModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getPaymentApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(sjComponent.getBarcodesRepository()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(sjComponent.getServletsApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()), parameter);
        }

        private LocalTrafficTicketTravellerSelectionPresenterImpl localTrafficTicketTravellerSelectionPresenterImpl(
                ) {
            // The presenter gets the same PurchaseParameter the builder received. AccountManager
            // and TravelData are fetched again from sjComponent, and the model is freshly created
            // for this presenter alone.
            return new LocalTrafficTicketTravellerSelectionPresenterImpl(parameter, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()), localTrafficTicketTravellerSelectionModelImpl());
        }

        @Override
        public void inject(LocalTrafficTicketTravellerSelectionFragment targetClass) {
            injectLocalTrafficTicketTravellerSelectionFragment(targetClass);
        }

        /**
         * Writes five fields, presenter first. If any SjComponent getter returns null,
         * checkNotNullFromComponent throws before that field is set, so the fields before it stay
         * assigned. Injecting the same fragment twice replaces its presenter with a new one.
         */
        private LocalTrafficTicketTravellerSelectionFragment injectLocalTrafficTicketTravellerSelectionFragment(
                LocalTrafficTicketTravellerSelectionFragment instance) {
            LocalTrafficTicketTravellerSelectionFragment_MembersInjector.injectPresenter(instance, localTrafficTicketTravellerSelectionPresenterImpl());
            LocalTrafficTicketTravellerSelectionFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
            LocalTrafficTicketTravellerSelectionFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
            LocalTrafficTicketTravellerSelectionFragment_MembersInjector.injectSurveyRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSurveyRepository()));
            LocalTrafficTicketTravellerSelectionFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
            return instance;
        }
    }
}
