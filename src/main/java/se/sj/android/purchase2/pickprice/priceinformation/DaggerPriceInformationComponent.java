/*
 * Builds a PriceInformationComponent from a Context and an SjComponent and uses it to set the
 * remoteConfig field of a PriceInformationFragment. Callers start with builder(), set both inputs,
 * call build() and then call inject(fragment). Remote config is read from the SjComponent at each
 * injection, not once when the component is built.
 */
package se.sj.android.purchase2.pickprice.priceinformation;

import android.content.Context;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerPriceInformationComponent {
    /**
     * The private constructor leaves builder() as the only entry point.
     */
    private DaggerPriceInformationComponent() {
    }

    public static PriceInformationComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements PriceInformationComponent.Builder {
        private Context context;

        private SjComponent sjComponent;

        @Override
        public Builder context(Context context) {
            // A null context throws a NullPointerException here, before build() is reached.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder sjComponent(SjComponent sjComponent) {
            // Like the context setter, this rejects null at once, and a second call replaces the
            // earlier value.
            this.sjComponent = Preconditions.checkNotNull(sjComponent);
            return this;
        }

        @Override
        public PriceInformationComponent build() {
            // Context is checked first, so if neither setter was called, the IllegalStateException
            // names Context.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
            return new PriceInformationComponentImpl(sjComponent, context);
        }
    }

    private static final class PriceInformationComponentImpl implements PriceInformationComponent {
        private final SjComponent sjComponent;

        private final PriceInformationComponentImpl priceInformationComponentImpl = this;

        private PriceInformationComponentImpl(SjComponent sjComponent, Context contextParam) {

            this.sjComponent = sjComponent;
        }

        @Override
        public void inject(PriceInformationFragment priceInformationFragment) {
            injectPriceInformationFragment(priceInformationFragment);
        }

        private PriceInformationFragment injectPriceInformationFragment(PriceInformationFragment instance) {
            // checkNotNullFromComponent throws a NullPointerException if the SjComponent returns
            // null, so the fragment never receives a null remote config through this path.
            PriceInformationFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
            return instance;
        }
    }
}
