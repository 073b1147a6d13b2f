/*
 * Assembles the purchase screen's dependencies from a PurchaseActivity, a Context, an SjComponent
 * and two optional inputs, the journey parameter and a promo link. The builder requires the
 * activity, context and SjComponent, while parameter and promoLink may be left null and are passed
 * on as is. Inside the component the view, the HTTP client and the presenter are each built once
 * on first use and then reused. Injecting an activity hands it that shared presenter plus
 * preferences read from the SjComponent.
 */
package se.sj.android.purchase2.container;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase2.PurchaseJourneyParameter;

public final class DaggerPurchaseComponent {
  private DaggerPurchaseComponent() {
  }

  public static PurchaseComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PurchaseComponent.Builder {
    private PurchaseActivity purchaseActivity;

    private PurchaseJourneyParameter parameter;

    private String promoLink;

    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder purchaseActivity(PurchaseActivity purchaseActivity) {
      this.purchaseActivity = Preconditions.checkNotNull(purchaseActivity);
      return this;
    }

    @Override
    public Builder parameter(PurchaseJourneyParameter parameter) {
      // No null check here: parameter and promoLink are optional and build does not require them,
      // so a null value reaches PurchasePresenter.
      this.parameter = parameter;
      return this;
    }

    @Override
    public Builder promoLink(String promoLink) {
      this.promoLink = promoLink;
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public PurchaseComponent build() {
      // Only these three inputs are checked; a fresh PurchaseModule is created for each component
      // built.
      Preconditions.checkBuilderRequirement(purchaseActivity, PurchaseActivity.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new PurchaseComponentImpl(new PurchaseModule(), sjComponent, purchaseActivity, parameter, promoLink, context);
    }
  }

  private static final class PurchaseComponentImpl implements PurchaseComponent {
    /**
     * Passed to each SwitchingProvider so provider code can read the fields and other providers of
     * this component.
     */
    private final PurchaseComponentImpl purchaseComponentImpl = this;

    private final PurchaseModule purchaseModule;

    private final PurchaseActivity purchaseActivity;

    private final PurchaseJourneyParameter parameter;

    private final Context context;

    private final String promoLink;

    private final SjComponent sjComponent;

    private Provider<PurchaseView> providePurchaseViewProvider;

    private Provider<OkHttpClient> provideHttpClientProvider;

    private Provider<PurchasePresenter> purchasePresenterProvider;

    private PurchaseComponentImpl(PurchaseModule purchaseModuleParam, SjComponent sjComponent,
        PurchaseActivity purchaseActivityParam, PurchaseJourneyParameter parameterParam,
        String promoLinkParam, Context contextParam) {

      this.purchaseModule = purchaseModuleParam;
      this.purchaseActivity = purchaseActivityParam;
      this.parameter = parameterParam;
      this.context = contextParam;
      this.promoLink = promoLinkParam;
      this.sjComponent = sjComponent;
      initialize(purchaseModuleParam, sjComponent, purchaseActivityParam, parameterParam, promoLinkParam, contextParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PurchaseModule purchaseModuleParam,
        final SjComponent sjComponent, final PurchaseActivity purchaseActivityParam,
        final PurchaseJourneyParameter parameterParam, final String promoLinkParam,
        final Context contextParam) {
      // Declaration order does not constrain construction: the providers are lazy and only look
      // each other up inside get, so presenter id 0 can be set after ids 1 and 2, which it depends
      // on.
      this.providePurchaseViewProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseView>(purchaseComponentImpl, 1));
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(purchaseComponentImpl, 2));
      this.purchasePresenterProvider = DoubleCheck.provider(new SwitchingProvider<PurchasePresenter>(purchaseComponentImpl, 0));
    }

    @Override
    public void inject(PurchaseActivity activity) {
      injectPurchaseActivity(activity);
    }

    private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
      // Every injection gets the same presenter, because its provider is memoised; preferences are
      // fetched from SjComponent each time, and a null result fails.
      PurchaseActivity_MembersInjector.injectPurchasePresenter(instance, purchasePresenterProvider.get());
      PurchaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PurchaseComponentImpl purchaseComponentImpl;

      private final int id;

      SwitchingProvider(PurchaseComponentImpl purchaseComponentImpl, int id) {
        this.purchaseComponentImpl = purchaseComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids map to the three bindings: 0 presenter, 1 view, 2 HTTP client; anything else throws
        // AssertionError.
        switch (id) {
          case 0: // se.sj.android.purchase2.container.PurchasePresenter 
          // Building the presenter first resolves the view and the HTTP client through their own
          // memoised providers, so all three are created together the first time the presenter is
          // requested.
          return (T) new PurchasePresenter(purchaseComponentImpl.providePurchaseViewProvider.get(), purchaseComponentImpl.parameter, purchaseComponentImpl.provideHttpClientProvider.get(), purchaseComponentImpl.promoLink);

          case 1: // se.sj.android.purchase2.container.PurchaseView 
          return (T) PurchaseModule_ProvidePurchaseViewFactory.providePurchaseView(purchaseComponentImpl.purchaseModule, purchaseComponentImpl.purchaseActivity);

          case 2: // okhttp3.OkHttpClient 
          return (T) PurchaseModule_ProvideHttpClientFactory.provideHttpClient(purchaseComponentImpl.purchaseModule, purchaseComponentImpl.context);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
