/*
 * Wires the pick-compartment screen from an SjComponent and a PickCompartmentParameter. The
 * builder collects both and rejects null at each setter, and build refuses to proceed if either
 * was never set. The resulting component creates one PickCompartmentModelImpl lazily and keeps it
 * for its own lifetime. Each inject gives the fragment a fresh presenter that shares that model,
 * along with the parameter and the product flavor taken from the SjComponent.
 */
package se.sj.android.purchase2.compartment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerPickCompartmentComponent {
  private DaggerPickCompartmentComponent() {
  }

  public static PickCompartmentComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PickCompartmentComponent.Builder {
    private SjComponent sjComponent;

    private PickCompartmentParameter parameter;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder parameter(PickCompartmentParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PickCompartmentComponent build() {
      // Each requirement check fails with an exception naming the class whose setter was never
      // called, so a half-configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, PickCompartmentParameter.class);
      return new PickCompartmentComponentImpl(sjComponent, parameter);
    }
  }

  private static final class PickCompartmentComponentImpl implements PickCompartmentComponent {
    /**
     * Self-reference handed to each SwitchingProvider so provider code can reach this component's
     * fields.
     */
    private final PickCompartmentComponentImpl pickCompartmentComponentImpl = this;

    private Provider<PickCompartmentModelImpl> pickCompartmentModelImplProvider;

    private final PickCompartmentParameter parameter;

    private final SjComponent sjComponent;

    private PickCompartmentComponentImpl(SjComponent sjComponent,
        PickCompartmentParameter parameterParam) {

      this.parameter = parameterParam;
      this.sjComponent = sjComponent;
      // Fields are assigned before initialize, so they are already set whenever the providers it
      // creates are first asked for a value.
      initialize(sjComponent, parameterParam);

    }

    private PickCompartmentPresenterImpl pickCompartmentPresenterImpl() {
      // Not cached: each call builds a new presenter, but the model comes from the memoised
      // provider, so every presenter of this component shares one model.
      return new PickCompartmentPresenterImpl(pickCompartmentModelImplProvider.get(), parameter);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponent,
        final PickCompartmentParameter parameterParam) {
      // DoubleCheck wraps the switching provider so the model is built on the first get and the
      // same instance is returned afterwards, even under concurrent calls.
      this.pickCompartmentModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PickCompartmentModelImpl>(pickCompartmentComponentImpl, 0));
    }

    @Override
    public void inject(PickCompartmentFragment fragment) {
      injectPickCompartmentFragment(fragment);
    }

    private PickCompartmentFragment injectPickCompartmentFragment(
        PickCompartmentFragment instance) {
      PickCompartmentFragment_MembersInjector.injectParameter(instance, parameter);
      PickCompartmentFragment_MembersInjector.injectPresenter(instance, pickCompartmentPresenterImpl());
      // Product flavor is read from SjComponent at inject time; a null result fails here rather
      // than being stored in the fragment.
      PickCompartmentFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(sjComponent.getProductFlavor()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PickCompartmentComponentImpl pickCompartmentComponentImpl;

      private final int id;

      SwitchingProvider(PickCompartmentComponentImpl pickCompartmentComponentImpl, int id) {
        this.pickCompartmentComponentImpl = pickCompartmentComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id selects what to build; only id 0 exists in this component, and any other value
        // ends in AssertionError.
        switch (id) {
          case 0: // se.sj.android.purchase2.compartment.PickCompartmentModelImpl 
          return (T) new PickCompartmentModelImpl(Preconditions.checkNotNullFromComponent(pickCompartmentComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(pickCompartmentComponentImpl.sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(pickCompartmentComponentImpl.sjComponent.getNightTrainInformationRepository()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
