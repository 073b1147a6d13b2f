/*
 * Implements JourneyTicketComponent for a single ticket: the builder takes an SjComponent and a
 * TicketKey, both required. build returns a component that injects the presenter into a
 * JourneyTicketFragment. The model and presenter are created on first use by a SwitchingProvider
 * picked by id and cached by DoubleCheck, so each component holds at most one of each. The model
 * receives two repositories from SjComponent plus the stored ticket key, and the presenter wraps
 * that cached model.
 */
package se.sj.android.ticket.details;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.TicketKey;

public final class DaggerJourneyTicketComponent {

    private DaggerJourneyTicketComponent() {
    }

    /**
     * Returns a fresh builder behind the component's Builder interface, so the concrete class
     * stays private.
     */
    public static JourneyTicketComponent.Builder builder() {
        return new se.sj.android.ticket.details.DaggerJourneyTicketComponent.Builder();
    }

    private static final class Builder implements JourneyTicketComponent.Builder {

        private SjComponent sjComponent;

        private TicketKey ticketKey;

        @Override
        public Builder sjComponent(SjComponent sjComponent) {
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        @Override
        public Builder ticketKey(TicketKey ticketKey) {
            // A null key is refused here, before build is reached.
            this.ticketKey = Preconditions.checkNotNull(ticketKey);
            return this;
        }

        @Override
        public JourneyTicketComponent build() {
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            // Both values must have been given. The sjComponent check runs first, so when both are
            // missing the error names SjComponent.
            Preconditions.checkBuilderRequirement(ticketKey, TicketKey.class);
            return new se.sj.android.ticket.details.DaggerJourneyTicketComponent.JourneyTicketComponentImpl(sjComponent, ticketKey);
        }
    }

    private static final class JourneyTicketComponentImpl implements JourneyTicketComponent {

        private final SjComponent sjComponent;

        private final TicketKey ticketKey;

        private final JourneyTicketComponentImpl journeyTicketComponentImpl = this;

        private Provider<JourneyTicketModelImpl> journeyTicketModelImplProvider;

        private Provider<JourneyTicketPresenterImpl> journeyTicketPresenterImplProvider;

        private JourneyTicketComponentImpl(SjComponent sjComponentParam, TicketKey ticketKeyParam) {
            this.sjComponent = sjComponentParam;
            // The ticket key is kept so case 1 can pass it unchanged to the model, which
            // DoubleCheck lets this component build at most once.
            this.ticketKey = ticketKeyParam;
            initialize(sjComponentParam, ticketKeyParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SjComponent sjComponentParam, final TicketKey ticketKeyParam) {
            // Id 1 builds the model and id 0 the presenter. The presenter case reads the model
            // field at get time, not here.
            this.journeyTicketModelImplProvider =
                    DoubleCheck.provider(
                            new se.sj.android.ticket.details.DaggerJourneyTicketComponent.JourneyTicketComponentImpl.SwitchingProvider<>(
                                    journeyTicketComponentImpl, 1));
            this.journeyTicketPresenterImplProvider =
                    DoubleCheck.provider(
                            new se.sj.android.ticket.details.DaggerJourneyTicketComponent.JourneyTicketComponentImpl.SwitchingProvider<>(
                                    journeyTicketComponentImpl, 0));
        }

        @Override
        public void inject(JourneyTicketFragment fragment) {
            injectJourneyTicketFragment(fragment);
        }

        private JourneyTicketFragment injectJourneyTicketFragment(JourneyTicketFragment instance) {
            // Only the presenter is set on the fragment, and repeated calls receive the same
            // scoped presenter.
            JourneyTicketFragment_MembersInjector.injectPresenter(
                    instance, journeyTicketPresenterImplProvider.get());
            return instance;
        }

        private static final class SwitchingProvider<T> implements Provider<T> {

            private final JourneyTicketComponentImpl journeyTicketComponentImpl;

            private final int id;

            SwitchingProvider(JourneyTicketComponentImpl journeyTicketComponentImpl, int id) {
                this.journeyTicketComponentImpl = journeyTicketComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // se.sj.android.ticket.details.JourneyTicketPresenterImpl
                        return (T) new JourneyTicketPresenterImpl(journeyTicketComponentImpl.journeyTicketModelImplProvider.get());

                    case 1: // se.sj.android.ticket.details.JourneyTicketModelImpl
                        // The two repositories from SjComponent must be non-null or this throws.
                        // The ticket key skips that check because the builder already refused
                        // null.
                        return (T) new JourneyTicketModelImpl(Preconditions.checkNotNullFromComponent(journeyTicketComponentImpl.sjComponent.getLegacyJourneyRepository()),Preconditions.checkNotNullFromComponent(journeyTicketComponentImpl.sjComponent.getOrderRepository()),journeyTicketComponentImpl.ticketKey);

                    default:
                        // Reached only for an id other than 0 or 1, and fails with the id in the
                        // error.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
