/*
 * Implements AddTicketComponent: a builder collects the required SjComponent, and build returns a
 * component that injects an AddTicketFragment. The model and presenter are created lazily through
 * one SwitchingProvider class keyed by an integer id. Each is wrapped in DoubleCheck, so one
 * instance of each lives per component. The presenter case asks for its model through the
 * component's cached model provider, so both share one model. The orders, order, discounts and
 * analytics dependencies are all read from SjComponent.
 */
package se.sj.android.ticket.add;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerAddTicketComponent {

    private DaggerAddTicketComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private SjComponent sjComponent;

        private Builder() {
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This
         * method is
         * currently a no-op and can be safely removed from calling code.
         */
        @Deprecated
        public Builder addTicketModule(AddTicketModule addTicketModule) {
            Preconditions.checkNotNull(addTicketModule);
            return this;
        }

        public Builder sjComponent(SjComponent sjComponent) {
            // Null is rejected immediately, and calling this again replaces the earlier value.
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        public AddTicketComponent build() {
            // Fails when sjComponent was never set, since every dependency outside this module
            // comes from it.
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            return new se.sj.android.ticket.add.DaggerAddTicketComponent.AddTicketComponentImpl(sjComponent);
        }
    }

    private static final class AddTicketComponentImpl implements AddTicketComponent {

        private final SjComponent sjComponent;

        /**
         * Self reference handed to each SwitchingProvider so those providers can reach this
         * component's fields.
         */
        private final AddTicketComponentImpl addTicketComponentImpl = this;

        private Provider<AddTicketModelImpl> addTicketModelImplProvider;

        private Provider<AddTicketPresenterImpl> addTicketPresenterImplProvider;

        private AddTicketComponentImpl(SjComponent sjComponentParam) {
            this.sjComponent = sjComponentParam;
            initialize(sjComponentParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SjComponent sjComponentParam) {
            // Id 1 builds the model and id 0 the presenter. The presenter case reads the model
            // field only when get runs, which happens after initialize has set both fields.
            this.addTicketModelImplProvider =
                    DoubleCheck.provider(
                            new se.sj.android.ticket.add.DaggerAddTicketComponent.AddTicketComponentImpl.SwitchingProvider<>(
                                    addTicketComponentImpl, 1));
            this.addTicketPresenterImplProvider =
                    DoubleCheck.provider(
                            new se.sj.android.ticket.add.DaggerAddTicketComponent.AddTicketComponentImpl.SwitchingProvider<>(
                                    addTicketComponentImpl, 0));
        }

        @Override
        public void inject(AddTicketFragment fragment) {
            injectAddTicketFragment(fragment);
        }

        private AddTicketFragment injectAddTicketFragment(AddTicketFragment instance) {
            // The presenter comes from the scoped provider, so repeated inject calls on one
            // component hand out the same presenter. Analytics is fetched from SjComponent on
            // every call and must be non-null.
            AddTicketFragment_MembersInjector.injectAddTicketPresenter(
                    instance, addTicketPresenterImplProvider.get());
            AddTicketFragment_MembersInjector.injectAnalytics(
                    instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
            return instance;
        }

        private static final class SwitchingProvider<T> implements Provider<T> {

            private final AddTicketComponentImpl addTicketComponentImpl;

            private final int id;

            SwitchingProvider(AddTicketComponentImpl addTicketComponentImpl, int id) {
                this.addTicketComponentImpl = addTicketComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Example: the first presenter request (id 0) calls the model provider, which runs
                // case 1 once. Any later request for the model returns that cached model.
                switch (id) {
                    case 0: // se.sj.android.ticket.add.AddTicketPresenterImpl
                        return (T) new AddTicketPresenterImpl(addTicketComponentImpl.addTicketModelImplProvider.get());

                    case 1: // se.sj.android.ticket.add.AddTicketModelImpl
                        return (T) new AddTicketModelImpl(Preconditions.checkNotNullFromComponent(addTicketComponentImpl.sjComponent.getOrdersApiService()),Preconditions.checkNotNullFromComponent(addTicketComponentImpl.sjComponent.getOrderRepository()),Preconditions.checkNotNullFromComponent(addTicketComponentImpl.sjComponent.getDiscountsRepository()));

                    default:
                        // Only ids 0 and 1 are assigned in initialize; any other value ends in an
                        // AssertionError carrying the id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
