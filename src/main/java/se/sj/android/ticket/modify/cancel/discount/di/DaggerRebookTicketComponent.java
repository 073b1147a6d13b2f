/*
 * Builds the object graph for the rebook-ticket screen from a ModifyTicketParameter and an
 * SjComponent that a builder must both receive. The component injects a RebookTicketFragment with
 * a presenter and analytics. Presenter and model are each produced on demand by an id-keyed
 * provider and cached through DoubleCheck, giving one of each per component. The presenter pulls
 * the cached model, analytics and the ticket parameter, and the model draws nine services and
 * repositories from SjComponent.
 */
package se.sj.android.ticket.modify.cancel.discount.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.modify.ModifyTicketParameter;
import se.sj.android.ticket.modify.rebook.RebookTicketFragment;
import se.sj.android.ticket.modify.rebook.RebookTicketFragment_MembersInjector;
import se.sj.android.ticket.modify.rebook.RebookTicketModel;
import se.sj.android.ticket.modify.rebook.RebookTicketModelImpl;
import se.sj.android.ticket.modify.rebook.RebookTicketPresenter;
import se.sj.android.ticket.modify.rebook.RebookTicketPresenterImpl;

/**
 * Needed for the raw Provider casts and unchecked (T) casts below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRebookTicketComponent {
  // Private so callers must go through builder().
  private DaggerRebookTicketComponent() {
  }

  // Returns a new, empty Builder on each call.
  public static RebookTicketComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RebookTicketComponent.Builder {
    private ModifyTicketParameter modifyTicketParameter;

    private SjComponent sjComponent;

    @Override
    public Builder modifyTicketParameter(ModifyTicketParameter modifyTicketParameter) {
      // A null argument throws NullPointerException here; a repeated call overwrites the previous
      // value.
      this.modifyTicketParameter = Preconditions.checkNotNull(modifyTicketParameter);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public RebookTicketComponent build() {
      // Each requirement throws IllegalStateException with the missing class if its setter was
      // skipped, so neither input is optional.
      Preconditions.checkBuilderRequirement(modifyTicketParameter, ModifyTicketParameter.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new RebookTicketComponentImpl(sjComponent, modifyTicketParameter);
    }
  }

  private static final class RebookTicketComponentImpl implements RebookTicketComponent {
    private final SjComponent sjComponent;

    /**
     * Passed into SwitchingProvider so lazy construction can reach the component's fields and
     * cached providers.
     */
    private final RebookTicketComponentImpl rebookTicketComponentImpl = this;

    private Provider<RebookTicketModelImpl> rebookTicketModelImplProvider;

    private Provider<RebookTicketModel> provideRebookTicketModelProvider;

    private Provider<RebookTicketPresenterImpl> rebookTicketPresenterImplProvider;

    private Provider<RebookTicketPresenter> provideRebookTicketPresenterProvider;

    private final ModifyTicketParameter modifyTicketParameter;

    private RebookTicketComponentImpl(SjComponent sjComponentParam,
        ModifyTicketParameter modifyTicketParameterParam) {
      this.sjComponent = sjComponentParam;
      this.modifyTicketParameter = modifyTicketParameterParam;
      // Fields are assigned before the providers are created, and the providers only dereference
      // them inside get().
      initialize(sjComponentParam, modifyTicketParameterParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final ModifyTicketParameter modifyTicketParameterParam) {
      // Id 1 is the model case; wrapping in DoubleCheck makes the first constructed model the only
      // one this component returns.
      this.rebookTicketModelImplProvider = new SwitchingProvider<>(rebookTicketComponentImpl, 1);
      this.provideRebookTicketModelProvider = DoubleCheck.provider((Provider) rebookTicketModelImplProvider);
      // Id 0 is the presenter case, which depends on provideRebookTicketModelProvider, already set
      // on the line above.
      this.rebookTicketPresenterImplProvider = new SwitchingProvider<>(rebookTicketComponentImpl, 0);
      this.provideRebookTicketPresenterProvider = DoubleCheck.provider((Provider) rebookTicketPresenterImplProvider);
    }

    @Override
    public void inject(RebookTicketFragment rebookTicketFragment) {
      injectRebookTicketFragment(rebookTicketFragment);
    }

    private RebookTicketFragment injectRebookTicketFragment(RebookTicketFragment instance) {
      // The presenter, and with it the model, is created on the first injection only; analytics is
      // fetched from SjComponent each time and must not be null.
      RebookTicketFragment_MembersInjector.injectPresenter(instance, provideRebookTicketPresenterProvider.get());
      RebookTicketFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Maps an integer id to a constructor call and keeps no result itself; caching comes from the
     * DoubleCheck wrappers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RebookTicketComponentImpl rebookTicketComponentImpl;

      private final int id;

      SwitchingProvider(RebookTicketComponentImpl rebookTicketComponentImpl, int id) {
        this.rebookTicketComponentImpl = rebookTicketComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: get() with id 0 fetches the cached model and fresh analytics, then adds
        // modifyTicketParameter; unknown ids throw AssertionError.
        switch (id) {
          case 0: // se.sj.android.ticket.modify.rebook.RebookTicketPresenterImpl 
          return (T) new RebookTicketPresenterImpl(rebookTicketComponentImpl.provideRebookTicketModelProvider.get(), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getAnalytics()), rebookTicketComponentImpl.modifyTicketParameter);

          case 1: // se.sj.android.ticket.modify.rebook.RebookTicketModelImpl 
          // Nine dependencies in constructor order, each from SjComponent and rejected with
          // NullPointerException if null.
          return (T) new RebookTicketModelImpl(Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getTransportsApiService()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getSeatmapBlockedSeatsService()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getRemoteConfig()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(rebookTicketComponentImpl.sjComponent.getNightTrainInformationRepository()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
