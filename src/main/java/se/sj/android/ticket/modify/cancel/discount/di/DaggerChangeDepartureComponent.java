/*
 * Builds the object graph for the change-departure screen from a ModifyTicketParameter and the
 * app-wide SjComponent. It then injects a ChangeDepartureFragment with a presenter and an
 * analytics object. The presenter is a ChangeDeparturePresenterImpl built from a
 * ChangeDepartureModelImpl, which takes seven dependencies from SjComponent, including the orders,
 * travels and transports services and the remote config. One SwitchingProvider builds both objects
 * by id, and DoubleCheck wrappers keep one presenter and one model per component.
 */
package se.sj.android.ticket.modify.cancel.discount.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.modify.ModifyTicketParameter;
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureFragment;
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureFragment_MembersInjector;
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureModel;
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureModelImpl;
import se.sj.android.ticket.modify.changedeparture.ChangeDeparturePresenter;
import se.sj.android.ticket.modify.changedeparture.ChangeDeparturePresenterImpl;

public final class DaggerChangeDepartureComponent {
  private DaggerChangeDepartureComponent() {
  }

  /**
   * Each call returns a fresh builder; components built from separate builders share no presenter
   * or model.
   */
  public static ChangeDepartureComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ChangeDepartureComponent.Builder {
    private ModifyTicketParameter modifyTicketParameter;

    private SjComponent sjComponent;

    @Override
    public Builder modifyTicketParameter(ModifyTicketParameter modifyTicketParameter) {
      // A null argument throws NullPointerException immediately, so the fault shows at the setter
      // instead of inside the presenter.
      this.modifyTicketParameter = Preconditions.checkNotNull(modifyTicketParameter);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public ChangeDepartureComponent build() {
      // Both the parameter and SjComponent must be set; a missing one makes build() throw
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(modifyTicketParameter, ModifyTicketParameter.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new ChangeDepartureComponentImpl(sjComponent, modifyTicketParameter);
    }
  }

  private static final class ChangeDepartureComponentImpl implements ChangeDepartureComponent {
    private final SjComponent sjComponent;

    private final ModifyTicketParameter modifyTicketParameter;

    /**
     * Self-reference handed to SwitchingProvider so it can reach this component's fields when
     * get() is called.
     */
    private final ChangeDepartureComponentImpl changeDepartureComponentImpl = this;

    private Provider<ChangeDeparturePresenterImpl> changeDeparturePresenterImplProvider;

    private Provider<ChangeDepartureModelImpl> changeDepartureModelImplProvider;

    private Provider<ChangeDepartureModel> provideChangeDepartureModelProvider;

    private Provider<ChangeDeparturePresenter> provideChangeDeparturePresenterProvider;

    private ChangeDepartureComponentImpl(SjComponent sjComponent,
        ModifyTicketParameter modifyTicketParameterParam) {
      this.sjComponent = sjComponent;
      this.modifyTicketParameter = modifyTicketParameterParam;
      initialize(sjComponent, modifyTicketParameterParam);

    }

    private void initialize(final SjComponent sjComponent,
        final ModifyTicketParameter modifyTicketParameterParam) {
      // The raw SwitchingProvider for the model builds a new instance on each get(). The
      // DoubleCheck wrapper on the next line is the one used elsewhere, and it builds the model
      // once per component.
      this.changeDepartureModelImplProvider = new SwitchingProvider<>(changeDepartureComponentImpl, 1);
      this.provideChangeDepartureModelProvider = DoubleCheck.provider((Provider) changeDepartureModelImplProvider);
      this.changeDeparturePresenterImplProvider = new SwitchingProvider<>(changeDepartureComponentImpl, 0);
      // The presenter is cached the same way, so several fragments injected by one component share
      // one presenter and one model.
      this.provideChangeDeparturePresenterProvider = DoubleCheck.provider((Provider) changeDeparturePresenterImplProvider);

    }

    @Override
    public void inject(ChangeDepartureFragment changeDepartureFragment) {
      injectChangeDepartureFragment(changeDepartureFragment);
    }

    private ChangeDepartureFragment injectChangeDepartureFragment(
        ChangeDepartureFragment instance) {
      // The first call builds the model through case 1 and then the presenter through case 0;
      // later calls reuse both.
      ChangeDepartureFragment_MembersInjector.injectPresenter(instance, provideChangeDeparturePresenterProvider.get());
      // Analytics is taken from SjComponent and null-checked on every injection, with no copy kept
      // here.
      ChangeDepartureFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ChangeDepartureComponentImpl changeDepartureComponentImpl;

      private final int id;

      SwitchingProvider(ChangeDepartureComponentImpl changeDepartureComponentImpl, int id) {
        this.changeDepartureComponentImpl = changeDepartureComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id fixed in initialize() selects the product: 0 for the presenter, 1 for the model.
        // Fields are read lazily here, which works because the constructor assigns all providers
        // before any injection can happen.
        switch (id) {
          case 0: // se.sj.android.ticket.modify.changedeparture.ChangeDeparturePresenterImpl
          // Uses the memoized model provider, so the presenter receives this component's single
          // model together with the ModifyTicketParameter passed to the builder.
          return (T) new ChangeDeparturePresenterImpl(changeDepartureComponentImpl.provideChangeDepartureModelProvider.get(), changeDepartureComponentImpl.modifyTicketParameter);

          case 1: // se.sj.android.ticket.modify.changedeparture.ChangeDepartureModelImpl
          // All seven SjComponent getter results are checked in argument order; the first null
          // throws NullPointerException, and no model is built.
          return (T) new ChangeDepartureModelImpl(Preconditions.checkNotNullFromComponent(changeDepartureComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(changeDepartureComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(changeDepartureComponentImpl.sjComponent.getTransportsApiService()), Preconditions.checkNotNullFromComponent(changeDepartureComponentImpl.sjComponent.getSeatmapBlockedSeatsService()), Preconditions.checkNotNullFromComponent(changeDepartureComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(changeDepartureComponentImpl.sjComponent.getRemoteConfig()), Preconditions.checkNotNullFromComponent(changeDepartureComponentImpl.sjComponent.getAccountManager()));

          // initialize() creates only ids 0 and 1; any other id fails with an AssertionError
          // carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
