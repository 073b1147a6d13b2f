/*
 * Assembles the objects behind the confirm-order-changes screen. A builder collects a
 * BaseModifyOrderParameter and an SjComponent, and build() refuses to proceed unless both are set.
 * The resulting component injects a ConfirmOrderChangesFragment with a presenter, terms data and
 * analytics. The presenter and its model are created lazily by an id-keyed provider and wrapped in
 * DoubleCheck, so one component instance hands out at most one of each. Requesting the presenter
 * first builds the model it needs, while terms data and analytics are read from SjComponent anew
 * on every injection.
 */
package se.sj.android.ticket.modify.cancel.discount.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesFragment;
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesFragment_MembersInjector;
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesModel;
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesModelImpl;
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesPresenter;
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesPresenterImpl;
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter;

/**
 * Covers the raw Provider casts in initialize and the unchecked (T) casts in
 * SwitchingProvider.get.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerConfirmOrderChangesComponent {
  // Not instantiable; builder() is the only way in.
  private DaggerConfirmOrderChangesComponent() {
  }

  // Each call returns a fresh Builder, so separate builders never share collected inputs.
  public static ConfirmOrderChangesComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ConfirmOrderChangesComponent.Builder {
    /**
     * Both inputs stay null until their setter runs; build() checks for that.
     */
    private BaseModifyOrderParameter modifyOrderParameter;

    private SjComponent sjComponent;

    @Override
    public Builder modifyOrderParameter(BaseModifyOrderParameter modifyOrderParameter) {
      // Dagger's checkNotNull throws NullPointerException at once, so a null argument fails here
      // rather than at build time; calling the setter again replaces the earlier value.
      this.modifyOrderParameter = Preconditions.checkNotNull(modifyOrderParameter);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public ConfirmOrderChangesComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called, so both
      // inputs are mandatory.
      Preconditions.checkBuilderRequirement(modifyOrderParameter, BaseModifyOrderParameter.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new ConfirmOrderChangesComponentImpl(sjComponent, modifyOrderParameter);
    }
  }

  private static final class ConfirmOrderChangesComponentImpl implements ConfirmOrderChangesComponent {
    private final SjComponent sjComponent;

    /**
     * Self reference handed to each SwitchingProvider so it can read this component's providers
     * and fields when get() runs.
     */
    private final ConfirmOrderChangesComponentImpl confirmOrderChangesComponentImpl = this;

    /**
     * Not final because initialize assigns these after construction; consumers only use the
     * DoubleCheck-wrapped provide* fields.
     */
    private Provider<ConfirmOrderChangesModelImpl> confirmOrderChangesModelImplProvider;

    private Provider<ConfirmOrderChangesModel> provideConfirmOrderChangesModelProvider;

    private Provider<ConfirmOrderChangesPresenterImpl> confirmOrderChangesPresenterImplProvider;

    private Provider<ConfirmOrderChangesPresenter> provideConfirmOrderChangesPresenterProvider;

    private final BaseModifyOrderParameter modifyOrderParameter;

    private ConfirmOrderChangesComponentImpl(SjComponent sjComponentParam,
        BaseModifyOrderParameter modifyOrderParameterParam) {
      this.sjComponent = sjComponentParam;
      this.modifyOrderParameter = modifyOrderParameterParam;
      // The switching providers read sjComponent and modifyOrderParameter only inside get(), so
      // assigning those fields first makes them available before any injection.
      initialize(sjComponentParam, modifyOrderParameterParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final BaseModifyOrderParameter modifyOrderParameterParam) {
      // Id 1 selects the model case; DoubleCheck caches the first result, so every later get() on
      // the wrapper returns that same model. The raw cast lets a Provider of the implementation
      // serve as a Provider of the interface.
      this.confirmOrderChangesModelImplProvider = new SwitchingProvider<>(confirmOrderChangesComponentImpl, 1);
      this.provideConfirmOrderChangesModelProvider = DoubleCheck.provider((Provider) confirmOrderChangesModelImplProvider);
      // Id 0 builds the presenter, whose case reads provideConfirmOrderChangesModelProvider at
      // call time, so the cached model is shared rather than rebuilt.
      this.confirmOrderChangesPresenterImplProvider = new SwitchingProvider<>(confirmOrderChangesComponentImpl, 0);
      this.provideConfirmOrderChangesPresenterProvider = DoubleCheck.provider((Provider) confirmOrderChangesPresenterImplProvider);
    }

    @Override
    public void inject(ConfirmOrderChangesFragment confirmOrderChangesFragment) {
      injectConfirmOrderChangesFragment(confirmOrderChangesFragment);
    }

    private ConfirmOrderChangesFragment injectConfirmOrderChangesFragment(
        ConfirmOrderChangesFragment instance) {
      // The first injection creates the presenter and, through it, the model; a second fragment
      // injected from the same component gets the same presenter. checkNotNullFromComponent throws
      // NullPointerException if SjComponent returns null terms data or analytics.
      ConfirmOrderChangesFragment_MembersInjector.injectPresenter(instance, provideConfirmOrderChangesPresenterProvider.get());
      ConfirmOrderChangesFragment_MembersInjector.injectTermsData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTermsData()));
      ConfirmOrderChangesFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Serves several bindings from one class by switching on an integer id. It does no caching of
     * its own, and each call to get() constructs a new object.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ConfirmOrderChangesComponentImpl confirmOrderChangesComponentImpl;

      private final int id;

      SwitchingProvider(ConfirmOrderChangesComponentImpl confirmOrderChangesComponentImpl,
          int id) {
        this.confirmOrderChangesComponentImpl = confirmOrderChangesComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: id 0 calls the cached model provider, then passes the model and
        // modifyOrderParameter to the presenter constructor; any id other than 0 or 1 throws
        // AssertionError.
        switch (id) {
          case 0: // se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesPresenterImpl 
          return (T) new ConfirmOrderChangesPresenterImpl(confirmOrderChangesComponentImpl.provideConfirmOrderChangesModelProvider.get(), confirmOrderChangesComponentImpl.modifyOrderParameter);

          case 1: // se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesModelImpl 
          // Ten dependencies, each fetched from SjComponent and null-checked in constructor order;
          // analytics is fetched here as well as at fragment injection.
          return (T) new ConfirmOrderChangesModelImpl(Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getPaymentApiService()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getCurrentEnvironment()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(confirmOrderChangesComponentImpl.sjComponent.getAnalytics()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
