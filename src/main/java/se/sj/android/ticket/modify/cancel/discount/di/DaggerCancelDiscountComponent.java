/*
 * Builds the object graph for the cancel-discount screen. The builder collects a
 * CancelDiscountParameter and the app-wide SjComponent, build() checks that both are set, and
 * inject() then gives a CancelDiscountFragment its presenter. That presenter is a
 * CancelDiscountPresenterImpl built from a CancelDiscountModelImpl whose six dependencies are read
 * from SjComponent. One SwitchingProvider class builds both objects, chosen by numeric id, and
 * DoubleCheck wrappers make each one a single instance per component.
 */
package se.sj.android.ticket.modify.cancel.discount.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountFragment;
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountFragment_MembersInjector;
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountModelImpl;
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountParameter;
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountPresenter;
import se.sj.android.ticket.modify.cancel.discount.CancelDiscountPresenterImpl;

public final class DaggerCancelDiscountComponent {
  private DaggerCancelDiscountComponent() {
  }

  /**
   * Each call returns a fresh builder, so each built component holds its own presenter and model.
   */
  public static CancelDiscountComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CancelDiscountComponent.Builder {
    private CancelDiscountParameter cancelDiscountParameter;

    private SjComponent sjComponent;

    @Override
    public Builder cancelDiscountParameter(CancelDiscountParameter cancelDiscountParameter) {
      // A null argument throws NullPointerException here, so a bad value fails at the setter
      // rather than later during injection.
      this.cancelDiscountParameter = Preconditions.checkNotNull(cancelDiscountParameter);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public CancelDiscountComponent build() {
      // Both inputs are required; if either setter was never called, build() throws
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(cancelDiscountParameter, CancelDiscountParameter.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CancelDiscountComponentImpl(sjComponent, cancelDiscountParameter);
    }
  }

  private static final class CancelDiscountComponentImpl implements CancelDiscountComponent {
    private final SjComponent sjComponent;

    private final CancelDiscountParameter cancelDiscountParameter;

    /**
     * Self-reference given to each SwitchingProvider so it can read this component's fields when
     * get() runs.
     */
    private final CancelDiscountComponentImpl cancelDiscountComponentImpl = this;

    private Provider<CancelDiscountPresenterImpl> cancelDiscountPresenterImplProvider;

    private Provider<CancelDiscountModelImpl> cancelDiscountModelImplProvider;

    private Provider<CancelDiscountPresenter> provideCancelDiscountPresenterProvider;

    private CancelDiscountComponentImpl(SjComponent sjComponent,
        CancelDiscountParameter cancelDiscountParameterParam) {
      this.sjComponent = sjComponent;
      this.cancelDiscountParameter = cancelDiscountParameterParam;
      initialize(sjComponent, cancelDiscountParameterParam);

    }

    private void initialize(final SjComponent sjComponent,
        final CancelDiscountParameter cancelDiscountParameterParam) {
      // DoubleCheck memoizes: the first get() builds the model, and later calls on this component
      // return that same instance.
      this.cancelDiscountModelImplProvider = DoubleCheck.provider(new SwitchingProvider<CancelDiscountModelImpl>(cancelDiscountComponentImpl, 1));
      this.cancelDiscountPresenterImplProvider = new SwitchingProvider<>(cancelDiscountComponentImpl, 0);
      // The raw cast lets the Impl-typed provider back the interface-typed one. DoubleCheck then
      // caches the presenter, so every fragment injected by this component receives the same
      // presenter.
      this.provideCancelDiscountPresenterProvider = DoubleCheck.provider((Provider) cancelDiscountPresenterImplProvider);

    }

    @Override
    public void inject(CancelDiscountFragment cancelDiscountFragment) {
      injectCancelDiscountFragment(cancelDiscountFragment);
    }

    private CancelDiscountFragment injectCancelDiscountFragment(
        CancelDiscountFragment instance) {
      // On the first injection this builds the presenter through case 0, which in turn builds the
      // model through case 1.
      CancelDiscountFragment_MembersInjector.injectPresenter(instance, provideCancelDiscountPresenterProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CancelDiscountComponentImpl cancelDiscountComponentImpl;

      private final int id;

      SwitchingProvider(CancelDiscountComponentImpl cancelDiscountComponentImpl, int id) {
        this.cancelDiscountComponentImpl = cancelDiscountComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id fixed in initialize() selects the product: 0 for the presenter, 1 for the model.
        // Fields are read at call time, so every provider must be assigned before the first get();
        // the constructor runs initialize() before returning, which ensures this.
        switch (id) {
          case 0: // se.sj.android.ticket.modify.cancel.discount.CancelDiscountPresenterImpl
          return (T) new CancelDiscountPresenterImpl(cancelDiscountComponentImpl.cancelDiscountModelImplProvider.get(), cancelDiscountComponentImpl.cancelDiscountParameter);

          case 1: // se.sj.android.ticket.modify.cancel.discount.CancelDiscountModelImpl
          // Each SjComponent getter result is checked, and a null throws NullPointerException
          // instead of reaching the model constructor.
          return (T) new CancelDiscountModelImpl(Preconditions.checkNotNullFromComponent(cancelDiscountComponentImpl.sjComponent.getCurrentEnvironment()), Preconditions.checkNotNullFromComponent(cancelDiscountComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(cancelDiscountComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(cancelDiscountComponentImpl.sjComponent.getPaymentApiService()), Preconditions.checkNotNullFromComponent(cancelDiscountComponentImpl.sjComponent.getServletsApiService()), Preconditions.checkNotNullFromComponent(cancelDiscountComponentImpl.sjComponent.getAccountManager()));

          // Only ids 0 and 1 are created in initialize(); any other id fails with an
          // AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
