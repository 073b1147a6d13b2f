/*
 * Wires the discount-purchase screens to their presenters, models and app services through Dagger,
 * taking every shared service from the single SjComponent given to the builder. The root component
 * holds one PurchaseDiscountModelImpl, created on first use and then cached. Each child component
 * (selection, info details, departures, options and payment) builds its own model or presenter
 * around that same instance plus the parameter passed to its builder. Child objects are created
 * lazily by indexed SwitchingProvider classes, so constructors only set up providers and nothing
 * is built until an inject call asks for it. A child builder must receive its parameter before
 * build(), and a child's caches live only as long as that child component object.
 */
package se.sj.android.purchase.discounts.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase.discounts.PurchaseDiscountActivity;
import se.sj.android.purchase.discounts.PurchaseDiscountActivity_MembersInjector;
import se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment;
import se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment_MembersInjector;
import se.sj.android.purchase.discounts.departures.DiscountDeparturesFragment;
import se.sj.android.purchase.discounts.departures.DiscountDeparturesFragment_MembersInjector;
import se.sj.android.purchase.discounts.departures.di.DiscountDeparturesComponent;
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesModelImpl;
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesPresenterImpl;
import se.sj.android.purchase.discounts.info.DiscountInfoDetailsComponent;
import se.sj.android.purchase.discounts.info.DiscountInfoDetailsFragment;
import se.sj.android.purchase.discounts.info.DiscountInfoDetailsFragment_MembersInjector;
import se.sj.android.purchase.discounts.info.DiscountInfoDetailsPresenterImpl;
import se.sj.android.purchase.discounts.info.DiscountInfoParameter;
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModelImpl;
import se.sj.android.purchase.discounts.options.DiscountOptionsComponent;
import se.sj.android.purchase.discounts.options.DiscountOptionsFragment;
import se.sj.android.purchase.discounts.options.DiscountOptionsFragment_MembersInjector;
import se.sj.android.purchase.discounts.options.DiscountOptionsModelImpl;
import se.sj.android.purchase.discounts.options.DiscountOptionsParameter;
import se.sj.android.purchase.discounts.options.DiscountOptionsPresenterImpl;
import se.sj.android.purchase.discounts.payment.PayDiscountFragment;
import se.sj.android.purchase.discounts.payment.PayDiscountFragment_MembersInjector;
import se.sj.android.purchase.discounts.payment.PayDiscountParameter;
import se.sj.android.purchase.discounts.payment.di.PayDiscountComponent;
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountModelImpl;
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountPresenter;
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountPresenterImpl;
import se.sj.android.purchase.discounts.select.SelectDiscountFragment;
import se.sj.android.purchase.discounts.select.SelectDiscountFragment_MembersInjector;
import se.sj.android.purchase.discounts.select.SelectDiscountParameter;
import se.sj.android.purchase.discounts.select.dagger.SelectDiscountComponent;
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountModelImpl;
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountPresenter;
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountPresenterImpl;

/**
 * Entry point only. The private constructor keeps it from being instantiated, so callers must go
 * through builder().
 */
public final class DaggerPurchaseDiscountComponent {
  private DaggerPurchaseDiscountComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so separate builds give separate roots, each with its
   * own cached PurchaseDiscountModelImpl.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one SjComponent dependency; the root takes no other inputs.
   */
  public static final class Builder {
    /**
     * Stays null until sjComponent(...) is called, and build() checks exactly this.
     */
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * Rejects null at once via checkNotNull, so a bad argument fails here rather than later in
     * build(). Calling it again replaces the earlier value.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    /**
     * Throws if sjComponent(...) was never called. Otherwise it creates a new root on every call,
     * so two build() calls on one builder give two roots that share the SjComponent but not the
     * cached discount model.
     */
    public PurchaseDiscountComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new PurchaseDiscountComponentImpl(sjComponent);
    }
  }

  /**
   * Root implementation that every child builder receives. Children read its sjComponent field and
   * its purchaseDiscountModelImplProvider directly, which is how all children share one discount
   * model.
   */
  private static final class PurchaseDiscountComponentImpl implements PurchaseDiscountComponent {
    private final SjComponent sjComponent;

    /**
     * Self reference handed to providers and child builders so they can reach this root's fields
     * later, when get() actually runs.
     */
    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl = this;

    /**
     * Set once in initialize(). Because it is wrapped in DoubleCheck, the first get() builds the
     * model and every later get(), from any child of this root, returns that same object.
     */
    private Provider<PurchaseDiscountModelImpl> purchaseDiscountModelImplProvider;

    private PurchaseDiscountComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam);
    }

    private void initialize(final SjComponent sjComponentParam) {
      // The SwitchingProvider keeps only an index and a reference back to this root, and it reads
      // sjComponent only when get() runs. It works because sjComponent is assigned before
      // initialize() is called.
      this.purchaseDiscountModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseDiscountModelImpl>(purchaseDiscountComponentImpl, 0));
    }

    /**
     * Each call returns a new, empty child builder bound to this root. The four builder methods
     * that follow use the same pattern.
     */
    @Override
    public SelectDiscountComponent.Builder selectDiscountComponentBuilder() {
      return new SelectDiscountComponentBuilder(purchaseDiscountComponentImpl);
    }

    @Override
    public DiscountInfoDetailsComponent.Builder discountInfoDetailsComponentBuilder() {
      return new DiscountInfoDetailsComponentBuilder(purchaseDiscountComponentImpl);
    }

    @Override
    public DiscountDeparturesComponent.Builder discountDeparturesComponentBuilder() {
      return new DiscountDeparturesComponentBuilder(purchaseDiscountComponentImpl);
    }

    @Override
    public DiscountOptionsComponent.Builder discountOptionsComponentBuilder() {
      return new DiscountOptionsComponentBuilder(purchaseDiscountComponentImpl);
    }

    @Override
    public PayDiscountComponent.Builder payDiscountComponentBuilder() {
      return new PayDiscountComponentBuilder(purchaseDiscountComponentImpl);
    }

    /**
     * Injects the completion screen straight from the root; no child component or parameter is
     * involved.
     */
    @Override
    public void inject(DiscountPurchaseCompletedFragment discountPurchaseCompletedFragment) {
      injectDiscountPurchaseCompletedFragment(discountPurchaseCompletedFragment);
    }

    @Override
    public void inject(PurchaseDiscountActivity purchaseDiscountActivity) {
      injectPurchaseDiscountActivity(purchaseDiscountActivity);
    }

    /**
     * Pulls nine services from SjComponent on every call, with no caching at this level.
     * checkNotNullFromComponent throws if a getter returns null, and any fields set before that
     * point stay set on the fragment.
     */
    private DiscountPurchaseCompletedFragment injectDiscountPurchaseCompletedFragment(DiscountPurchaseCompletedFragment instance) {
      DiscountPurchaseCompletedFragment_MembersInjector.injectOrderRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getOrderRepository()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectDiscountRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDiscountsRepository()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectMPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectMAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectCtmRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCtmRepository()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectCommuterTicketInformationRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCommuterTicketInformationRepository()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      DiscountPurchaseCompletedFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Only analytics is set on the activity; it gets no presenter or discount model from this
     * component.
     */
    private PurchaseDiscountActivity injectPurchaseDiscountActivity(PurchaseDiscountActivity instance) {
      PurchaseDiscountActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Lazily builds the object chosen by id. Id 0 is the discount model, which the DoubleCheck
     * wrapper in initialize() then caches.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

      private final int id;

      SwitchingProvider(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl, int id) {
        this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Example: the first child that calls purchaseDiscountModelImplProvider.get() lands here
        // with id 0. That asks SjComponent for the discounts API service and constructs the model.
        // Later calls never reach this switch, because DoubleCheck returns the stored instance.
        switch (id) {
          case 0: // se.sj.android.purchase.discounts.mvp.PurchaseDiscountModelImpl 
          return (T) new PurchaseDiscountModelImpl(Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getDiscountsApiService()));

          // Only reached if a provider is created with an id that has no case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds the parent root and the selection parameter until build(). The other child builders
   * below have the same shape.
   */
  private static final class SelectDiscountComponentBuilder implements SelectDiscountComponent.Builder {
    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    /**
     * Null until parameter(...) is called; build() refuses to proceed while it is unset.
     */
    private SelectDiscountParameter parameter;

    private SelectDiscountComponentBuilder(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
    }

    /**
     * Null is refused at once. The method returns this builder so calls can be chained.
     */
    @Override
    public SelectDiscountComponentBuilder parameter(SelectDiscountParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    /**
     * Throws if parameter(...) was never called. Each build() makes a new child with its own empty
     * caches, while the parent's discount model stays shared.
     */
    @Override
    public SelectDiscountComponent build() {
      Preconditions.checkBuilderRequirement(parameter, SelectDiscountParameter.class);
      return new SelectDiscountComponentImpl(purchaseDiscountComponentImpl, parameter);
    }
  }

  /**
   * Child for the selection screen. Its presenter wraps a SelectDiscountModelImpl, which in turn
   * wraps the parent's PurchaseDiscountModelImpl, and both receive the same parameter.
   */
  private static final class SelectDiscountComponentImpl implements SelectDiscountComponent {
    private final SelectDiscountParameter parameter;

    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    /**
     * Self reference passed to this child's SwitchingProviders so their cases can read parameter
     * and the model provider.
     */
    private final SelectDiscountComponentImpl selectDiscountComponentImpl = this;

    /**
     * Cached per child, so the presenter and any later consumer in this child share one selection
     * model.
     */
    private Provider<SelectDiscountModelImpl> selectDiscountModelImplProvider;

    private Provider<SelectDiscountPresenterImpl> selectDiscountPresenterImplProvider;

    /**
     * Interface-typed, cached view of the presenter, and the provider that injection actually
     * uses.
     */
    private Provider<SelectDiscountPresenter> provideSelectDiscountPresenter$sj_releaseProvider;

    private SelectDiscountComponentImpl(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
        SelectDiscountParameter parameterParam) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
      this.parameter = parameterParam;
      initialize(parameterParam);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final SelectDiscountParameter parameterParam) {
      // The model provider is cached per child. The presenter provider on the next line is not
      // cached by itself, so the DoubleCheck wrapper after it is what limits this child to one
      // presenter.
      this.selectDiscountModelImplProvider = DoubleCheck.provider(new SwitchingProvider<SelectDiscountModelImpl>(purchaseDiscountComponentImpl, selectDiscountComponentImpl, 1));
      // Unscoped: every direct get() on this field would construct a new presenter.
      this.selectDiscountPresenterImplProvider = new SwitchingProvider<>(purchaseDiscountComponentImpl, selectDiscountComponentImpl, 0);
      // Java generics do not treat a provider of SelectDiscountPresenterImpl as a provider of the
      // SelectDiscountPresenter interface. The raw cast lets the one serve as the other, and the
      // suppressed warnings cover that cast.
      this.provideSelectDiscountPresenter$sj_releaseProvider = DoubleCheck.provider((Provider) selectDiscountPresenterImplProvider);
    }

    @Override
    public void inject(SelectDiscountFragment selectDiscountFragment) {
      injectSelectDiscountFragment(selectDiscountFragment);
    }

    /**
     * The presenter is resolved first, which may build the whole model chain. Analytics is fetched
     * fresh from SjComponent on every call.
     */
    private SelectDiscountFragment injectSelectDiscountFragment(SelectDiscountFragment instance) {
      // Example: injecting two fragments from one child. The first get() runs SwitchingProvider id
      // 0, which asks for the model (id 1), which asks the parent for its discount model. The
      // second get() returns the same presenter without running either case.
      SelectDiscountFragment_MembersInjector.injectPresenter(instance, provideSelectDiscountPresenter$sj_releaseProvider.get());
      SelectDiscountFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Same indexed pattern as the root's provider, with a second reference so its cases can read
     * this child's parameter and model provider.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

      private final SelectDiscountComponentImpl selectDiscountComponentImpl;

      private final int id;

      SwitchingProvider(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
          SelectDiscountComponentImpl selectDiscountComponentImpl, int id) {
        this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
        this.selectDiscountComponentImpl = selectDiscountComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase.discounts.select.mvp.SelectDiscountPresenterImpl 
          // Reads the model through its cached provider, so the presenter and any other consumer
          // in this child see the same model.
          return (T) new SelectDiscountPresenterImpl(selectDiscountComponentImpl.selectDiscountModelImplProvider.get(), selectDiscountComponentImpl.parameter);

          case 1: // se.sj.android.purchase.discounts.select.mvp.SelectDiscountModelImpl 
          // Takes the shared discount model from the parent root instead of creating one here.
          return (T) new SelectDiscountModelImpl(purchaseDiscountComponentImpl.purchaseDiscountModelImplProvider.get(), selectDiscountComponentImpl.parameter);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the payment child; it needs a PayDiscountParameter before build().
   */
  private static final class PayDiscountComponentBuilder implements PayDiscountComponent.Builder {
    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    private PayDiscountParameter parameter;

    private PayDiscountComponentBuilder(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
    }

    @Override
    public PayDiscountComponentBuilder parameter(PayDiscountParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    /**
     * Throws when the parameter is unset. Each successful call returns a fresh child with its own
     * cached payment model and presenter.
     */
    @Override
    public PayDiscountComponent build() {
      Preconditions.checkBuilderRequirement(parameter, PayDiscountParameter.class);
      return new PayDiscountComponentImpl(purchaseDiscountComponentImpl, parameter);
    }
  }

  /**
   * Child for the payment screen. It has the same presenter-over-model layout as selection, but
   * its model draws on many SjComponent services.
   */
  private static final class PayDiscountComponentImpl implements PayDiscountComponent {
    private final PayDiscountParameter parameter;

    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    private final PayDiscountComponentImpl payDiscountComponentImpl = this;

    /**
     * Cached per child, so the eleven-argument model is built at most once for each payment child.
     */
    private Provider<PayDiscountModelImpl> payDiscountModelImplProvider;

    private Provider<PayDiscountPresenterImpl> payDiscountPresenterImplProvider;

    /**
     * Cached, interface-typed presenter used by injection, one per child.
     */
    private Provider<PayDiscountPresenter> providePayDiscountPresenterProvider;

    private PayDiscountComponentImpl(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
        PayDiscountParameter parameterParam) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
      this.parameter = parameterParam;
      initialize(parameterParam);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final PayDiscountParameter parameterParam) {
      this.payDiscountModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PayDiscountModelImpl>(purchaseDiscountComponentImpl, payDiscountComponentImpl, 1));
      // Not cached by itself. Only the wrapped provider on the next line keeps a single presenter.
      this.payDiscountPresenterImplProvider = new SwitchingProvider<>(purchaseDiscountComponentImpl, payDiscountComponentImpl, 0);
      // The raw cast lets the provider of the implementation stand in for a provider of the
      // PayDiscountPresenter interface.
      this.providePayDiscountPresenterProvider = DoubleCheck.provider((Provider) payDiscountPresenterImplProvider);
    }

    @Override
    public void inject(PayDiscountFragment payDiscountFragment) {
      injectPayDiscountFragment(payDiscountFragment);
    }

    /**
     * Remote config is set before the presenter. If building the presenter throws because
     * SjComponent returned null, the fragment keeps the remote config but none of the fields after
     * it.
     */
    private PayDiscountFragment injectPayDiscountFragment(PayDiscountFragment instance) {
      PayDiscountFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getRemoteConfig()));
      // The first call here builds the payment model from eleven values, including the parent's
      // discount model and this child's parameter. Later calls on the same child reuse the cached
      // presenter.
      PayDiscountFragment_MembersInjector.injectPresenter(instance, providePayDiscountPresenterProvider.get());
      PayDiscountFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAccountManager()));
      PayDiscountFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getPreferences()));
      PayDiscountFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getPicasso()));
      PayDiscountFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAnalytics()));
      PayDiscountFragment_MembersInjector.injectFileProviderAccess(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getFileProviderAccess()));
      return instance;
    }

    /**
     * Indexed provider for the payment child: id 0 is the presenter and id 1 the model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

      private final PayDiscountComponentImpl payDiscountComponentImpl;

      private final int id;

      SwitchingProvider(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
          PayDiscountComponentImpl payDiscountComponentImpl, int id) {
        this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
        this.payDiscountComponentImpl = payDiscountComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase.discounts.payment.mvp.PayDiscountPresenterImpl 
          // Terms data is fetched from SjComponent each time this case runs. Through the caching
          // wrapper, that happens once per child.
          return (T) new PayDiscountPresenterImpl(payDiscountComponentImpl.payDiscountModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getTermsData()));

          case 1: // se.sj.android.purchase.discounts.payment.mvp.PayDiscountModelImpl 
          // Takes eleven arguments: nine from SjComponent, the parent's shared discount model and
          // this child's parameter. A null from any SjComponent getter stops construction with an
          // exception before the model exists.
          return (T) new PayDiscountModelImpl(Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getPaymentApiService()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getServletsApiService()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getDiscountsApiService()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAccountManager()), purchaseDiscountComponentImpl.purchaseDiscountModelImplProvider.get(), payDiscountComponentImpl.parameter, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getSecurityApiService()));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the options child, with the same contract as the other child builders.
   */
  private static final class DiscountOptionsComponentBuilder implements DiscountOptionsComponent.Builder {
    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    private DiscountOptionsParameter parameter;

    private DiscountOptionsComponentBuilder(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
    }

    @Override
    public DiscountOptionsComponentBuilder parameter(DiscountOptionsParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public DiscountOptionsComponent build() {
      Preconditions.checkBuilderRequirement(parameter, DiscountOptionsParameter.class);
      return new DiscountOptionsComponentImpl(purchaseDiscountComponentImpl, parameter);
    }
  }

  /**
   * Child for the options screen. Here the model and presenter providers are each cached directly,
   * with no interface-typed wrapper, so the fragment receives the implementation type.
   */
  private static final class DiscountOptionsComponentImpl implements DiscountOptionsComponent {
    private final DiscountOptionsParameter parameter;

    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    private final DiscountOptionsComponentImpl discountOptionsComponentImpl = this;

    /**
     * Cached per child, and read by the presenter case through this field.
     */
    private Provider<DiscountOptionsModelImpl> discountOptionsModelImplProvider;

    private Provider<DiscountOptionsPresenterImpl> discountOptionsPresenterImplProvider;

    private DiscountOptionsComponentImpl(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
        DiscountOptionsParameter parameterParam) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
      this.parameter = parameterParam;
      initialize(parameterParam);

    }

    private void initialize(final DiscountOptionsParameter parameterParam) {
      this.discountOptionsModelImplProvider = DoubleCheck.provider(new SwitchingProvider<DiscountOptionsModelImpl>(purchaseDiscountComponentImpl, discountOptionsComponentImpl, 1));
      // Unlike the selection and payment children, this presenter's SwitchingProvider is wrapped
      // in DoubleCheck directly, which gives one presenter per child without any cast.
      this.discountOptionsPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<DiscountOptionsPresenterImpl>(purchaseDiscountComponentImpl, discountOptionsComponentImpl, 0));
    }

    @Override
    public void inject(DiscountOptionsFragment discountOptionsFragment) {
      injectDiscountOptionsFragment(discountOptionsFragment);
    }

    /**
     * Sets eight fields. Only the presenter is cached; the other seven services come straight from
     * SjComponent on every call.
     */
    private DiscountOptionsFragment injectDiscountOptionsFragment(DiscountOptionsFragment instance) {
      // The first call here builds the presenter and, through it, the options model and the
      // parent's discount model if they do not exist yet.
      DiscountOptionsFragment_MembersInjector.injectPresenter(instance, discountOptionsPresenterImplProvider.get());
      DiscountOptionsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAnalytics()));
      DiscountOptionsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getNavigator()));
      DiscountOptionsFragment_MembersInjector.injectMsalMigrationRepository(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getMsalMigrationRepository()));
      DiscountOptionsFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getCurrentEnvironment()));
      DiscountOptionsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getPreferences()));
      DiscountOptionsFragment_MembersInjector.injectMsalSignInHelper(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getMsalSignInHelper()));
      DiscountOptionsFragment_MembersInjector.injectCustomerApiService(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getCustomerApiService()));
      return instance;
    }

    /**
     * Indexed provider for the options child: id 0 is the presenter and id 1 the model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

      private final DiscountOptionsComponentImpl discountOptionsComponentImpl;

      private final int id;

      SwitchingProvider(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
          DiscountOptionsComponentImpl discountOptionsComponentImpl, int id) {
        this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
        this.discountOptionsComponentImpl = discountOptionsComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase.discounts.options.DiscountOptionsPresenterImpl 
          // The presenter gets the cached options model, this child's parameter and the discounts
          // repository.
          return (T) new DiscountOptionsPresenterImpl(discountOptionsComponentImpl.discountOptionsModelImplProvider.get(), discountOptionsComponentImpl.parameter, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getDiscountsRepository()));

          case 1: // se.sj.android.purchase.discounts.options.DiscountOptionsModelImpl 
          // The options model combines the parent's discount model with the customers repository,
          // account manager, parameter and analytics.
          return (T) new DiscountOptionsModelImpl(purchaseDiscountComponentImpl.purchaseDiscountModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getCustomersRepository()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAccountManager()), discountOptionsComponentImpl.parameter, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAnalytics()));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the info-details child. It takes a DiscountInfoParameter, the same type the
   * departures builder uses.
   */
  private static final class DiscountInfoDetailsComponentBuilder implements DiscountInfoDetailsComponent.Builder {
    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    private DiscountInfoParameter parameter;

    private DiscountInfoDetailsComponentBuilder(
        PurchaseDiscountComponentImpl purchaseDiscountComponentImpl) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
    }

    @Override
    public DiscountInfoDetailsComponentBuilder parameter(DiscountInfoParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public DiscountInfoDetailsComponent build() {
      Preconditions.checkBuilderRequirement(parameter, DiscountInfoParameter.class);
      return new DiscountInfoDetailsComponentImpl(purchaseDiscountComponentImpl, parameter);
    }
  }

  /**
   * Child for the info-details screen. It has no providers, no initialize step and no cache of its
   * own.
   */
  private static final class DiscountInfoDetailsComponentImpl implements DiscountInfoDetailsComponent {
    private final DiscountInfoParameter parameter;

    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    private final DiscountInfoDetailsComponentImpl discountInfoDetailsComponentImpl = this;

    private DiscountInfoDetailsComponentImpl(
        PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
        DiscountInfoParameter parameterParam) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
      this.parameter = parameterParam;

    }

    @Override
    public void inject(DiscountInfoDetailsFragment discountInfoDetailsFragment) {
      injectDiscountInfoDetailsFragment(discountInfoDetailsFragment);
    }

    private DiscountInfoDetailsFragment injectDiscountInfoDetailsFragment(
        DiscountInfoDetailsFragment instance) {
      // A new presenter is built for each fragment injected, because
      // discountInfoDetailsPresenterImpl() does no caching.
      DiscountInfoDetailsFragment_MembersInjector.injectPresenter(instance, discountInfoDetailsPresenterImpl());
      DiscountInfoDetailsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Builds the presenter directly from the parent's shared discount model and this child's
     * parameter. Example: two injections give two presenters over one discount model.
     */
    private DiscountInfoDetailsPresenterImpl discountInfoDetailsPresenterImpl() {
      return new DiscountInfoDetailsPresenterImpl(purchaseDiscountComponentImpl.purchaseDiscountModelImplProvider.get(), parameter);
    }
  }

  /**
   * Builder for the departures child. It takes a DiscountInfoParameter rather than a parameter
   * type of its own.
   */
  private static final class DiscountDeparturesComponentBuilder implements DiscountDeparturesComponent.Builder {
    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    /**
     * Null until parameter(...) is called; build() checks it before creating the child.
     */
    private DiscountInfoParameter parameter;

    private DiscountDeparturesComponentBuilder(
        PurchaseDiscountComponentImpl purchaseDiscountComponentImpl) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
    }

    @Override
    public DiscountDeparturesComponentBuilder parameter(DiscountInfoParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public DiscountDeparturesComponent build() {
      Preconditions.checkBuilderRequirement(parameter, DiscountInfoParameter.class);
      return new DiscountDeparturesComponentImpl(purchaseDiscountComponentImpl, parameter);
    }
  }

  /**
   * Child for the departures screen. As in the options child, the model and presenter are each
   * cached once per child.
   */
  private static final class DiscountDeparturesComponentImpl implements DiscountDeparturesComponent {
    private final DiscountInfoParameter parameter;

    private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

    private final DiscountDeparturesComponentImpl discountDeparturesComponentImpl = this;

    private Provider<DiscountDeparturesModelImpl> discountDeparturesModelImplProvider;

    private Provider<DiscountDeparturesPresenterImpl> discountDeparturesPresenterImplProvider;

    private DiscountDeparturesComponentImpl(
        PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
        DiscountInfoParameter parameterParam) {
      this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
      this.parameter = parameterParam;
      initialize(parameterParam);

    }

    private void initialize(final DiscountInfoParameter parameterParam) {
      // The model provider must be set before the presenter's get() runs, since case 0 reads it.
      // Both are assigned here, in the constructor, before any injection can happen.
      this.discountDeparturesModelImplProvider = DoubleCheck.provider(new SwitchingProvider<DiscountDeparturesModelImpl>(purchaseDiscountComponentImpl, discountDeparturesComponentImpl, 1));
      this.discountDeparturesPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<DiscountDeparturesPresenterImpl>(purchaseDiscountComponentImpl, discountDeparturesComponentImpl, 0));
    }

    @Override
    public void inject(DiscountDeparturesFragment discountDeparturesFragment) {
      injectDiscountDeparturesFragment(discountDeparturesFragment);
    }

    private DiscountDeparturesFragment injectDiscountDeparturesFragment(
        DiscountDeparturesFragment instance) {
      // The first call builds the presenter and the model; later calls on the same child reuse
      // both.
      DiscountDeparturesFragment_MembersInjector.injectPresenter(instance, discountDeparturesPresenterImplProvider.get());
      DiscountDeparturesFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Indexed provider for the departures child: id 0 is the presenter and id 1 the model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PurchaseDiscountComponentImpl purchaseDiscountComponentImpl;

      private final DiscountDeparturesComponentImpl discountDeparturesComponentImpl;

      private final int id;

      SwitchingProvider(PurchaseDiscountComponentImpl purchaseDiscountComponentImpl,
          DiscountDeparturesComponentImpl discountDeparturesComponentImpl, int id) {
        this.purchaseDiscountComponentImpl = purchaseDiscountComponentImpl;
        this.discountDeparturesComponentImpl = discountDeparturesComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesPresenterImpl 
          // The presenter combines the cached departures model with the info parameter given to
          // this child's builder.
          return (T) new DiscountDeparturesPresenterImpl(discountDeparturesComponentImpl.discountDeparturesModelImplProvider.get(), discountDeparturesComponentImpl.parameter);

          case 1: // se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesModelImpl 
          // The model gathers travel data, the travels API service, the parent's discount model,
          // the commuter ticket information repository and remote config. A null from any
          // SjComponent getter throws here.
          return (T) new DiscountDeparturesModelImpl(Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getTravelsApiService()), purchaseDiscountComponentImpl.purchaseDiscountModelImplProvider.get(), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getCommuterTicketInformationRepository()), Preconditions.checkNotNullFromComponent(purchaseDiscountComponentImpl.sjComponent.getRemoteConfig()));

          // Reached only for an id that has no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
