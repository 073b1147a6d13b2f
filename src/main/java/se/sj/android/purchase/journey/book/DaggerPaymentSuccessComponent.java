/*
 * Builds the payment success fragment's object graph from a PaymentSuccessModule and a parent
 * SjComponent, then injects a PaymentSuccessFragment with a view helper, presenter, analytics and
 * navigator. Objects are built bottom-up on first use: repositories from SjComponent feed a model,
 * and the model plus analytics feed a presenter. The fragment from the module, the presenter and
 * several services then feed the ViewHelper. Every binding except the clipboard manager is cached
 * with DoubleCheck, so each is made once per component, and one SwitchingProvider class serves all
 * five bindings by integer id.
 */
package se.sj.android.purchase.journey.book;

import android.content.ClipboardManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerPaymentSuccessComponent {
  private DaggerPaymentSuccessComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PaymentSuccessModule paymentSuccessModule;

    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder paymentSuccessModule(PaymentSuccessModule paymentSuccessModule) {
      // Module and parent are both required; a null argument throws here and an unset one throws
      // in build().
      this.paymentSuccessModule = Preconditions.checkNotNull(paymentSuccessModule);
      return this;
    }

    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public PaymentSuccessComponent build() {
      Preconditions.checkBuilderRequirement(paymentSuccessModule, PaymentSuccessModule.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new PaymentSuccessComponentImpl(paymentSuccessModule, sjComponent);
    }
  }

  private static final class PaymentSuccessComponentImpl implements PaymentSuccessComponent {
    private final PaymentSuccessModule paymentSuccessModule;

    private final SjComponent sjComponent;

    /**
     * Self-reference passed to each SwitchingProvider so it can reach the module, the parent and
     * sibling providers.
     */
    private final PaymentSuccessComponentImpl paymentSuccessComponentImpl = this;

    private Provider<PaymentSuccessModelImpl> paymentSuccessModelImplProvider;

    private Provider<PaymentSuccessPresenterImpl> paymentSuccessPresenterImplProvider;

    /**
     * Left uncached, so every get() asks the SjComponent again; the view helper only sees it
     * through DoubleCheck.lazy.
     */
    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<PaymentSuccessFragment.ViewHelper> viewHelperProvider;

    private Provider<PaymentSuccessFragment> provideFragmentProvider;

    private PaymentSuccessComponentImpl(PaymentSuccessModule paymentSuccessModuleParam,
        SjComponent sjComponentParam) {
      this.paymentSuccessModule = paymentSuccessModuleParam;
      this.sjComponent = sjComponentParam;
      initialize(paymentSuccessModuleParam, sjComponentParam);
    }

    private void initialize(final PaymentSuccessModule paymentSuccessModuleParam,
        final SjComponent sjComponentParam) {
      // Nothing is built here, only stored; providers look each other up at get() time, so these
      // assignments need not follow dependency order.
      this.provideFragmentProvider = DoubleCheck.provider(new SwitchingProvider<PaymentSuccessFragment>(paymentSuccessComponentImpl, 1));
      this.paymentSuccessModelImplProvider = DoubleCheck.provider(new SwitchingProvider<PaymentSuccessModelImpl>(paymentSuccessComponentImpl, 3));
      this.paymentSuccessPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PaymentSuccessPresenterImpl>(paymentSuccessComponentImpl, 2));
      this.getClipboardManagerProvider = new SwitchingProvider<ClipboardManager>(paymentSuccessComponentImpl, 4);
      this.viewHelperProvider = DoubleCheck.provider(new SwitchingProvider<PaymentSuccessFragment.ViewHelper>(paymentSuccessComponentImpl, 0));
    }

    @Override
    public void inject(PaymentSuccessFragment fragment) {
      injectPaymentSuccessFragment(fragment);
    }

    private PaymentSuccessFragment injectPaymentSuccessFragment(PaymentSuccessFragment instance) {
      // Resolving the view helper first already creates and caches the fragment, model and
      // presenter, so the next line gets that same presenter.
      PaymentSuccessFragment_MembersInjector.injectViewHelper(instance, viewHelperProvider.get());
      PaymentSuccessFragment_MembersInjector.injectPresenter(instance, paymentSuccessPresenterImplProvider.get());
      // Analytics and navigator are fetched from the parent on each injection, and a null result
      // throws NullPointerException.
      PaymentSuccessFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PaymentSuccessFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PaymentSuccessComponentImpl paymentSuccessComponentImpl;

      private final int id;

      SwitchingProvider(PaymentSuccessComponentImpl paymentSuccessComponentImpl, int id) {
        this.paymentSuccessComponentImpl = paymentSuccessComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase.journey.book.PaymentSuccessFragment.ViewHelper 
          // DoubleCheck.lazy defers the clipboard lookup until the helper first calls get() on the
          // Lazy, then keeps that value.
          return (T) new PaymentSuccessFragment.ViewHelper(paymentSuccessComponentImpl.provideFragmentProvider.get(), paymentSuccessComponentImpl.paymentSuccessPresenterImplProvider.get(), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getRemoteConfig()), DoubleCheck.lazy(paymentSuccessComponentImpl.getClipboardManagerProvider), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getNavigator()), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getOperatorTravelInfoRepository()));

          case 1: // se.sj.android.purchase.journey.book.PaymentSuccessFragment 
          // The fragment comes from the module given to the builder, not from the argument passed
          // to inject().
          return (T) PaymentSuccessModule_ProvideFragmentFactory.provideFragment(paymentSuccessComponentImpl.paymentSuccessModule);

          case 2: // se.sj.android.purchase.journey.book.PaymentSuccessPresenterImpl 
          // The model is taken from its cached provider, so the presenter shares the single model
          // instance of this component.
          return (T) new PaymentSuccessPresenterImpl(paymentSuccessComponentImpl.paymentSuccessModelImplProvider.get(), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getAnalytics()));

          case 3: // se.sj.android.purchase.journey.book.PaymentSuccessModelImpl 
          return (T) new PaymentSuccessModelImpl(Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getDiscountsRepository()));

          case 4: // android.content.ClipboardManager 
          // A null clipboard manager from the parent throws NullPointerException here, at the
          // moment the Lazy is first resolved.
          return (T) Preconditions.checkNotNullFromComponent(paymentSuccessComponentImpl.sjComponent.getClipboardManager());

          // initialize() only uses ids 0 to 4, so this is reached only through some other id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
