/*
 * Assembles the dependencies of the connections info screen and injects them into
 * DeparturesByTypeFragment. The builder collects an outer SjComponent plus sjApiId, orderId,
 * journeyId and dateTime, rejecting null in each setter and a missing value at build. The
 * component keeps those values and builds the presenter and model on demand through an id-switched
 * provider, wrapping both in DoubleCheck so each is created once per component. Analytics and the
 * survey repository are read straight from SjComponent at injection time.
 */
package se.sj.android.connectionguide.from.mvp;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.threeten.bp.LocalDateTime;

import se.sj.android.connectionguide.from.DeparturesByTypeFragment;
import se.sj.android.connectionguide.from.DeparturesByTypeFragment_MembersInjector;
import se.sj.android.dagger.SjComponent;

public final class DaggerConnectionsInfoComponent {
  private DaggerConnectionsInfoComponent() {
  }

  public static ConnectionsInfoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and repeated, with the last value kept; build requires all
   * five to have been set.
   */
  private static final class Builder implements ConnectionsInfoComponent.Builder {
    private SjComponent sjComponent;

    private String sjApiId;

    private String orderId;

    private String journeyId;

    private LocalDateTime dateTime;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder sjApiId(String sjApiId) {
      this.sjApiId = Preconditions.checkNotNull(sjApiId);
      return this;
    }

    @Override
    public Builder orderId(String orderId) {
      this.orderId = Preconditions.checkNotNull(orderId);
      return this;
    }

    @Override
    public Builder journeyId(String journeyId) {
      this.journeyId = Preconditions.checkNotNull(journeyId);
      return this;
    }

    @Override
    public Builder dateTime(LocalDateTime dateTime) {
      this.dateTime = Preconditions.checkNotNull(dateTime);
      return this;
    }

    @Override
    public ConnectionsInfoComponent build() {
      // A missing value fails here with an IllegalStateException naming its type; for example,
      // leaving out journeyId throws for String before any provider exists.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(sjApiId, String.class);
      Preconditions.checkBuilderRequirement(orderId, String.class);
      Preconditions.checkBuilderRequirement(journeyId, String.class);
      Preconditions.checkBuilderRequirement(dateTime, LocalDateTime.class);
      return new ConnectionsInfoComponentImpl(sjComponent, sjApiId, orderId, journeyId, dateTime);
    }
  }

  private static final class ConnectionsInfoComponentImpl implements ConnectionsInfoComponent {
    private final SjComponent sjComponent;

    private final LocalDateTime dateTime;

    private final String sjApiId;

    private final String orderId;

    private final String journeyId;

    /**
     * Self reference handed to each SwitchingProvider so it can reach this component's stored
     * values and its other providers.
     */
    private final ConnectionsInfoComponentImpl connectionsInfoComponentImpl = this;

    private Provider<ConnectionsInfoModelImpl> connectionsInfoModelImplProvider;

    private Provider<ConnectionsInfoModel> provideConnectionsInfoModelProvider;

    private Provider<ConnectionsInfoPresenterImpl> connectionsInfoPresenterImplProvider;

    private Provider<ConnectionsInfoPresenter> provideConnectionsInfoPresenterProvider;

    private ConnectionsInfoComponentImpl(SjComponent sjComponentParam, String sjApiIdParam,
        String orderIdParam, String journeyIdParam, LocalDateTime dateTimeParam) {
      this.sjComponent = sjComponentParam;
      this.sjApiId = sjApiIdParam;
      this.dateTime = dateTimeParam;
      this.orderId = orderIdParam;
      this.journeyId = journeyIdParam;
      // Providers are set up last; they read the stored values only later, when their get runs.
      initialize(sjComponentParam, sjApiIdParam, orderIdParam, journeyIdParam, dateTimeParam);
    }

    private void initialize(SjComponent sjComponentParam, final String sjApiIdParam,
        final String orderIdParam, final String journeyIdParam,
        final LocalDateTime dateTimeParam) {
      // DoubleCheck makes each wrapped provider return the same instance on every call, so all
      // fragments injected by one component share one presenter and one model. The presenter's
      // case reads provideConnectionsInfoModelProvider, which is assigned here before any
      // presenter get can run.
      this.connectionsInfoModelImplProvider = new SwitchingProvider<ConnectionsInfoModelImpl>(connectionsInfoComponentImpl, 1);
      this.provideConnectionsInfoModelProvider = DoubleCheck.provider((Provider) connectionsInfoModelImplProvider);
      this.connectionsInfoPresenterImplProvider = new SwitchingProvider<ConnectionsInfoPresenterImpl>(connectionsInfoComponentImpl, 0);
      this.provideConnectionsInfoPresenterProvider = DoubleCheck.provider((Provider) connectionsInfoPresenterImplProvider);
    }

    @Override
    public void inject(DeparturesByTypeFragment departuresByTypeFragment) {
      injectDeparturesByTypeFragment(departuresByTypeFragment);
    }

    private DeparturesByTypeFragment injectDeparturesByTypeFragment(
        DeparturesByTypeFragment instance) {
      // The presenter comes from the cached provider, while analytics and the survey repository
      // are fetched from SjComponent on every injection, and a null from either throws
      // NullPointerException.
      DeparturesByTypeFragment_MembersInjector.injectPresenter(instance, provideConnectionsInfoPresenterProvider.get());
      DeparturesByTypeFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      DeparturesByTypeFragment_MembersInjector.injectSurveyRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSurveyRepository()));
      return instance;
    }

    /**
     * Maps an int id to a construction recipe so one class serves both bindings: 0 builds the
     * presenter, 1 the model, and any other id fails with AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ConnectionsInfoComponentImpl connectionsInfoComponentImpl;

      private final int id;

      SwitchingProvider(ConnectionsInfoComponentImpl connectionsInfoComponentImpl, int id) {
        this.connectionsInfoComponentImpl = connectionsInfoComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // se.sj.android.connectionguide.from.mvp.ConnectionsInfoPresenterImpl
          // The model is taken through the DoubleCheck provider instead of built directly, so the
          // presenter receives this component's single shared model.
          return (T) new ConnectionsInfoPresenterImpl(connectionsInfoComponentImpl.provideConnectionsInfoModelProvider.get(), connectionsInfoComponentImpl.sjApiId, connectionsInfoComponentImpl.dateTime, connectionsInfoComponentImpl.orderId, connectionsInfoComponentImpl.journeyId);

          case 1: // se.sj.android.connectionguide.from.mvp.ConnectionsInfoModelImpl
          // Each SjComponent getter result is null-checked before use; the journey repository
          // comes from getLegacyJourneyRepository.
          return (T) new ConnectionsInfoModelImpl(Preconditions.checkNotNullFromComponent(connectionsInfoComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(connectionsInfoComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(connectionsInfoComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(connectionsInfoComponentImpl.sjComponent.getStationInfoRepository()), Preconditions.checkNotNullFromComponent(connectionsInfoComponentImpl.sjComponent.getPublicTransportRepository()), Preconditions.checkNotNullFromComponent(connectionsInfoComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(connectionsInfoComponentImpl.sjComponent.getFileProviderAccess()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
