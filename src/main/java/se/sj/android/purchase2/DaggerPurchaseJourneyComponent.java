/*
 * Builds the dependency graph for a ticket purchase journey on Dagger's runtime helpers. A builder
 * takes the app-wide SjComponent and an Android Context and yields one journey component, which
 * hands out a child component builder for each screen of the flow. Each child stores its screen
 * parameter, builds its model and presenter when first asked, and pushes them into its fragment
 * from inject(). The journey state, cache and journey model are memoized once in the journey
 * component and reused by every child built from it, so all screens of one journey share those
 * instances. Each component creates its providers in its constructor through initialize(), and one
 * SwitchingProvider class per component chooses what to construct by an integer id when get()
 * first runs.
 */
package se.sj.android.purchase2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase2.bookingsummary.BookingSummaryComponent;
import se.sj.android.purchase2.bookingsummary.BookingSummaryFragment;
import se.sj.android.purchase2.bookingsummary.BookingSummaryFragment_MembersInjector;
import se.sj.android.purchase2.bookingsummary.BookingSummaryModelImpl;
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter;
import se.sj.android.purchase2.bookingsummary.BookingSummaryPresenterImpl;
import se.sj.android.purchase2.checkout.CheckoutComponent;
import se.sj.android.purchase2.checkout.CheckoutFragment;
import se.sj.android.purchase2.checkout.CheckoutFragment_MembersInjector;
import se.sj.android.purchase2.checkout.CheckoutModelImpl;
import se.sj.android.purchase2.checkout.CheckoutParameter;
import se.sj.android.purchase2.checkout.CheckoutPresenterImpl;
import se.sj.android.purchase2.checkout.pricedetails.PriceDetailsComponent;
import se.sj.android.purchase2.checkout.pricedetails.PriceDetailsFragment;
import se.sj.android.purchase2.checkout.pricedetails.PriceDetailsFragment_MembersInjector;
import se.sj.android.purchase2.checkout.pricedetails.PriceDetailsModelImpl;
import se.sj.android.purchase2.checkout.pricedetails.PriceDetailsPresenterImpl;
import se.sj.android.purchase2.deviations.DeviationsComponent;
import se.sj.android.purchase2.deviations.DeviationsFragment;
import se.sj.android.purchase2.deviations.DeviationsFragment_MembersInjector;
import se.sj.android.purchase2.deviations.DeviationsModelImpl;
import se.sj.android.purchase2.deviations.DeviationsParameter;
import se.sj.android.purchase2.deviations.DeviationsPresenterImpl;
import se.sj.android.purchase2.discounts.PurchaseDiscountComponent;
import se.sj.android.purchase2.discounts.PurchaseDiscountFragment;
import se.sj.android.purchase2.discounts.PurchaseDiscountFragment_MembersInjector;
import se.sj.android.purchase2.discounts.PurchaseDiscountModelImpl;
import se.sj.android.purchase2.discounts.PurchaseDiscountPresenterImpl;
import se.sj.android.purchase2.discounts.PurchaseDiscountTravellerParameter;
import se.sj.android.purchase2.food.SelectFoodComponent;
import se.sj.android.purchase2.food.SelectFoodFragment;
import se.sj.android.purchase2.food.SelectFoodFragment_MembersInjector;
import se.sj.android.purchase2.food.SelectFoodModelImpl;
import se.sj.android.purchase2.food.SelectFoodParameter;
import se.sj.android.purchase2.food.SelectFoodPresenterImpl;
import se.sj.android.purchase2.pickprice.PickJourneyPriceComponent;
import se.sj.android.purchase2.pickprice.PickJourneyPriceFragment;
import se.sj.android.purchase2.pickprice.PickJourneyPriceFragment_MembersInjector;
import se.sj.android.purchase2.pickprice.PickJourneyPriceModelImpl;
import se.sj.android.purchase2.pickprice.PickJourneyPriceParameter;
import se.sj.android.purchase2.pickprice.PickJourneyPricePresenterImpl;
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendComponent;
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment;
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment_MembersInjector;
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendModelImpl;
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendParameter;
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendPresenterImpl;
import se.sj.android.purchase2.root.PurchaseJourneyRootComponent;
import se.sj.android.purchase2.root.PurchaseJourneyRootFragment;
import se.sj.android.purchase2.root.PurchaseJourneyRootFragment_MembersInjector;
import se.sj.android.purchase2.root.PurchaseJourneyRootModelImpl;
import se.sj.android.purchase2.root.PurchaseJourneyRootPresenterImpl;
import se.sj.android.purchase2.timetable.PurchaseTimetableComponent;
import se.sj.android.purchase2.timetable.PurchaseTimetableFragment;
import se.sj.android.purchase2.timetable.PurchaseTimetableFragment_MembersInjector;
import se.sj.android.purchase2.timetable.PurchaseTimetableModelImpl;
import se.sj.android.purchase2.timetable.PurchaseTimetablePresenterImpl;
import se.sj.android.purchase2.timetable.TimetableParameter;
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersComponent;
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersFragment;
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersFragment_MembersInjector;
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersModelImpl;
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter;
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersPresenterImpl;
import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerComponent;
import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerFragment;
import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerFragment_MembersInjector;
import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerModelImpl;
import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerPresenterImpl;
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerComponent;
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment;
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment_MembersInjector;
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerModelImpl;
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerPresenterImpl;
import se.sj.android.repositories.StationSuggestionRepository;
import se.sj.android.util.NewFragmentScopedLocationManager;

/**
 * Holds the builder and the nested component classes; callers get in only through builder().
 */
public final class DaggerPurchaseJourneyComponent {
  /**
   * Private and empty, so the class is never instantiated and serves only as a namespace for
   * builder().
   */
  private DaggerPurchaseJourneyComponent() {
  }

  /**
   * Each call returns a new Builder with no inputs set; both sjComponent(...) and context(...)
   * must be called before build() or build() throws.
   */
  public static PurchaseJourneyComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs of the journey component. Setters reject null right away, build()
   * rejects an input that was never set, and calling a setter twice keeps the last value.
   */
  private static final class Builder implements PurchaseJourneyComponent.Builder {
    private SjComponent sjComponent;

    private Context context;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // checkNotNull throws NullPointerException here, so a null SjComponent fails at the setter
      // rather than later inside a provider.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      // The Context kept here is later handed to the journey cache and the timetable model and is
      // what context() returns.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public PurchaseJourneyComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type; SjComponent
      // is checked first, so with both inputs missing the error names SjComponent.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Every build() makes a fresh component with its own memoized state, cache and model, so two
      // builds from one Builder yield two unrelated journeys that share only the SjComponent and
      // Context.
      return new PurchaseJourneyComponentImpl(sjComponent, context);
    }
  }

  /**
   * Parent of every screen component in this class. It owns the three journey-wide singletons and
   * reaches app-wide services through sjComponent; children keep a reference to it and read its
   * provider fields directly.
   */
  private static final class PurchaseJourneyComponentImpl implements PurchaseJourneyComponent {
    @SuppressWarnings("UnusedVariable")
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl = this;

    /**
     * Source of app-wide services. Its getters are not cached here: each use calls the getter
     * again and wraps the result in checkNotNullFromComponent, which throws NullPointerException
     * if the getter returns null.
     */
    private final SjComponent sjComponent;

    /**
     * Memoized journey state; the same instance goes to PurchaseJourneyFragment, the journey
     * model, the timetable model, the root, booking summary, checkout, price details, food and
     * deviations code.
     */
    private Provider<PurchaseJourneyStateImpl> purchaseJourneyStateImplProvider;

    /**
     * Memoized journey cache, shared by the journey model and the timetable model of this
     * component.
     */
    private Provider<PurchaseJourneyCacheImpl> purchaseJourneyCacheImplProvider;

    /**
     * Memoized journey model; most screen models and several presenters take this one instance,
     * which ties the screens of a journey to a single model object.
     */
    private Provider<PurchaseJourneyModelImpl> purchaseJourneyModelImplProvider;

    private final Context context;

    private PurchaseJourneyComponentImpl(SjComponent sjComponentParam, Context contextParam) {


      // Fields are assigned before initialize() so that any later get() on the providers finds
      // them; initialize() itself constructs no object.
      this.context = contextParam;
      this.sjComponent = sjComponentParam;
      this.initialize(sjComponentParam, contextParam);

    }

    /**
     * Constructs any of the three journey-wide types, chosen by id. Each instance is wrapped in
     * DoubleCheck, so each id constructs its object at most once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids map as 0 state, 1 model, 2 cache, which differs from the field order in
        // initialize(). Asking first for the model (id 1) calls get() on the state and cache
        // providers, so that single request leaves all three built.
        switch (id) {
          case 0: // se.sj.android.purchase2.PurchaseJourneyStateImpl 
          return (T) new PurchaseJourneyStateImpl();

          case 1: // se.sj.android.purchase2.PurchaseJourneyModelImpl 
          // The model receives the memoized state and cache rather than new copies, so it shares
          // them with the timetable model and the other screens that take them directly.
          return (T) new PurchaseJourneyModelImpl(Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelData()), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravellersRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()), purchaseJourneyComponentImpl.purchaseJourneyCacheImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getFileProviderAccess()));

          case 2: // se.sj.android.purchase2.PurchaseJourneyCacheImpl 
          // The cache gets the Context given to the builder and the travels API service; it is
          // built on first use by either the journey model or the timetable model.
          return (T) new PurchaseJourneyCacheImpl(purchaseJourneyComponentImpl.context, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelsApiService()));

          // initialize() creates only ids 0, 1 and 2, so this line is reached only if a new id is
          // registered without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * DoubleCheck.provider builds on the first get() and returns the same instance afterwards,
     * with locking so that concurrent first calls still end up with one instance. Nothing is
     * constructed here, so the order of these three lines has no effect.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam, final Context contextParam) {
      this.purchaseJourneyStateImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyStateImpl>(purchaseJourneyComponentImpl, 0));
      this.purchaseJourneyCacheImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyCacheImpl>(purchaseJourneyComponentImpl, 2));
      this.purchaseJourneyModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyModelImpl>(purchaseJourneyComponentImpl, 1));
    }

    @Override
    public Context context() {
      return context;
    }

    @Override
    public void inject(PurchaseJourneyFragment purchaseJourneyFragment) {
      injectPurchaseJourneyFragment(purchaseJourneyFragment);
    }

    @Override
    public PurchaseJourneyRootComponent.Builder purchaseJourneyRootComponentBuilder() {
      return new PurchaseJourneyRootComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public PurchaseDiscountComponent.Builder purchaseDiscountComponentBuilder() {
      return new PurchaseDiscountComponentBuilder(purchaseJourneyComponentImpl);
    }

    /**
     * The travellers child is the only one that hands out further builders, for adding and editing
     * a traveller.
     */
    @Override
    public PurchaseJourneyTravellersComponent.Builder purchaseJourneyTravellersComponentBuilder() {
      return new PurchaseJourneyTravellersComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public PurchaseTimetableComponent.Builder purchaseTimetableComponentBuilder() {
      return new PurchaseTimetableComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public PickJourneyPriceComponent.Builder purchasePickJourneyPriceComponentBuilder() {
      return new PickJourneyPriceComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public BookingSummaryComponent.Builder purchaseBookingSummaryComponentBuilder() {
      return new BookingSummaryComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public CheckoutComponent.Builder checkoutComponentBuilder() {
      return new CheckoutComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public SymbolLegendComponent.Builder symbolLegendComponentBuilder() {
      return new SymbolLegendComponentBuilder(purchaseJourneyComponentImpl);
    }

    /**
     * The price details child takes no parameter, so its builder has nothing to set before
     * build().
     */
    @Override
    public PriceDetailsComponent.Builder priceDetailsComponentBuilder() {
      return new PriceDetailsComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public SelectFoodComponent.Builder selectFoodComponentBuilder() {
      return new SelectFoodComponentBuilder(purchaseJourneyComponentImpl);
    }

    @Override
    public DeviationsComponent.Builder deviationsComponentBuilder() {
      return new DeviationsComponentBuilder(purchaseJourneyComponentImpl);
    }

    /**
     * Delegates to the fragment's member injector with the memoized state; the fragment is
     * returned only to keep the method's shape, and inject() ignores the result.
     */
    private PurchaseJourneyFragment injectPurchaseJourneyFragment(
        PurchaseJourneyFragment instance) {
      PurchaseJourneyFragment_MembersInjector.injectState(instance, purchaseJourneyStateImplProvider.get());
      return instance;
    }
  }

  /**
   * Needs both a PurchaseJourneyParameter and a Fragment; the parameter feeds the root model and
   * presenter, and the fragment is used only for the location manager.
   */
  private static final class PurchaseJourneyRootComponentBuilder implements PurchaseJourneyRootComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private PurchaseJourneyParameter parameter;

    private Fragment fragment;

    private PurchaseJourneyRootComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public PurchaseJourneyRootComponentBuilder parameter(PurchaseJourneyParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PurchaseJourneyRootComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public PurchaseJourneyRootComponent build() {
      // parameter is checked before fragment, so with both missing the IllegalStateException names
      // PurchaseJourneyParameter.
      Preconditions.checkBuilderRequirement(parameter, PurchaseJourneyParameter.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new PurchaseJourneyRootComponentImpl(purchaseJourneyComponentImpl, parameter, fragment);
    }
  }

  /**
   * Component for the root screen of the journey. It memoizes the root model, a station suggestion
   * repository and a fragment-scoped location manager, while the presenter is built anew on each
   * inject.
   */
  private static final class PurchaseJourneyRootComponentImpl implements PurchaseJourneyRootComponent {
    @SuppressWarnings("UnusedVariable")
    private final PurchaseJourneyRootComponentImpl purchaseJourneyRootComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    /**
     * The fragment given to the builder; it is passed on only to NewFragmentScopedLocationManager.
     */
    private final Fragment fragment;

    /**
     * Shared by the root model, the presenter and nothing else in this component.
     */
    private final PurchaseJourneyParameter parameter;

    private Provider<PurchaseJourneyRootModelImpl> purchaseJourneyRootModelImplProvider;

    private Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider;

    private Provider<NewFragmentScopedLocationManager> newFragmentScopedLocationManagerProvider;

    private PurchaseJourneyRootComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PurchaseJourneyParameter parameterParam, Fragment fragmentParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.fragment = fragmentParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam, fragmentParam);

    }

    /**
     * Not memoized: every call makes a new presenter, but all of them receive the same memoized
     * root model. Injecting two root fragments from this component gives two presenters over one
     * model.
     */
    private PurchaseJourneyRootPresenterImpl purchaseJourneyRootPresenterImpl() {
      return new PurchaseJourneyRootPresenterImpl(purchaseJourneyRootModelImplProvider.get(), parameter, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getQueueFairWrapper()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTransitionHelper()));
    }

    /**
     * Holds both the journey component, for sjComponent and journey-wide providers, and this root
     * component, for its parameter, fragment and sibling providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PurchaseJourneyRootComponentImpl purchaseJourneyRootComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PurchaseJourneyRootComponentImpl purchaseJourneyRootComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.purchaseJourneyRootComponentImpl = purchaseJourneyRootComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.root.PurchaseJourneyRootModelImpl 
          // The first get() of the root model also gets the journey state, the journey model (and
          // through it the cache) and this component's station suggestion repository, building any
          // of them not yet built.
          return (T) new PurchaseJourneyRootModelImpl(purchaseJourneyRootComponentImpl.parameter, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get(), purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getCustomersRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getDiscountsRepository()), purchaseJourneyRootComponentImpl.stationSuggestionRepositoryProvider.get());

          case 1: // se.sj.android.repositories.StationSuggestionRepository 
          // One repository per root component; a second root component built from the same journey
          // gets its own repository.
          return (T) new StationSuggestionRepository(Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPreferences()));

          case 2: // se.sj.android.util.NewFragmentScopedLocationManager 
          // Bound to the fragment given to the root builder, not to whichever fragment is later
          // injected.
          return (T) new NewFragmentScopedLocationManager(purchaseJourneyRootComponentImpl.fragment);

          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Ids 1, 0, 2 are registered in that order, but each provider reads sibling fields only inside
     * get(), so the assignment order here does not matter as long as initialize() finishes before
     * the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseJourneyParameter parameterParam,
        final Fragment fragmentParam) {
      this.stationSuggestionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StationSuggestionRepository>(purchaseJourneyComponentImpl, purchaseJourneyRootComponentImpl, 1));
      this.purchaseJourneyRootModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyRootModelImpl>(purchaseJourneyComponentImpl, purchaseJourneyRootComponentImpl, 0));
      this.newFragmentScopedLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NewFragmentScopedLocationManager>(purchaseJourneyComponentImpl, purchaseJourneyRootComponentImpl, 2));
    }

    @Override
    public void inject(PurchaseJourneyRootFragment purchaseJourneyRootFragment) {
      injectPurchaseJourneyRootFragment(purchaseJourneyRootFragment);
    }

    private PurchaseJourneyRootFragment injectPurchaseJourneyRootFragment(
        PurchaseJourneyRootFragment instance) {
      // The presenter is built and set first; building it triggers the root model chain, so a null
      // from any sjComponent getter on that chain throws here before the other members are set.
      PurchaseJourneyRootFragment_MembersInjector.injectPresenter(instance, purchaseJourneyRootPresenterImpl());
      PurchaseJourneyRootFragment_MembersInjector.injectMoshi(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getMoshi()));
      PurchaseJourneyRootFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      PurchaseJourneyRootFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPreferences()));
      PurchaseJourneyRootFragment_MembersInjector.injectProductFlavor(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));
      // Memoized, so repeated injects through this component hand over the same location manager.
      PurchaseJourneyRootFragment_MembersInjector.injectLocationManager(instance, newFragmentScopedLocationManagerProvider.get());
      PurchaseJourneyRootFragment_MembersInjector.injectTransitionHelper(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTransitionHelper()));
      return instance;
    }
  }

  /**
   * Builds the discount screen component; its one parameter is required and checked at build().
   */
  private static final class PurchaseDiscountComponentBuilder implements PurchaseDiscountComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private PurchaseDiscountTravellerParameter parameter;

    private PurchaseDiscountComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public PurchaseDiscountComponentBuilder parameter(
        PurchaseDiscountTravellerParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PurchaseDiscountComponent build() {
      Preconditions.checkBuilderRequirement(parameter, PurchaseDiscountTravellerParameter.class);
      return new PurchaseDiscountComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for the discount screen of one traveller. The discount model is memoized per
   * component and the presenter is rebuilt on each inject.
   */
  private static final class PurchaseDiscountComponentImpl implements PurchaseDiscountComponent {
    @SuppressWarnings("UnusedVariable")
    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final PurchaseDiscountTravellerParameter parameter;

    private Provider<PurchaseDiscountModelImpl> purchaseDiscountModelImplProvider;

    private PurchaseDiscountComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PurchaseDiscountTravellerParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private PurchaseDiscountPresenterImpl purchaseDiscountPresenterImpl() {
      // The presenter takes both this screen's model and the shared journey model, plus the
      // parameter given to the builder.
      return new PurchaseDiscountPresenterImpl(purchaseDiscountModelImplProvider.get(), parameter, purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getFileProviderAccess()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getQueueFairWrapper()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PurchaseDiscountComponentImpl purchaseDiscountComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.purchaseDiscountComponentImpl = purchaseDiscountComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.discounts.PurchaseDiscountModelImpl 
          // The discount model uses only app-wide services, none of the journey-wide state, cache
          // or model.
          return (T) new PurchaseDiscountModelImpl(Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getCustomersRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getLocationSuggestionsRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getInformationBannerRepository()));

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseDiscountTravellerParameter parameterParam) {
      // The discount component reference passed here goes unused by case 0, which reads only the
      // journey component.
      this.purchaseDiscountModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseDiscountModelImpl>(purchaseJourneyComponentImpl, purchaseDiscountComponentImpl, 0));
    }

    @Override
    public void inject(PurchaseDiscountFragment purchaseDiscountFragment) {
      injectPurchaseDiscountFragment(purchaseDiscountFragment);
    }

    private PurchaseDiscountFragment injectPurchaseDiscountFragment(
        PurchaseDiscountFragment instance) {
      // Presenter first, then the image loader and analytics straight from sjComponent.
      PurchaseDiscountFragment_MembersInjector.injectPresenter(instance, purchaseDiscountPresenterImpl());
      PurchaseDiscountFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPicasso()));
      PurchaseDiscountFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  /**
   * Builds the travellers screen component; the parameter is required and checked at build().
   */
  private static final class PurchaseJourneyTravellersComponentBuilder implements PurchaseJourneyTravellersComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private PurchaseJourneyTravellersParameter parameter;

    private PurchaseJourneyTravellersComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public PurchaseJourneyTravellersComponentBuilder parameter(
        PurchaseJourneyTravellersParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PurchaseJourneyTravellersComponent build() {
      Preconditions.checkBuilderRequirement(parameter, PurchaseJourneyTravellersParameter.class);
      return new PurchaseJourneyTravellersComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for the travellers list and parent of the add and edit traveller components. Both
   * its model and its presenter are memoized, so repeated injects hand out the same presenter.
   */
  private static final class PurchaseJourneyTravellersComponentImpl implements PurchaseJourneyTravellersComponent {
    @SuppressWarnings("UnusedVariable")
    private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final PurchaseJourneyTravellersParameter parameter;

    private Provider<PurchaseJourneyTravellersModelImpl> purchaseJourneyTravellersModelImplProvider;

    private Provider<PurchaseJourneyTravellersPresenterImpl> purchaseJourneyTravellersPresenterImplProvider;

    private PurchaseJourneyTravellersComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PurchaseJourneyTravellersParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.purchaseJourneyTravellersComponentImpl = purchaseJourneyTravellersComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.travellers.PurchaseJourneyTravellersPresenterImpl 
          // Id 0 builds the presenter from the memoized model of the same component and the
          // builder's parameter.
          return (T) new PurchaseJourneyTravellersPresenterImpl(purchaseJourneyTravellersComponentImpl.purchaseJourneyTravellersModelImplProvider.get(), purchaseJourneyTravellersComponentImpl.parameter);

          case 1: // se.sj.android.purchase2.travellers.PurchaseJourneyTravellersModelImpl 
          // The travellers model draws only on app-wide services; it does not take the journey
          // state or journey model.
          return (T) new PurchaseJourneyTravellersModelImpl(Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravellersRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getFileProviderAccess()));

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseJourneyTravellersParameter parameterParam) {
      // Model gets id 1 and presenter id 0; both are lazy, so which line comes first has no
      // effect.
      this.purchaseJourneyTravellersModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyTravellersModelImpl>(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl, 1));
      this.purchaseJourneyTravellersPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyTravellersPresenterImpl>(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl, 0));
    }

    @Override
    public PurchaseJourneyTravellersParameter getParameter() {
      return parameter;
    }

    @Override
    public void inject(PurchaseJourneyTravellersFragment purchaseJourneyTravellersFragment) {
      injectPurchaseJourneyTravellersFragment(purchaseJourneyTravellersFragment);
    }

    @Override
    public PurchaseJourneyAddTravellerComponent.Builder addTravellerComponentBuilder() {
      return new PurchaseJourneyAddTravellerComponentBuilder(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl);
    }

    @Override
    public PurchaseJourneyEditTravellerComponent.Builder editTravellerComponentBuilder() {
      return new PurchaseJourneyEditTravellerComponentBuilder(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl);
    }

    private PurchaseJourneyTravellersFragment injectPurchaseJourneyTravellersFragment(
        PurchaseJourneyTravellersFragment instance) {
      // The memoized presenter is injected, so two fragments injected through one travellers
      // component share it.
      PurchaseJourneyTravellersFragment_MembersInjector.injectPresenter(instance, purchaseJourneyTravellersPresenterImplProvider.get());
      return instance;
    }
  }

  /**
   * Builds the add traveller component; its setter is named provideParameter and takes the Add
   * variant of the travellers parameter.
   */
  private static final class PurchaseJourneyAddTravellerComponentBuilder implements PurchaseJourneyAddTravellerComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl;

    private PurchaseJourneyTravellersParameter.Add provideParameter;

    private PurchaseJourneyAddTravellerComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.purchaseJourneyTravellersComponentImpl = purchaseJourneyTravellersComponentImplParam;
    }

    @Override
    public PurchaseJourneyAddTravellerComponentBuilder provideParameter(
        PurchaseJourneyTravellersParameter.Add provideParameter) {
      this.provideParameter = Preconditions.checkNotNull(provideParameter);
      return this;
    }

    @Override
    public PurchaseJourneyAddTravellerComponent build() {
      // Throws IllegalStateException naming PurchaseJourneyTravellersParameter.Add if
      // provideParameter(...) was never called.
      Preconditions.checkBuilderRequirement(provideParameter, PurchaseJourneyTravellersParameter.Add.class);
      return new PurchaseJourneyAddTravellerComponentImpl(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl, provideParameter);
    }
  }

  /**
   * Component for adding a traveller, nested under one travellers component. Its model is memoized
   * and its presenter is rebuilt on each inject.
   */
  private static final class PurchaseJourneyAddTravellerComponentImpl implements PurchaseJourneyAddTravellerComponent {
    @SuppressWarnings("UnusedVariable")
    private final PurchaseJourneyAddTravellerComponentImpl purchaseJourneyAddTravellerComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl;

    /**
     * Passed into the add traveller model; the presenter receives it only through the model.
     */
    private final PurchaseJourneyTravellersParameter.Add provideParameter;

    private Provider<PurchaseJourneyAddTravellerModelImpl> purchaseJourneyAddTravellerModelImplProvider;

    private PurchaseJourneyAddTravellerComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImplParam,
        PurchaseJourneyTravellersParameter.Add provideParameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.purchaseJourneyTravellersComponentImpl = purchaseJourneyTravellersComponentImplParam;
      this.provideParameter = provideParameterParam;
      this.initialize(provideParameterParam);

    }

    /**
     * A new presenter per call, each over the same memoized add traveller model.
     */
    private PurchaseJourneyAddTravellerPresenterImpl purchaseJourneyAddTravellerPresenterImpl() {
      return new PurchaseJourneyAddTravellerPresenterImpl(purchaseJourneyAddTravellerModelImplProvider.get());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl;

      private final PurchaseJourneyAddTravellerComponentImpl purchaseJourneyAddTravellerComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImplParam,
          PurchaseJourneyAddTravellerComponentImpl purchaseJourneyAddTravellerComponentImplParam,
          int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.purchaseJourneyTravellersComponentImpl = purchaseJourneyTravellersComponentImplParam;
        this.purchaseJourneyAddTravellerComponentImpl = purchaseJourneyAddTravellerComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerModelImpl 
          // The add traveller model takes the travellers model of the enclosing travellers
          // component, the same instance that component's presenter holds.
          return (T) new PurchaseJourneyAddTravellerModelImpl(Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravellersRepository()), purchaseJourneyTravellersComponentImpl.purchaseJourneyTravellersModelImplProvider.get(), purchaseJourneyAddTravellerComponentImpl.provideParameter);

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseJourneyTravellersParameter.Add provideParameterParam) {
      // Only one id exists here, so initialize() registers a single provider.
      this.purchaseJourneyAddTravellerModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyAddTravellerModelImpl>(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl, purchaseJourneyAddTravellerComponentImpl, 0));
    }

    @Override
    public void inject(PurchaseJourneyAddTravellerFragment purchaseJourneyAddTravellerFragment) {
      injectPurchaseJourneyAddTravellerFragment(purchaseJourneyAddTravellerFragment);
    }

    private PurchaseJourneyAddTravellerFragment injectPurchaseJourneyAddTravellerFragment(
        PurchaseJourneyAddTravellerFragment instance) {
      // Only the presenter is injected into the add traveller fragment.
      PurchaseJourneyAddTravellerFragment_MembersInjector.injectPresenter(instance, purchaseJourneyAddTravellerPresenterImpl());
      return instance;
    }
  }

  /**
   * Builds the edit traveller component; the Edit variant of the travellers parameter is required.
   */
  private static final class PurchaseJourneyEditTravellerComponentBuilder implements PurchaseJourneyEditTravellerComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl;

    private PurchaseJourneyTravellersParameter.Edit parameter;

    private PurchaseJourneyEditTravellerComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.purchaseJourneyTravellersComponentImpl = purchaseJourneyTravellersComponentImplParam;
    }

    @Override
    public PurchaseJourneyEditTravellerComponentBuilder parameter(
        PurchaseJourneyTravellersParameter.Edit parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PurchaseJourneyEditTravellerComponent build() {
      Preconditions.checkBuilderRequirement(parameter, PurchaseJourneyTravellersParameter.Edit.class);
      return new PurchaseJourneyEditTravellerComponentImpl(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl, parameter);
    }
  }

  /**
   * Component for editing a traveller, nested under one travellers component. Model memoized,
   * presenter rebuilt on each inject.
   */
  private static final class PurchaseJourneyEditTravellerComponentImpl implements PurchaseJourneyEditTravellerComponent {
    @SuppressWarnings("UnusedVariable")
    private final PurchaseJourneyEditTravellerComponentImpl purchaseJourneyEditTravellerComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl;

    private final PurchaseJourneyTravellersParameter.Edit parameter;

    private Provider<PurchaseJourneyEditTravellerModelImpl> purchaseJourneyEditTravellerModelImplProvider;

    private PurchaseJourneyEditTravellerComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImplParam,
        PurchaseJourneyTravellersParameter.Edit parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.purchaseJourneyTravellersComponentImpl = purchaseJourneyTravellersComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private PurchaseJourneyEditTravellerPresenterImpl purchaseJourneyEditTravellerPresenterImpl() {
      // A new presenter per call; it takes the parameter first and the memoized model second.
      return new PurchaseJourneyEditTravellerPresenterImpl(parameter, purchaseJourneyEditTravellerModelImplProvider.get());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImpl;

      private final PurchaseJourneyEditTravellerComponentImpl purchaseJourneyEditTravellerComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PurchaseJourneyTravellersComponentImpl purchaseJourneyTravellersComponentImplParam,
          PurchaseJourneyEditTravellerComponentImpl purchaseJourneyEditTravellerComponentImplParam,
          int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.purchaseJourneyTravellersComponentImpl = purchaseJourneyTravellersComponentImplParam;
        this.purchaseJourneyEditTravellerComponentImpl = purchaseJourneyEditTravellerComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerModelImpl 
          // The edit model uses the journey model from the journey component, not the travellers
          // model, plus app-wide services including the travels and customer API services.
          return (T) new PurchaseJourneyEditTravellerModelImpl(Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getDiscountsRepository()), purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getCustomerApiService()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()));

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseJourneyTravellersParameter.Edit parameterParam) {
      this.purchaseJourneyEditTravellerModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseJourneyEditTravellerModelImpl>(purchaseJourneyComponentImpl, purchaseJourneyTravellersComponentImpl, purchaseJourneyEditTravellerComponentImpl, 0));
    }

    @Override
    public void inject(PurchaseJourneyEditTravellerFragment purchaseJourneyEditTravellerFragment) {
      injectPurchaseJourneyEditTravellerFragment(purchaseJourneyEditTravellerFragment);
    }

    private PurchaseJourneyEditTravellerFragment injectPurchaseJourneyEditTravellerFragment(
        PurchaseJourneyEditTravellerFragment instance) {
      // Presenter first, then image loader, analytics and product flavor from sjComponent.
      PurchaseJourneyEditTravellerFragment_MembersInjector.injectPresenter(instance, purchaseJourneyEditTravellerPresenterImpl());
      PurchaseJourneyEditTravellerFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPicasso()));
      PurchaseJourneyEditTravellerFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      PurchaseJourneyEditTravellerFragment_MembersInjector.injectProductFlavor(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));
      return instance;
    }
  }

  /**
   * Builds the timetable component; its setter is named purchaseTimetableParameter and the value
   * is required.
   */
  private static final class PurchaseTimetableComponentBuilder implements PurchaseTimetableComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private TimetableParameter purchaseTimetableParameter;

    private PurchaseTimetableComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public PurchaseTimetableComponentBuilder purchaseTimetableParameter(
        TimetableParameter purchaseTimetableParameter) {
      this.purchaseTimetableParameter = Preconditions.checkNotNull(purchaseTimetableParameter);
      return this;
    }

    @Override
    public PurchaseTimetableComponent build() {
      Preconditions.checkBuilderRequirement(purchaseTimetableParameter, TimetableParameter.class);
      return new PurchaseTimetableComponentImpl(purchaseJourneyComponentImpl, purchaseTimetableParameter);
    }
  }

  /**
   * Component for the timetable screen. Both model and presenter are memoized here.
   */
  private static final class PurchaseTimetableComponentImpl implements PurchaseTimetableComponent {
    @SuppressWarnings("UnusedVariable")
    private final PurchaseTimetableComponentImpl purchaseTimetableComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final TimetableParameter purchaseTimetableParameter;

    private Provider<PurchaseTimetableModelImpl> purchaseTimetableModelImplProvider;

    private Provider<PurchaseTimetablePresenterImpl> purchaseTimetablePresenterImplProvider;

    private PurchaseTimetableComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        TimetableParameter purchaseTimetableParameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.purchaseTimetableParameter = purchaseTimetableParameterParam;
      this.initialize(purchaseTimetableParameterParam);

    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PurchaseTimetableComponentImpl purchaseTimetableComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PurchaseTimetableComponentImpl purchaseTimetableComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.purchaseTimetableComponentImpl = purchaseTimetableComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.timetable.PurchaseTimetablePresenterImpl 
          // The presenter (id 0) gets the model last among its arguments; reaching it builds the
          // model through id 1 if not yet built.
          return (T) new PurchaseTimetablePresenterImpl(purchaseTimetableComponentImpl.purchaseTimetableParameter, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getDisturbanceTextRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTransitionHelper()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()), purchaseTimetableComponentImpl.purchaseTimetableModelImplProvider.get());

          case 1: // se.sj.android.purchase2.timetable.PurchaseTimetableModelImpl 
          // The first get() of this model on a fresh journey builds the state and cache, then the
          // journey model, which reuses that same state and cache, so the chain ends with one
          // instance of each.
          return (T) new PurchaseTimetableModelImpl(purchaseJourneyComponentImpl.context, purchaseTimetableComponentImpl.purchaseTimetableParameter, purchaseJourneyComponentImpl.purchaseJourneyCacheImplProvider.get(), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPreferences()), purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getRushHourInformationRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TimetableParameter purchaseTimetableParameterParam) {
      // The model (id 1) is registered before the presenter (id 0); both are lazy, so the order is
      // free.
      this.purchaseTimetableModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseTimetableModelImpl>(purchaseJourneyComponentImpl, purchaseTimetableComponentImpl, 1));
      this.purchaseTimetablePresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseTimetablePresenterImpl>(purchaseJourneyComponentImpl, purchaseTimetableComponentImpl, 0));
    }

    @Override
    public void inject(PurchaseTimetableFragment purchaseTimetableFragment) {
      injectPurchaseTimetableFragment(purchaseTimetableFragment);
    }

    private PurchaseTimetableFragment injectPurchaseTimetableFragment(
        PurchaseTimetableFragment instance) {
      // The memoized presenter goes in first, so repeated injects through this component hand out
      // one presenter.
      PurchaseTimetableFragment_MembersInjector.injectPresenter(instance, purchaseTimetablePresenterImplProvider.get());
      PurchaseTimetableFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      PurchaseTimetableFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPreferences()));
      // The fragment receives the same parameter object that the presenter and model were built
      // with.
      PurchaseTimetableFragment_MembersInjector.injectParameter(instance, purchaseTimetableParameter);
      PurchaseTimetableFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));
      return instance;
    }
  }

  /**
   * Builds the price-picking component; its parameter is required and checked at build().
   */
  private static final class PickJourneyPriceComponentBuilder implements PickJourneyPriceComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private PickJourneyPriceParameter parameter;

    private PickJourneyPriceComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public PickJourneyPriceComponentBuilder parameter(PickJourneyPriceParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PickJourneyPriceComponent build() {
      Preconditions.checkBuilderRequirement(parameter, PickJourneyPriceParameter.class);
      return new PickJourneyPriceComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for picking a journey price. Model and presenter are both memoized.
   */
  private static final class PickJourneyPriceComponentImpl implements PickJourneyPriceComponent {
    @SuppressWarnings("UnusedVariable")
    private final PickJourneyPriceComponentImpl pickJourneyPriceComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final PickJourneyPriceParameter parameter;

    private Provider<PickJourneyPriceModelImpl> pickJourneyPriceModelImplProvider;

    private Provider<PickJourneyPricePresenterImpl> pickJourneyPricePresenterImplProvider;

    private PickJourneyPriceComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        PickJourneyPriceParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PickJourneyPriceComponentImpl pickJourneyPriceComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PickJourneyPriceComponentImpl pickJourneyPriceComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.pickJourneyPriceComponentImpl = pickJourneyPriceComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.pickprice.PickJourneyPricePresenterImpl 
          // The presenter pairs this component's memoized model with the builder's parameter.
          return (T) new PickJourneyPricePresenterImpl(pickJourneyPriceComponentImpl.pickJourneyPriceModelImplProvider.get(), pickJourneyPriceComponentImpl.parameter);

          case 1: // se.sj.android.purchase2.pickprice.PickJourneyPriceModelImpl 
          // The price model is built on the shared journey model plus traffic, rush hour, banner,
          // operator info and remote config services from sjComponent.
          return (T) new PickJourneyPriceModelImpl(purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getRushHourInformationRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getOperatorTravelInfoRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTrafficManager()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getRemoteConfig()));

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PickJourneyPriceParameter parameterParam) {
      // Model id 1 and presenter id 0 are registered lazily, so this order does not affect what is
      // built.
      this.pickJourneyPriceModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PickJourneyPriceModelImpl>(purchaseJourneyComponentImpl, pickJourneyPriceComponentImpl, 1));
      this.pickJourneyPricePresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PickJourneyPricePresenterImpl>(purchaseJourneyComponentImpl, pickJourneyPriceComponentImpl, 0));
    }

    @Override
    public void inject(PickJourneyPriceFragment pickJourneyPriceFragment) {
      injectPickJourneyPriceFragment(pickJourneyPriceFragment);
    }

    private PickJourneyPriceFragment injectPickJourneyPriceFragment(
        PickJourneyPriceFragment instance) {
      // The fragment gets the memoized presenter and also the parameter directly, followed by
      // analytics, flavor and navigator.
      PickJourneyPriceFragment_MembersInjector.injectPresenter(instance, pickJourneyPricePresenterImplProvider.get());
      PickJourneyPriceFragment_MembersInjector.injectParameter(instance, parameter);
      PickJourneyPriceFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      PickJourneyPriceFragment_MembersInjector.injectProductFlavor(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));
      PickJourneyPriceFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getNavigator()));
      return instance;
    }
  }

  /**
   * Builds the booking summary component; its parameter is required and checked at build().
   */
  private static final class BookingSummaryComponentBuilder implements BookingSummaryComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private BookingSummaryParameter parameter;

    private BookingSummaryComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public BookingSummaryComponentBuilder parameter(BookingSummaryParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public BookingSummaryComponent build() {
      Preconditions.checkBuilderRequirement(parameter, BookingSummaryParameter.class);
      return new BookingSummaryComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for the booking summary. The model is memoized and the presenter is rebuilt on each
   * inject.
   */
  private static final class BookingSummaryComponentImpl implements BookingSummaryComponent {
    @SuppressWarnings("UnusedVariable")
    private final BookingSummaryComponentImpl bookingSummaryComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final BookingSummaryParameter parameter;

    private Provider<BookingSummaryModelImpl> bookingSummaryModelImplProvider;

    private BookingSummaryComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        BookingSummaryParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private BookingSummaryPresenterImpl bookingSummaryPresenterImpl() {
      // Each call makes a new presenter over the memoized model, the builder's parameter, remote
      // config and product flavor.
      return new BookingSummaryPresenterImpl(bookingSummaryModelImplProvider.get(), parameter, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getRemoteConfig()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final BookingSummaryComponentImpl bookingSummaryComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          BookingSummaryComponentImpl bookingSummaryComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.bookingSummaryComponentImpl = bookingSummaryComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.bookingsummary.BookingSummaryModelImpl 
          // The summary model reads from the shared journey model and journey state, together with
          // the information banner repository.
          return (T) new BookingSummaryModelImpl(purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getInformationBannerRepository()), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BookingSummaryParameter parameterParam) {
      this.bookingSummaryModelImplProvider = DoubleCheck.provider(new SwitchingProvider<BookingSummaryModelImpl>(purchaseJourneyComponentImpl, bookingSummaryComponentImpl, 0));
    }

    @Override
    public void inject(BookingSummaryFragment bookingSummaryFragment) {
      injectBookingSummaryFragment(bookingSummaryFragment);
    }

    private BookingSummaryFragment injectBookingSummaryFragment(
        BookingSummaryFragment instance) {
      // Presenter first; the fragment also receives the same parameter object the presenter was
      // given.
      BookingSummaryFragment_MembersInjector.injectPresenter(instance, bookingSummaryPresenterImpl());
      BookingSummaryFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      BookingSummaryFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));
      BookingSummaryFragment_MembersInjector.injectParameter(instance, parameter);
      return instance;
    }
  }

  /**
   * Builds the checkout component; its parameter is required and checked at build().
   */
  private static final class CheckoutComponentBuilder implements CheckoutComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private CheckoutParameter parameter;

    private CheckoutComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public CheckoutComponentBuilder parameter(CheckoutParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public CheckoutComponent build() {
      Preconditions.checkBuilderRequirement(parameter, CheckoutParameter.class);
      return new CheckoutComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for checkout. The model is memoized and the presenter is rebuilt on each inject.
   */
  private static final class CheckoutComponentImpl implements CheckoutComponent {
    @SuppressWarnings("UnusedVariable")
    private final CheckoutComponentImpl checkoutComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final CheckoutParameter parameter;

    private Provider<CheckoutModelImpl> checkoutModelImplProvider;

    private CheckoutComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        CheckoutParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private CheckoutPresenterImpl checkoutPresenterImpl() {
      // Besides the checkout model, the presenter takes the journey state directly, so it shares
      // the state object the checkout model also holds.
      return new CheckoutPresenterImpl(checkoutModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTermsData()), parameter, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getCurrentEnvironment()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final CheckoutComponentImpl checkoutComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          CheckoutComponentImpl checkoutComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.checkoutComponentImpl = checkoutComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.checkout.CheckoutModelImpl 
          // The checkout model joins the journey model and state with the payment, orders,
          // travels, servlets and security API services, the order repository, preferences and the
          // account manager.
          return (T) new CheckoutModelImpl(purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPaymentApiService()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getServletsApiService()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getSecurityApiService()));

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CheckoutParameter parameterParam) {
      // Registers the only id of this component.
      this.checkoutModelImplProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutModelImpl>(purchaseJourneyComponentImpl, checkoutComponentImpl, 0));
    }

    @Override
    public void inject(CheckoutFragment checkoutFragment) {
      injectCheckoutFragment(checkoutFragment);
    }

    private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
      // Presenter first, then remote config, analytics and flavor; a null from any sjComponent
      // getter stops the inject at that point.
      CheckoutFragment_MembersInjector.injectPresenter(instance, checkoutPresenterImpl());
      CheckoutFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getRemoteConfig()));
      CheckoutFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      CheckoutFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getProductFlavor()));
      return instance;
    }
  }

  /**
   * Builds the symbol legend component; its parameter is required and checked at build().
   */
  private static final class SymbolLegendComponentBuilder implements SymbolLegendComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private SymbolLegendParameter parameter;

    private SymbolLegendComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public SymbolLegendComponentBuilder parameter(SymbolLegendParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public SymbolLegendComponent build() {
      Preconditions.checkBuilderRequirement(parameter, SymbolLegendParameter.class);
      return new SymbolLegendComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for the symbol legend shown from price picking. Model and presenter are both
   * memoized.
   */
  private static final class SymbolLegendComponentImpl implements SymbolLegendComponent {
    @SuppressWarnings("UnusedVariable")
    private final SymbolLegendComponentImpl symbolLegendComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final SymbolLegendParameter parameter;

    private Provider<SymbolLegendModelImpl> symbolLegendModelImplProvider;

    private Provider<SymbolLegendPresenterImpl> symbolLegendPresenterImplProvider;

    private SymbolLegendComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        SymbolLegendParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final SymbolLegendComponentImpl symbolLegendComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          SymbolLegendComponentImpl symbolLegendComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.symbolLegendComponentImpl = symbolLegendComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendPresenterImpl 
          // The presenter takes only the memoized model; the parameter reaches it through the
          // model.
          return (T) new SymbolLegendPresenterImpl(symbolLegendComponentImpl.symbolLegendModelImplProvider.get());

          case 1: // se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendModelImpl 
          // The legend model combines the builder's parameter with the shared journey model.
          return (T) new SymbolLegendModelImpl(symbolLegendComponentImpl.parameter, purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SymbolLegendParameter parameterParam) {
      // Model id 1 and presenter id 0; registration order does not matter because both are lazy.
      this.symbolLegendModelImplProvider = DoubleCheck.provider(new SwitchingProvider<SymbolLegendModelImpl>(purchaseJourneyComponentImpl, symbolLegendComponentImpl, 1));
      this.symbolLegendPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<SymbolLegendPresenterImpl>(purchaseJourneyComponentImpl, symbolLegendComponentImpl, 0));
    }

    @Override
    public void inject(SymbolLegendFragment symbolLegendFragment) {
      injectSymbolLegendFragment(symbolLegendFragment);
    }

    private SymbolLegendFragment injectSymbolLegendFragment(SymbolLegendFragment instance) {
      // The memoized presenter and the parameter go in first, then environment, analytics and
      // preferences from sjComponent.
      SymbolLegendFragment_MembersInjector.injectPresenter(instance, symbolLegendPresenterImplProvider.get());
      SymbolLegendFragment_MembersInjector.injectParameter(instance, parameter);
      SymbolLegendFragment_MembersInjector.injectCurrentEnvironment(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getCurrentEnvironment()));
      SymbolLegendFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      SymbolLegendFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getPreferences()));
      return instance;
    }
  }

  /**
   * Has no setter, so build() checks nothing and always returns a new component.
   */
  private static final class PriceDetailsComponentBuilder implements PriceDetailsComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private PriceDetailsComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public PriceDetailsComponent build() {
      return new PriceDetailsComponentImpl(purchaseJourneyComponentImpl);
    }
  }

  /**
   * Component for the price details view. The model is memoized and the presenter is rebuilt on
   * each inject.
   */
  private static final class PriceDetailsComponentImpl implements PriceDetailsComponent {
    @SuppressWarnings("UnusedVariable")
    private final PriceDetailsComponentImpl priceDetailsComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private Provider<PriceDetailsModelImpl> priceDetailsModelImplProvider;

    private PriceDetailsComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {




      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      // initialize() takes no arguments here because this component has no parameter to store.
      this.initialize();

    }

    private PriceDetailsPresenterImpl priceDetailsPresenterImpl() {
      // Each call makes a new presenter over the same memoized model.
      return new PriceDetailsPresenterImpl(priceDetailsModelImplProvider.get());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final PriceDetailsComponentImpl priceDetailsComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          PriceDetailsComponentImpl priceDetailsComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.priceDetailsComponentImpl = priceDetailsComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.checkout.pricedetails.PriceDetailsModelImpl 
          // The price details model depends only on the shared journey state.
          return (T) new PriceDetailsModelImpl(purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.priceDetailsModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PriceDetailsModelImpl>(purchaseJourneyComponentImpl, priceDetailsComponentImpl, 0));
    }

    @Override
    public void inject(PriceDetailsFragment priceDetailsFragment) {
      injectPriceDetailsFragment(priceDetailsFragment);
    }

    private PriceDetailsFragment injectPriceDetailsFragment(PriceDetailsFragment instance) {
      // Only the presenter and analytics are injected.
      PriceDetailsFragment_MembersInjector.injectPresenter(instance, priceDetailsPresenterImpl());
      PriceDetailsFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  /**
   * Builds the food selection component; its parameter is required and checked at build().
   */
  private static final class SelectFoodComponentBuilder implements SelectFoodComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private SelectFoodParameter parameter;

    private SelectFoodComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public SelectFoodComponentBuilder parameter(SelectFoodParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public SelectFoodComponent build() {
      Preconditions.checkBuilderRequirement(parameter, SelectFoodParameter.class);
      return new SelectFoodComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for choosing food. The model is memoized and the presenter is rebuilt on each
   * inject.
   */
  private static final class SelectFoodComponentImpl implements SelectFoodComponent {
    @SuppressWarnings("UnusedVariable")
    private final SelectFoodComponentImpl selectFoodComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final SelectFoodParameter parameter;

    private Provider<SelectFoodModelImpl> selectFoodModelImplProvider;

    private SelectFoodComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        SelectFoodParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private SelectFoodPresenterImpl selectFoodPresenterImpl() {
      // The presenter pairs the memoized model with the builder's parameter.
      return new SelectFoodPresenterImpl(selectFoodModelImplProvider.get(), parameter);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final SelectFoodComponentImpl selectFoodComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          SelectFoodComponentImpl selectFoodComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.selectFoodComponentImpl = selectFoodComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.food.SelectFoodModelImpl 
          // The food model is built from the shared journey model and journey state only.
          return (T) new SelectFoodModelImpl(purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SelectFoodParameter parameterParam) {
      this.selectFoodModelImplProvider = DoubleCheck.provider(new SwitchingProvider<SelectFoodModelImpl>(purchaseJourneyComponentImpl, selectFoodComponentImpl, 0));
    }

    @Override
    public void inject(SelectFoodFragment selectFoodFragment) {
      injectSelectFoodFragment(selectFoodFragment);
    }

    private SelectFoodFragment injectSelectFoodFragment(SelectFoodFragment instance) {
      // Presenter first, then analytics from sjComponent.
      SelectFoodFragment_MembersInjector.injectPresenter(instance, selectFoodPresenterImpl());
      SelectFoodFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  /**
   * Builds the deviations component; its parameter is required and checked at build().
   */
  private static final class DeviationsComponentBuilder implements DeviationsComponent.Builder {
    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private DeviationsParameter parameter;

    private DeviationsComponentBuilder(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam) {
      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
    }

    @Override
    public DeviationsComponentBuilder parameter(DeviationsParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public DeviationsComponent build() {
      Preconditions.checkBuilderRequirement(parameter, DeviationsParameter.class);
      return new DeviationsComponentImpl(purchaseJourneyComponentImpl, parameter);
    }
  }

  /**
   * Component for the deviations screen. The model is memoized and the presenter is rebuilt on
   * each inject.
   */
  private static final class DeviationsComponentImpl implements DeviationsComponent {
    @SuppressWarnings("UnusedVariable")
    private final DeviationsComponentImpl deviationsComponentImpl = this;

    private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

    private final DeviationsParameter parameter;

    private Provider<DeviationsModelImpl> deviationsModelImplProvider;

    private DeviationsComponentImpl(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
        DeviationsParameter parameterParam) {


      this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
      this.parameter = parameterParam;
      this.initialize(parameterParam);

    }

    private DeviationsPresenterImpl deviationsPresenterImpl() {
      // The presenter pairs the memoized model with the builder's parameter.
      return new DeviationsPresenterImpl(deviationsModelImplProvider.get(), parameter);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      private final PurchaseJourneyComponentImpl purchaseJourneyComponentImpl;

      private final DeviationsComponentImpl deviationsComponentImpl;

      SwitchingProvider(PurchaseJourneyComponentImpl purchaseJourneyComponentImplParam,
          DeviationsComponentImpl deviationsComponentImplParam, int id) {
        this.purchaseJourneyComponentImpl = purchaseJourneyComponentImplParam;
        this.deviationsComponentImpl = deviationsComponentImplParam;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.deviations.DeviationsModelImpl 
          // The deviations model uses the shared journey model and state together with the orders
          // API service.
          return (T) new DeviationsModelImpl(purchaseJourneyComponentImpl.purchaseJourneyModelImplProvider.get(), purchaseJourneyComponentImpl.purchaseJourneyStateImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseJourneyComponentImpl.sjComponent.getOrdersApiService()));

          default: throw new AssertionError(id);
        }
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviationsParameter parameterParam) {
      this.deviationsModelImplProvider = DoubleCheck.provider(new SwitchingProvider<DeviationsModelImpl>(purchaseJourneyComponentImpl, deviationsComponentImpl, 0));
    }

    @Override
    public void inject(DeviationsFragment deviationsFragment) {
      injectDeviationsFragment(deviationsFragment);
    }

    private DeviationsFragment injectDeviationsFragment(DeviationsFragment instance) {
      // Only the presenter is injected, so the deviations fragment gets nothing directly from
      // sjComponent.
      DeviationsFragment_MembersInjector.injectPresenter(instance, deviationsPresenterImpl());
      return instance;
    }
  }
}
