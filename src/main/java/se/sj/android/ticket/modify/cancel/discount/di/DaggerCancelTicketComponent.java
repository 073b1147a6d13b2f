/*
 * Builds the object graph for the cancel-ticket screen from a ModifyTicketParameter and the
 * app-wide SjComponent. It then injects a CancelTicketFragment with a presenter and an analytics
 * object. The presenter is a CancelTicketPresenterImpl built from a CancelTicketModelImpl whose
 * four dependencies come from SjComponent. One SwitchingProvider builds both objects by id, and
 * DoubleCheck wrappers on the interface-typed providers make the presenter and the model single
 * instances per component.
 */
package se.sj.android.ticket.modify.cancel.discount.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.modify.ModifyTicketParameter;
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketFragment;
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketFragment_MembersInjector;
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketModel;
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketModelImpl;
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketPresenter;
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketPresenterImpl;

public final class DaggerCancelTicketComponent {
  private DaggerCancelTicketComponent() {
  }

  /**
   * Each call returns a fresh builder, and every component built from one holds its own presenter
   * and model.
   */
  public static CancelTicketComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CancelTicketComponent.Builder {
    private ModifyTicketParameter modifyTicketParameter;

    private SjComponent sjComponent;

    @Override
    public Builder modifyTicketParameter(ModifyTicketParameter modifyTicketParameter) {
      // A null argument throws NullPointerException at once, so a missing parameter is caught here
      // rather than during injection.
      this.modifyTicketParameter = Preconditions.checkNotNull(modifyTicketParameter);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public CancelTicketComponent build() {
      // Throws IllegalStateException naming the class if either setter was never called before
      // build().
      Preconditions.checkBuilderRequirement(modifyTicketParameter, ModifyTicketParameter.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CancelTicketComponentImpl(sjComponent, modifyTicketParameter);
    }
  }

  private static final class CancelTicketComponentImpl implements CancelTicketComponent {
    private final SjComponent sjComponent;

    private final ModifyTicketParameter modifyTicketParameter;

    /**
     * Passed to each SwitchingProvider so that get() can read this component's fields lazily.
     */
    private final CancelTicketComponentImpl cancelTicketComponentImpl = this;

    private Provider<CancelTicketPresenterImpl> cancelTicketPresenterImplProvider;

    private Provider<CancelTicketModelImpl> cancelTicketModelImplProvider;

    private Provider<CancelTicketModel> provideCancelTicketModelProvider;

    private Provider<CancelTicketPresenter> provideCancelTicketPresenterProvider;

    private CancelTicketComponentImpl(SjComponent sjComponent,
        ModifyTicketParameter modifyTicketParameterParam) {
      this.sjComponent = sjComponent;
      this.modifyTicketParameter = modifyTicketParameterParam;
      initialize(sjComponent, modifyTicketParameterParam);

    }

    private void initialize(final SjComponent sjComponent,
        final ModifyTicketParameter modifyTicketParameterParam) {
      // This raw SwitchingProvider does not cache, so each direct get() on it would build a new
      // model. Caching sits on the DoubleCheck wrapper created next, which is the provider the
      // presenter reads.
      this.cancelTicketModelImplProvider = new SwitchingProvider<>(cancelTicketComponentImpl, 1);
      this.provideCancelTicketModelProvider = DoubleCheck.provider((Provider) cancelTicketModelImplProvider);
      this.cancelTicketPresenterImplProvider = new SwitchingProvider<>(cancelTicketComponentImpl, 0);
      // The presenter is memoized the same way, so repeated injections from one component hand out
      // one presenter.
      this.provideCancelTicketPresenterProvider = DoubleCheck.provider((Provider) cancelTicketPresenterImplProvider);

    }

    @Override
    public void inject(CancelTicketFragment cancelTicketFragment) {
      injectCancelTicketFragment(cancelTicketFragment);
    }

    private CancelTicketFragment injectCancelTicketFragment(
        CancelTicketFragment instance) {
      // The presenter goes first; on the first call this builds the model through case 1 and then
      // the presenter through case 0.
      CancelTicketFragment_MembersInjector.injectPresenter(instance, provideCancelTicketPresenterProvider.get());
      // Analytics is fetched from SjComponent and null-checked on every injection; this component
      // keeps no copy of it.
      CancelTicketFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CancelTicketComponentImpl cancelTicketComponentImpl;

      private final int id;

      SwitchingProvider(CancelTicketComponentImpl cancelTicketComponentImpl, int id) {
        this.cancelTicketComponentImpl = cancelTicketComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id fixed in initialize() selects the product: 0 for the presenter, 1 for the model.
        // Fields are read only here, after the constructor has assigned them all.
        switch (id) {
          case 0: // se.sj.android.ticket.modify.cancel.ticket.CancelTicketPresenterImpl
          // Reads the memoized model provider rather than cancelTicketModelImplProvider, so the
          // presenter gets this component's single model.
          return (T) new CancelTicketPresenterImpl(cancelTicketComponentImpl.provideCancelTicketModelProvider.get(), cancelTicketComponentImpl.modifyTicketParameter);

          case 1: // se.sj.android.ticket.modify.cancel.ticket.CancelTicketModelImpl
          // Each of the four SjComponent getter results is checked; a null throws
          // NullPointerException before the model is constructed.
          return (T) new CancelTicketModelImpl(Preconditions.checkNotNullFromComponent(cancelTicketComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(cancelTicketComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(cancelTicketComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(cancelTicketComponentImpl.sjComponent.getAccountManager()));

          // Only ids 0 and 1 are created; any other id fails with an AssertionError carrying that
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
