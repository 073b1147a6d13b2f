/*
 * Implements JourneyTicketsComponent for a set of tickets: the builder requires an SjComponent and
 * a TicketsKey, and build returns a component that injects a JourneyTicketsActivity. The model and
 * presenter come from one SwitchingProvider class chosen by id, each wrapped in DoubleCheck. The
 * first get creates the object and later gets return it. The model is built from the tickets key
 * plus the discounts, barcodes and legacy journey repositories, and the presenter wraps that same
 * cached model. Preferences are not cached here and are read from SjComponent on each injection.
 */
package se.sj.android.ticket.details;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.TicketsKey;

public final class DaggerJourneyTicketsComponent {

    private DaggerJourneyTicketsComponent() {
    }

    public static JourneyTicketsComponent.Builder builder() {
        // Hands out a new builder typed as the interface, keeping the concrete builder private.
        return new se.sj.android.ticket.details.DaggerJourneyTicketsComponent.Builder();
    }

    private static final class Builder implements JourneyTicketsComponent.Builder {

        private SjComponent sjComponent;

        private TicketsKey ticketsKey;

        @Override
        public Builder sjComponent(SjComponent sjComponent) {
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        @Override
        public Builder ticketsKey(TicketsKey ticketsKey) {
            // A null key is refused at once rather than at build.
            this.ticketsKey = Preconditions.checkNotNull(ticketsKey);
            return this;
        }

        @Override
        public JourneyTicketsComponent build() {
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            // Checked after sjComponent, so with neither set the reported missing type is
            // SjComponent.
            Preconditions.checkBuilderRequirement(ticketsKey, TicketsKey.class);
            return new se.sj.android.ticket.details.DaggerJourneyTicketsComponent.JourneyTicketsComponentImpl(sjComponent, ticketsKey);
        }
    }

    private static final class JourneyTicketsComponentImpl implements JourneyTicketsComponent {

        private final TicketsKey ticketsKey;

        private final SjComponent sjComponent;

        private final JourneyTicketsComponentImpl journeyTicketsComponentImpl = this;

        private Provider<JourneyTicketsModelImpl> journeyTicketsModelImplProvider;

        private Provider<JourneyTicketsPresenterImpl> journeyTicketsPresenterImplProvider;

        private JourneyTicketsComponentImpl(SjComponent sjComponentParam, TicketsKey ticketsKeyParam) {
            // Stored for the model case, which passes it as the model's first constructor
            // argument.
            this.ticketsKey = ticketsKeyParam;
            this.sjComponent = sjComponentParam;
            initialize(sjComponentParam, ticketsKeyParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SjComponent sjComponentParam, final TicketsKey ticketsKeyParam) {
            // Id 1 maps to the model and id 0 to the presenter. No object is built until a
            // provider's get runs during injection.
            this.journeyTicketsModelImplProvider =
                    DoubleCheck.provider(
                            new se.sj.android.ticket.details.DaggerJourneyTicketsComponent.JourneyTicketsComponentImpl.SwitchingProvider<>(
                                    journeyTicketsComponentImpl, 1));
            this.journeyTicketsPresenterImplProvider =
                    DoubleCheck.provider(
                            new se.sj.android.ticket.details.DaggerJourneyTicketsComponent.JourneyTicketsComponentImpl.SwitchingProvider<>(
                                    journeyTicketsComponentImpl, 0));
        }

        @Override
        public void inject(JourneyTicketsActivity activity) {
            injectJourneyTicketsActivity(activity);
        }

        private JourneyTicketsActivity injectJourneyTicketsActivity(JourneyTicketsActivity instance) {
            // Preferences from SjComponent must be non-null or injection fails here, before the
            // presenter is created.
            JourneyTicketsActivity_MembersInjector.injectPreferences(
                    instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
            JourneyTicketsActivity_MembersInjector.injectPresenter(
                    instance, journeyTicketsPresenterImplProvider.get());
            return instance;
        }

        private static final class SwitchingProvider<T> implements Provider<T> {

            private final JourneyTicketsComponentImpl journeyTicketsComponentImpl;

            private final int id;

            SwitchingProvider(JourneyTicketsComponentImpl journeyTicketsComponentImpl, int id) {
                this.journeyTicketsComponentImpl = journeyTicketsComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // se.sj.android.ticket.details.JourneyTicketsPresenterImpl
                        // Goes through the scoped model provider, so the presenter and any other
                        // user of that provider share one model.
                        return (T) new JourneyTicketsPresenterImpl(journeyTicketsComponentImpl.journeyTicketsModelImplProvider.get());

                    case 1: // se.sj.android.ticket.details.JourneyTicketsModelImpl
                        // Each repository from SjComponent is null-checked. The tickets key skips
                        // that check because the builder already refused null.
                        return (T) new JourneyTicketsModelImpl(journeyTicketsComponentImpl.ticketsKey,Preconditions.checkNotNullFromComponent(journeyTicketsComponentImpl.sjComponent.getDiscountsRepository()),Preconditions.checkNotNullFromComponent(journeyTicketsComponentImpl.sjComponent.getBarcodesRepository()),Preconditions.checkNotNullFromComponent(journeyTicketsComponentImpl.sjComponent.getLegacyJourneyRepository()));

                    default:
                        // Any id besides 0 or 1 ends here with an AssertionError carrying the id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
