/*
 * Wires the connection-journey list screen and its bottom sheet into one dependency graph, built
 * on an SjComponent and a ConnectionsJourneyListParameter. The builder checks both inputs and
 * creates a component that lazily builds and then caches one model and one presenter. inject hands
 * that presenter, plus analytics, to the list fragment. bottomSheetBuilder opens a child graph
 * that takes the sheet fragment and a journey id, and builds a sheet presenter that reuses the
 * parent's cached presenter and model. Ids inside each SwitchingProvider pick which object to
 * construct, so the provider fields set in initialize must match those ids.
 */
package se.sj.android.connectionguide.to.journeys.mvp;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListFragment;
import se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListFragment_MembersInjector;
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetComponent;
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetFragment;
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetFragment_MembersInjector;
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetPresenter;
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetView;
import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerConnectionsJourneyListComponent {
  private DaggerConnectionsJourneyListComponent() {
  }

  // Each call returns a new, empty builder; both setters must be called before build.
  public static ConnectionsJourneyListComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ConnectionsJourneyListComponent.Builder {
    private SjComponent sjComponent;

    private ConnectionsJourneyListParameter parameter;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null immediately with a NullPointerException rather than waiting for build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder parameter(ConnectionsJourneyListParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public ConnectionsJourneyListComponent build() {
      // Throws an IllegalStateException if either setter was never called, so a half-configured
      // builder cannot produce a component.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, ConnectionsJourneyListParameter.class);
      return new ConnectionsJourneyListComponentImpl(sjComponent, parameter);
    }
  }

  private static final class ConnectionsJourneyListComponentImpl implements ConnectionsJourneyListComponent {
    private final ConnectionsJourneyListParameter parameter;

    private final SjComponent sjComponent;

    /**
     * Self-reference handed to each SwitchingProvider and child builder, so they can read this
     * component's fields when they are finally asked for a value.
     */
    private final ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl = this;

    /**
     * Set once in initialize and memoized by DoubleCheck, so every consumer in this component,
     * including bottom-sheet components, receives the same model instance.
     */
    private Provider<ConnectionsJourneyListModelImpl> connectionsJourneyListModelImplProvider;

    private Provider<ConnectionsJourneyListPresenterImpl> connectionsJourneyListPresenterImplProvider;

    private ConnectionsJourneyListComponentImpl(SjComponent sjComponentParam,
        ConnectionsJourneyListParameter parameterParam) {
      this.sjComponent = sjComponentParam;
      this.parameter = parameterParam;
      // Both fields are assigned before initialize, so they are already set whenever a provider
      // created there is later resolved.
      initialize(sjComponentParam, parameterParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final ConnectionsJourneyListParameter parameterParam) {
      // The model provider is assigned first; the presenter's SwitchingProvider (id 0) reads this
      // field when it builds, so both fields must be set before any get. DoubleCheck returns the
      // first built instance on every later call.
      this.connectionsJourneyListModelImplProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsJourneyListModelImpl>(connectionsJourneyListComponentImpl, 1));
      this.connectionsJourneyListPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsJourneyListPresenterImpl>(connectionsJourneyListComponentImpl, 0));
    }

    @Override
    public void inject(ConnectionsJourneyListFragment connectionsJourneyListFragment) {
      injectConnectionsJourneyListFragment(connectionsJourneyListFragment);
    }

    @Override
    public ConnectionsJourneyListBottomSheetComponent.Builder bottomSheetBuilder() {
      // Each call creates a new child builder bound to this component, so each bottom sheet gets
      // its own child graph while sharing this component's presenter and model.
      return new ConnectionsJourneyListBottomSheetComponentBuilder(connectionsJourneyListComponentImpl);
    }

    private ConnectionsJourneyListFragment injectConnectionsJourneyListFragment(
        ConnectionsJourneyListFragment instance) {
      // The presenter comes from the cached provider, so injecting a second fragment into the same
      // component gives it the same presenter; analytics is fetched from SjComponent on every
      // injection, and a null result throws.
      ConnectionsJourneyListFragment_MembersInjector.injectPresenter(instance, connectionsJourneyListPresenterImplProvider.get());
      ConnectionsJourneyListFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl;

      private final int id;

      SwitchingProvider(ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl,
          int id) {
        this.connectionsJourneyListComponentImpl = connectionsJourneyListComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id selects what to construct: 0 for the presenter, 1 for the model; any other value
        // throws AssertionError, so a new id must be added both here and in initialize.
        switch (id) {
          case 0: // se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListPresenterImpl 
          // Resolving the presenter triggers the model provider, so the first presenter request
          // also builds and caches the model.
          return (T) new ConnectionsJourneyListPresenterImpl(connectionsJourneyListComponentImpl.connectionsJourneyListModelImplProvider.get(), connectionsJourneyListComponentImpl.parameter);

          case 1: // se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModelImpl 
          // Each SjComponent getter result is null-checked before use; getAddressRepository fills
          // the second constructor slot and getLegacyJourneyRepository the third, so changing
          // either mapping changes which repositories the model receives.
          return (T) new ConnectionsJourneyListModelImpl(Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getPublicTransportRepository()), Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getAddressRepository()), Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getFileProviderAccess()));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the sheet fragment and journey id for one child component; the parent reference comes
  // from bottomSheetBuilder and cannot be changed.
  private static final class ConnectionsJourneyListBottomSheetComponentBuilder implements ConnectionsJourneyListBottomSheetComponent.Builder {
    private final ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl;

    private ConnectionsJourneyListBottomSheetFragment connectionsJourneyListBottomSheetFragment;

    private String journeyId;

    private ConnectionsJourneyListBottomSheetComponentBuilder(
        ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl) {
      this.connectionsJourneyListComponentImpl = connectionsJourneyListComponentImpl;
    }

    @Override
    public ConnectionsJourneyListBottomSheetComponentBuilder connectionsJourneyListBottomSheetFragment(
        ConnectionsJourneyListBottomSheetFragment connectionsJourneyListBottomSheetFragment) {
      this.connectionsJourneyListBottomSheetFragment = Preconditions.checkNotNull(connectionsJourneyListBottomSheetFragment);
      return this;
    }

    @Override
    public ConnectionsJourneyListBottomSheetComponentBuilder journeyId(String journeyId) {
      this.journeyId = Preconditions.checkNotNull(journeyId);
      return this;
    }

    @Override
    public ConnectionsJourneyListBottomSheetComponent build() {
      // build fails unless both the fragment and the journey id were supplied; the parent
      // component needs no check because the constructor already set it.
      Preconditions.checkBuilderRequirement(connectionsJourneyListBottomSheetFragment, ConnectionsJourneyListBottomSheetFragment.class);
      Preconditions.checkBuilderRequirement(journeyId, String.class);
      return new ConnectionsJourneyListBottomSheetComponentImpl(connectionsJourneyListComponentImpl, connectionsJourneyListBottomSheetFragment, journeyId);
    }
  }

  private static final class ConnectionsJourneyListBottomSheetComponentImpl implements ConnectionsJourneyListBottomSheetComponent {
    private final String journeyId;

    private final ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl;

    private final ConnectionsJourneyListBottomSheetComponentImpl connectionsJourneyListBottomSheetComponentImpl = this;

    private Provider<ConnectionsJourneyListBottomSheetFragment> connectionsJourneyListBottomSheetFragmentProvider;

    private Provider<ConnectionsJourneyListBottomSheetView> bindConnectionsJourneyListBottomSheetViewProvider;

    private Provider<ConnectionsJourneyListBottomSheetPresenter> connectionsJourneyListBottomSheetPresenterProvider;

    private ConnectionsJourneyListBottomSheetComponentImpl(
        ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl,
        ConnectionsJourneyListBottomSheetFragment connectionsJourneyListBottomSheetFragmentParam,
        String journeyIdParam) {
      this.connectionsJourneyListComponentImpl = connectionsJourneyListComponentImpl;
      this.journeyId = journeyIdParam;
      initialize(connectionsJourneyListBottomSheetFragmentParam, journeyIdParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final ConnectionsJourneyListBottomSheetFragment connectionsJourneyListBottomSheetFragmentParam,
        final String journeyIdParam) {
      // The fragment instance becomes the source for the sheet's view: the raw cast on the next
      // line lets the fragment provider serve as a ConnectionsJourneyListBottomSheetView provider,
      // so the presenter's view is the same fragment object.
      this.connectionsJourneyListBottomSheetFragmentProvider = InstanceFactory.create(connectionsJourneyListBottomSheetFragmentParam);
      this.bindConnectionsJourneyListBottomSheetViewProvider = DoubleCheck.provider((Provider) connectionsJourneyListBottomSheetFragmentProvider);
      // Memoized per child component, so there is one sheet presenter per bottom-sheet component,
      // built lazily on the first inject.
      this.connectionsJourneyListBottomSheetPresenterProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsJourneyListBottomSheetPresenter>(connectionsJourneyListComponentImpl, connectionsJourneyListBottomSheetComponentImpl, 0));
    }

    @Override
    public void inject(
        ConnectionsJourneyListBottomSheetFragment connectionsJourneyListBottomSheetFragment) {
      injectConnectionsJourneyListBottomSheetFragment(connectionsJourneyListBottomSheetFragment);
    }

    private ConnectionsJourneyListBottomSheetFragment injectConnectionsJourneyListBottomSheetFragment(
        ConnectionsJourneyListBottomSheetFragment instance) {
      // Presenter first, then analytics from the parent's SjComponent, which is fetched fresh and
      // null-checked on each injection.
      ConnectionsJourneyListBottomSheetFragment_MembersInjector.injectPresenter(instance, connectionsJourneyListBottomSheetPresenterProvider.get());
      ConnectionsJourneyListBottomSheetFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(connectionsJourneyListComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl;

      private final ConnectionsJourneyListBottomSheetComponentImpl connectionsJourneyListBottomSheetComponentImpl;

      private final int id;

      SwitchingProvider(ConnectionsJourneyListComponentImpl connectionsJourneyListComponentImpl,
          ConnectionsJourneyListBottomSheetComponentImpl connectionsJourneyListBottomSheetComponentImpl,
          int id) {
        this.connectionsJourneyListComponentImpl = connectionsJourneyListComponentImpl;
        this.connectionsJourneyListBottomSheetComponentImpl = connectionsJourneyListBottomSheetComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetPresenter 
          // Builds the sheet presenter from the journey id, the fragment as view, and the parent's
          // cached list presenter and model, so the sheet works on the same presenter and model as
          // any list fragment injected by that parent component.
          return (T) new ConnectionsJourneyListBottomSheetPresenter(connectionsJourneyListBottomSheetComponentImpl.journeyId, connectionsJourneyListBottomSheetComponentImpl.bindConnectionsJourneyListBottomSheetViewProvider.get(), connectionsJourneyListComponentImpl.connectionsJourneyListPresenterImplProvider.get(), connectionsJourneyListComponentImpl.connectionsJourneyListModelImplProvider.get());

          // Only id 0 is defined for the child graph; any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
