/*
 * Builds and wires the in-travel-mode object graph: a builder collects the parent SjComponent, an
 * Android Context and a basic-mode flag, and build() returns a component that injects the two
 * in-travel-mode fragments and can create child components for connection view holders. Each graph
 * object is made by a SwitchingProvider whose integer id picks the constructor to call, and
 * DoubleCheck wrapping keeps one instance per component. Objects are created lazily at the first
 * inject or get, not at build time, and SjComponent getters are called again on each creation. The
 * child component reads the parent's fields directly, so it shares the parent's cached
 * journey-list model.
 */
package se.sj.android.intravelmode.mvp;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModelImpl;
import se.sj.android.dagger.SjComponent;
import se.sj.android.intravelmode.InTravelModeFragment;
import se.sj.android.intravelmode.InTravelModeFragment_MembersInjector;
import se.sj.android.intravelmode.basic.BasicIntravelModeFragment;
import se.sj.android.intravelmode.basic.BasicIntravelModeFragment_MembersInjector;
import se.sj.android.intravelmode.mvp.connections.ConnectionsComponent;
import se.sj.android.intravelmode.mvp.connections.ConnectionsModule;
import se.sj.android.intravelmode.mvp.connections.ConnectionsModule_ProvideConnectionsViewFactory;
import se.sj.android.intravelmode.mvp.connections.ConnectionsPresenter;
import se.sj.android.intravelmode.mvp.connections.ConnectionsView;
import se.sj.android.intravelmode.ui.ConnectionsViewHolder;
import se.sj.android.intravelmode.ui.ConnectionsViewHolder_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerInTravelModeComponent {
  private DaggerInTravelModeComponent() {
  }

  // Returns a fresh builder; all three setters must be called before build(), or build() throws.
  public static InTravelModeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements InTravelModeComponent.Builder {
    private SjComponent sjComponent;

    private Context context;

    /**
     * Boxed so that an unset flag stays null and build() can detect it; autoboxing in
     * basicMode(boolean) means a value that was set is never null.
     */
    private Boolean basicMode;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null at set time, so the failure surfaces at the caller rather than during a later
      // injection.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder basicMode(boolean basicMode) {
      this.basicMode = Preconditions.checkNotNull(basicMode);
      return this;
    }

    @Override
    public InTravelModeComponent build() {
      // Each required input must have been set; a missing one makes build() throw instead of
      // returning a component with a null dependency.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(basicMode, Boolean.class);
      return new InTravelModeComponentImpl(sjComponent, context, basicMode);
    }
  }

  private static final class InTravelModeComponentImpl implements InTravelModeComponent {
    private final SjComponent sjComponent;

    private final Context context;

    private final Boolean basicMode;

    /**
     * Self-reference handed to each SwitchingProvider so it can reach this component's fields when
     * get() runs.
     */
    private final InTravelModeComponentImpl inTravelModeComponentImpl = this;

    private Provider<InTravelModePresenterImpl> inTravelModePresenterImplProvider;

    private Provider<InTravelModeModelImpl> inTravelModeModelImplProvider;

    /**
     * Cached wrapper over the raw model provider; the presenter reads this one, so it gets the
     * single model instance of this component.
     */
    private Provider<InTravelModeModel> provideInTravelModeModelProvider;

    private Provider<InTravelModePresenter> provideInTravelModePresenterProvider;

    private Provider<ConnectionsJourneyListModelImpl> connectionsJourneyListModelImplProvider;

    private InTravelModeComponentImpl(SjComponent sjComponentParam, Context contextParam,
        Boolean basicModeParam) {
      this.context = contextParam;
      this.sjComponent = sjComponentParam;
      this.basicMode = basicModeParam;
      // initialize only creates providers; nothing is instantiated until a provider's get() is
      // first called.
      initialize(sjComponentParam, contextParam, basicModeParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam, final Context contextParam,
        final Boolean basicModeParam) {
      // Case 0 of SwitchingProvider reads provideInTravelModeModelProvider when building a
      // presenter; because nothing is built before get(), this field only has to be set before the
      // first injection, which initialize guarantees.
      this.inTravelModeModelImplProvider = new SwitchingProvider<>(inTravelModeComponentImpl, 1);
      // DoubleCheck memoizes: the first get() builds InTravelModeModelImpl through id 1, and every
      // later call returns that same object for the life of this component.
      this.provideInTravelModeModelProvider = DoubleCheck.provider((Provider) inTravelModeModelImplProvider);
      this.inTravelModePresenterImplProvider = new SwitchingProvider<>(inTravelModeComponentImpl, 0);
      this.provideInTravelModePresenterProvider = DoubleCheck.provider((Provider) inTravelModePresenterImplProvider);
      // Cached in the parent, so every ConnectionsComponent built from this component shares one
      // ConnectionsJourneyListModelImpl.
      this.connectionsJourneyListModelImplProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsJourneyListModelImpl>(inTravelModeComponentImpl, 2));
    }

    @Override
    public void inject(InTravelModeFragment fragment) {
      injectInTravelModeFragment(fragment);
    }

    @Override
    public void inject(BasicIntravelModeFragment fragment) {
      injectBasicIntravelModeFragment(fragment);
    }

    @Override
    public ConnectionsComponent.Builder connectionsBuilder() {
      return new ConnectionsComponentBuilder(inTravelModeComponentImpl);
    }

    /**
     * Trace of the first call: provideInTravelModePresenterProvider.get() runs SwitchingProvider
     * id 0, which first pulls the model through id 1 and then constructs the presenter. A second
     * injection, even into a BasicIntravelModeFragment, receives that same presenter. The other
     * members come straight from SjComponent getters on each call, and a null from any getter
     * throws.
     */
    private InTravelModeFragment injectInTravelModeFragment(InTravelModeFragment instance) {
      InTravelModeFragment_MembersInjector.injectPresenter(instance, provideInTravelModePresenterProvider.get());
      InTravelModeFragment_MembersInjector.injectCustomersRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCustomersRepository()));
      InTravelModeFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      InTravelModeFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      InTravelModeFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      InTravelModeFragment_MembersInjector.injectSurveyRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSurveyRepository()));
      return instance;
    }

    private BasicIntravelModeFragment injectBasicIntravelModeFragment(
        BasicIntravelModeFragment instance) {
      // Receives the same cached presenter as InTravelModeFragment, together with the analytics,
      // navigator and survey repository fetched fresh from SjComponent.
      BasicIntravelModeFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      BasicIntravelModeFragment_MembersInjector.injectPresenter(instance, provideInTravelModePresenterProvider.get());
      BasicIntravelModeFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      BasicIntravelModeFragment_MembersInjector.injectSurveyRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSurveyRepository()));
      return instance;
    }

    /**
     * One provider class serves three types: id 0 builds the presenter, 1 the model and 2 the
     * journey-list model. The unchecked cast to T holds only because each instance is created with
     * the id that matches its declared type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final InTravelModeComponentImpl inTravelModeComponentImpl;

      private final int id;

      SwitchingProvider(InTravelModeComponentImpl inTravelModeComponentImpl, int id) {
        this.inTravelModeComponentImpl = inTravelModeComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.intravelmode.mvp.InTravelModePresenterImpl 
          // basicMode is the boxed value given to the builder, so the presenter sees exactly what
          // build() was configured with.
          return (T) new InTravelModePresenterImpl(inTravelModeComponentImpl.provideInTravelModeModelProvider.get(), inTravelModeComponentImpl.basicMode, Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getShortcutManager()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getRemoteConfig()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getAlarmManager()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getNotificationPendingIntentCreator()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getOperatorTravelInfoRepository()));

          case 1: // se.sj.android.intravelmode.mvp.InTravelModeModelImpl 
          return (T) new InTravelModeModelImpl(inTravelModeComponentImpl.context, Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getCustomerApiService()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getSurveyRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getPublicTransportRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getRemoteConfig()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getTravelModeRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getFileProviderAccess()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getTrafficManager()));

          case 2: // se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModelImpl 
          return (T) new ConnectionsJourneyListModelImpl(Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getPublicTransportRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getAddressRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getFileProviderAccess()));

          // An id outside 0 to 2 is a wiring error and throws rather than returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the view holder for one child component; the parent is fixed at construction by
  // connectionsBuilder().
  private static final class ConnectionsComponentBuilder implements ConnectionsComponent.Builder {
    private final InTravelModeComponentImpl inTravelModeComponentImpl;

    private ConnectionsViewHolder connectionsViewHolder;

    private ConnectionsComponentBuilder(InTravelModeComponentImpl inTravelModeComponentImpl) {
      this.inTravelModeComponentImpl = inTravelModeComponentImpl;
    }

    @Override
    public ConnectionsComponentBuilder connectionsViewHolder(
        ConnectionsViewHolder connectionsViewHolder) {
      this.connectionsViewHolder = Preconditions.checkNotNull(connectionsViewHolder);
      return this;
    }

    @Override
    public ConnectionsComponent build() {
      Preconditions.checkBuilderRequirement(connectionsViewHolder, ConnectionsViewHolder.class);
      // A new ConnectionsModule is created for each child, so no module instance is shared between
      // view holders.
      return new ConnectionsComponentImpl(inTravelModeComponentImpl, new ConnectionsModule(), connectionsViewHolder);
    }
  }

  // Child graph for one ConnectionsViewHolder: its view and presenter are cached per child, while
  // the journey-list model comes from the parent's cache.
  private static final class ConnectionsComponentImpl implements ConnectionsComponent {
    private final ConnectionsModule connectionsModule;

    private final ConnectionsViewHolder connectionsViewHolder;

    private final InTravelModeComponentImpl inTravelModeComponentImpl;

    private final ConnectionsComponentImpl connectionsComponentImpl = this;

    private Provider<ConnectionsView> provideConnectionsViewProvider;

    private Provider<ConnectionsPresenter> connectionsPresenterProvider;

    private ConnectionsComponentImpl(InTravelModeComponentImpl inTravelModeComponentImpl,
        ConnectionsModule connectionsModuleParam,
        ConnectionsViewHolder connectionsViewHolderParam) {
      this.inTravelModeComponentImpl = inTravelModeComponentImpl;
      this.connectionsModule = connectionsModuleParam;
      this.connectionsViewHolder = connectionsViewHolderParam;
      initialize(connectionsModuleParam, connectionsViewHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConnectionsModule connectionsModuleParam,
        final ConnectionsViewHolder connectionsViewHolderParam) {
      // Both are cached per child, so repeated inject calls on one child give the holder the same
      // presenter, and that presenter holds the same view the module produced.
      this.provideConnectionsViewProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsView>(inTravelModeComponentImpl, connectionsComponentImpl, 1));
      this.connectionsPresenterProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsPresenter>(inTravelModeComponentImpl, connectionsComponentImpl, 0));
    }

    @Override
    public void inject(ConnectionsViewHolder connectionsViewHolder) {
      injectConnectionsViewHolder(connectionsViewHolder);
    }

    private ConnectionsViewHolder injectConnectionsViewHolder(
        ConnectionsViewHolder instance) {
      // The first call builds the presenter, which in turn builds the view from this child's
      // module and view holder, so the holder gets a presenter wired to a view derived from
      // itself.
      ConnectionsViewHolder_MembersInjector.injectPresenter(instance, connectionsPresenterProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final InTravelModeComponentImpl inTravelModeComponentImpl;

      private final ConnectionsComponentImpl connectionsComponentImpl;

      private final int id;

      SwitchingProvider(InTravelModeComponentImpl inTravelModeComponentImpl,
          ConnectionsComponentImpl connectionsComponentImpl, int id) {
        this.inTravelModeComponentImpl = inTravelModeComponentImpl;
        this.connectionsComponentImpl = connectionsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.intravelmode.mvp.connections.ConnectionsPresenter 
          // Mixes two caches: the view comes from this child's provider, the journey-list model
          // from the parent's provider shared by all children.
          return (T) new ConnectionsPresenter(connectionsComponentImpl.provideConnectionsViewProvider.get(), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getLocationManager()), inTravelModeComponentImpl.connectionsJourneyListModelImplProvider.get(), Preconditions.checkNotNullFromComponent(inTravelModeComponentImpl.sjComponent.getAnalytics()));

          case 1: // se.sj.android.intravelmode.mvp.connections.ConnectionsView 
          // Delegates to the module's factory method with the module and view holder stored in
          // this child.
          return (T) ConnectionsModule_ProvideConnectionsViewFactory.provideConnectionsView(connectionsComponentImpl.connectionsModule, connectionsComponentImpl.connectionsViewHolder);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
