/*
 * Assembles the objects for the Movingo departures screen from an outer SjComponent and a
 * MovingoDeparturesParameter, then fills a MovingoDeparturesFragment's fields. A builder collects
 * both inputs, and each must be supplied before build; the resulting component keeps them for its
 * whole lifetime. One MovingoDeparturesModelImpl is created lazily and cached per component, while
 * each inject call builds a fresh presenter around that shared model. The location suggestions
 * repository and navigator are fetched from SjComponent again on every injection.
 */
package se.sj.android.movingo.departures;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMovingoDeparturesComponent {
    private DaggerMovingoDeparturesComponent() {
    }

    public static MovingoDeparturesComponent.Builder builder() {
        return new Builder();
    }

    // Both setters reject null at once with a NullPointerException, so a missing value can only
    // appear as an unset field, which build then reports.
    private static final class Builder implements MovingoDeparturesComponent.Builder {
        private SjComponent sjComponent;

        private MovingoDeparturesParameter parameter;

        @Override
        public Builder sjComponent(SjComponent sjComponent) {
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        @Override
        public Builder parameter(MovingoDeparturesParameter parameter) {
            this.parameter = Preconditions.checkNotNull(parameter);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class whose value was
         * never supplied, and both checks run before anything is constructed.
         */
        @Override public MovingoDeparturesComponent build() {
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            Preconditions.checkBuilderRequirement(parameter, MovingoDeparturesParameter.class);
            return new MovingoDeparturesComponentImpl(sjComponent, parameter);
        }
    }

    private static final class MovingoDeparturesComponentImpl implements MovingoDeparturesComponent {
        private final SjComponent sjComponent;
        
        /**
         * Self-reference passed to SwitchingProvider; as a field initializer it is set before the
         * constructor body calls initialize.
         */
        private final MovingoDeparturesComponentImpl movingoDeparturesComponentImpl = this;

        private Provider<MovingoDeparturesModelImpl> movingoDeparturesModelImplProvider;

        /**
         * Not cached: each call builds a new presenter, but the model comes from the DoubleCheck
         * provider, so every presenter from one component shares a single model instance.
         */
        private MovingoDeparturesPresenterImpl movingoDeparturesPresenterImpl() {
            return new MovingoDeparturesPresenterImpl(movingoDeparturesModelImplProvider.get(), parameter);
        }

        private MovingoDeparturesComponentImpl(SjComponent sjComponentParam,
                MovingoDeparturesParameter parameterParam) {
            // parameter has to be assigned before any inject call, because presenter construction
            // reads it.
            this.sjComponent = sjComponentParam;
            this.parameter = parameterParam;
            initialize(sjComponentParam, parameterParam);
        }

        private final MovingoDeparturesParameter parameter;

        @SuppressWarnings("unchecked")
        private void initialize(final SjComponent sjComponentParam,
                final MovingoDeparturesParameter parameterParam) {
            // DoubleCheck wraps the switching provider so that id 0 runs at most once per
            // component; later get calls return that same model.
            this.movingoDeparturesModelImplProvider = DoubleCheck.provider(new SwitchingProvider(movingoDeparturesComponentImpl, 0));
        }

        @Override
        public void inject(MovingoDeparturesFragment fragment) {
            injectMovingoDeparturesFragment(fragment);
        }

        /**
         * Fields are written in order: presenter, then repository, then navigator.
         * checkNotNullFromComponent throws if SjComponent returns null for either lookup, and by
         * then the presenter has already been assigned.
         */
        private MovingoDeparturesFragment injectMovingoDeparturesFragment(MovingoDeparturesFragment instance) {
            MovingoDeparturesFragment_MembersInjector.injectPresenter(instance, movingoDeparturesPresenterImpl());
            MovingoDeparturesFragment_MembersInjector.injectLocationSuggestionRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getLocationSuggestionsRepository()));
            MovingoDeparturesFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
            return instance;
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final MovingoDeparturesComponentImpl movingoDeparturesComponentImpl;

            private final int id;

            SwitchingProvider(MovingoDeparturesComponentImpl movingoDeparturesComponentImpl,
                    int id) {
                this.movingoDeparturesComponentImpl = movingoDeparturesComponentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Only id 0 is registered; any other id fails with an AssertionError that carries
                // the id.
                switch (id) {
                    case 0: // se.sj.android.movingo.departures.MovingoDeparturesModelImpl 
                    // Each of the three SjComponent lookups is null-checked before the model
                    // constructor runs.
                    return (T) new MovingoDeparturesModelImpl(Preconditions.checkNotNullFromComponent(movingoDeparturesComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(movingoDeparturesComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(movingoDeparturesComponentImpl.sjComponent.getCommuterTicketInformationRepository()));

                    default: throw new AssertionError(id);
                }
            }
        }
    }
}
