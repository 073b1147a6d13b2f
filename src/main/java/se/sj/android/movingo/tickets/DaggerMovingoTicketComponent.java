/*
 * Assembles the objects for the Movingo ticket screen and injects a MovingoTicketFragment through
 * the refreshable ticket fragment's static injectors. A public builder takes a
 * MovingoTicketModule, which supplies the ticket id, and an outer SjComponent, which supplies
 * every other dependency; both are required. A RefreshableTicketModelImpl is built lazily once per
 * component and shared. Every inject call creates a new RefreshableTicketPresenterImpl from that
 * model and the module's ticket id.
 */
package se.sj.android.movingo.tickets;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.refreshable.RefreshableTicketFragment_MembersInjector;
import se.sj.android.ticket.refreshable.RefreshableTicketModelImpl;
import se.sj.android.ticket.refreshable.RefreshableTicketPresenterImpl;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMovingoTicketComponent {
    private DaggerMovingoTicketComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private MovingoTicketModule movingoTicketModule;

        private SjComponent sjComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here; a setter that is never called is
         * caught later, by build.
         */
        public Builder movingoTicketModule(MovingoTicketModule movingoTicketModule) {
            this.movingoTicketModule = Preconditions.checkNotNull(movingoTicketModule);
            return this;
        }

        public Builder sjComponent(SjComponent sjComponent) {
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        /**
         * Fails with IllegalStateException for whichever required value is unset, checking the
         * module before SjComponent.
         */
        public MovingoTicketComponent build() {
            Preconditions.checkBuilderRequirement(movingoTicketModule, MovingoTicketModule.class);
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            return new MovingoTicketComponentImpl(movingoTicketModule, sjComponent);
        }
    }

    private static final class MovingoTicketComponentImpl implements MovingoTicketComponent {
        private final SjComponent sjComponent;
        
        private final MovingoTicketComponentImpl movingoTicketComponentImpl = this;

        private Provider<RefreshableTicketModelImpl> refreshableTicketModelImplProvider;

        /**
         * The ticket id is read from the module on every call through the static factory method,
         * which throws if the module returns null; the model, by contrast, is the cached instance.
         */
        private RefreshableTicketPresenterImpl refreshableTicketPresenterImpl() {
            return new RefreshableTicketPresenterImpl(refreshableTicketModelImplProvider.get(), MovingoTicketModule_GetTicketIdFactory.getTicketId(movingoTicketModule));
        }

        private MovingoTicketComponentImpl(MovingoTicketModule movingoTicketModuleParam,
                SjComponent sjComponentParam) {
            // Both fields must be set before any inject call: the presenter reads the module, and
            // the model and clipboard lookups read sjComponent.
            this.sjComponent = sjComponentParam;
            this.movingoTicketModule = movingoTicketModuleParam;
            initialize(movingoTicketModuleParam, sjComponentParam);
        }

        private final MovingoTicketModule movingoTicketModule;

        @SuppressWarnings("unchecked")
        private void initialize(final MovingoTicketModule movingoTicketModuleParam,
                final SjComponent sjComponentParam) {
            // DoubleCheck makes id 0 run at most once per component instance, so all presenters
            // share one model.
            this.refreshableTicketModelImplProvider = DoubleCheck.provider(new SwitchingProvider(movingoTicketComponentImpl, 0));
        }

        @Override
        public void inject(MovingoTicketFragment fragment) {
            injectMovingoTicketFragment(fragment);
        }

        /**
         * The presenter is written before the clipboard manager, so a null clipboard manager from
         * SjComponent throws after the presenter has already been assigned.
         */
        private MovingoTicketFragment injectMovingoTicketFragment(MovingoTicketFragment instance) {
            RefreshableTicketFragment_MembersInjector.injectPresenter(instance, refreshableTicketPresenterImpl());
            RefreshableTicketFragment_MembersInjector.injectClipboardManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getClipboardManager()));
            return instance;
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final MovingoTicketComponentImpl movingoTicketComponentImpl;

            private final int id;

            SwitchingProvider(MovingoTicketComponentImpl movingoTicketComponentImpl, int id) {
                this.movingoTicketComponentImpl = movingoTicketComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // se.sj.android.ticket.refreshable.RefreshableTicketModelImpl 
                    // The model's five dependencies (discounts, barcodes, public key repository,
                    // preferences and analytics) are each null-checked as they come from
                    // SjComponent, before construction.
                    return (T) new RefreshableTicketModelImpl(Preconditions.checkNotNullFromComponent(movingoTicketComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(movingoTicketComponentImpl.sjComponent.getBarcodesRepository()), Preconditions.checkNotNullFromComponent(movingoTicketComponentImpl.sjComponent.getPublicKeyRepository()), Preconditions.checkNotNullFromComponent(movingoTicketComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(movingoTicketComponentImpl.sjComponent.getAnalytics()));

                    // Only id 0 exists; any other id fails with an AssertionError that carries the
                    // id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
