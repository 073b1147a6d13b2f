/*
 * Builds an InformationBannerDetailsComponent from an SjComponent and an
 * InformationBannerDetailsParameter, then uses it to fill the analytics and parameter fields of an
 * InformationBannerDetailsFragment. Callers start with builder(), set both inputs, call build()
 * and then call inject(fragment) for each fragment. Analytics are fetched from the SjComponent
 * again on every injection, while the parameter is the one instance handed to the builder and is
 * shared by every fragment this component injects.
 */
package se.sj.android.purchase2.informationbanner;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerInformationBannerDetailsComponent {
    /**
     * The private constructor leaves builder() as the only way in, so every component passes
     * through the builder's checks.
     */
    private DaggerInformationBannerDetailsComponent() {
    }

    public static InformationBannerDetailsComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements InformationBannerDetailsComponent.Builder {
        private SjComponent sjComponent;

        private InformationBannerDetailsParameter parameter;

        @Override
        public Builder sjComponent(SjComponent sjComponent) {
            // checkNotNull throws a NullPointerException at once, so a null never reaches build();
            // calling the setter again replaces the earlier value.
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        @Override
        public Builder parameter(InformationBannerDetailsParameter parameter) {
            this.parameter = Preconditions.checkNotNull(parameter);
            return this;
        }

        @Override
        public InformationBannerDetailsComponent build() {
            // Each check throws an IllegalStateException naming the type if its setter was never
            // called, so a component can't be built with an input left unset.
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            Preconditions.checkBuilderRequirement(parameter, InformationBannerDetailsParameter.class);
            return new InformationBannerDetailsComponentImpl(sjComponent, parameter);
        }
    }

    private static final class InformationBannerDetailsComponentImpl implements InformationBannerDetailsComponent {
        private final InformationBannerDetailsParameter parameter;

        private final SjComponent sjComponent;

        private final InformationBannerDetailsComponentImpl informationBannerDetailsComponentImpl = this;

        private InformationBannerDetailsComponentImpl(SjComponent sjComponent,
                InformationBannerDetailsParameter parameterParam) {

            this.sjComponent = sjComponent;
            this.parameter = parameterParam;
        }

        @Override
        public void inject(InformationBannerDetailsFragment informationBannerDetailsFragment) {
            injectInformationBannerDetailsFragment(informationBannerDetailsFragment);
        }

        private InformationBannerDetailsFragment injectInformationBannerDetailsFragment(InformationBannerDetailsFragment instance) {
            // The SjComponent is asked for analytics on each injection rather than once at build
            // time, and checkNotNullFromComponent throws a NullPointerException if it returns null
            // instead of storing null in the fragment.
            InformationBannerDetailsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
            // No null check is needed here because the builder already rejected a null parameter.
            InformationBannerDetailsFragment_MembersInjector.injectParameter(instance, parameter);
            return instance;
        }
    }
}
