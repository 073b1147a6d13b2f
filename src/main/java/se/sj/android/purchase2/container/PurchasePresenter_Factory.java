/*
 * Constructs a PurchasePresenter from a view, the journey parameter, an HTTP client and a promo
 * link. get asks each of the four providers once per call, in constructor order, and newInstance
 * performs the same construction for callers holding the values. No presenter is cached.
 */
package se.sj.android.purchase2.container;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import se.sj.android.purchase2.PurchaseJourneyParameter;

public final class PurchasePresenter_Factory implements Factory<PurchasePresenter> {
  private final Provider<PurchaseView> viewProvider;

  private final Provider<PurchaseJourneyParameter> parameterProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Provider of the promo link string; the value it yields may be null, since the purchase
   * component's builder accepts a missing link.
   */
  private final Provider<String> promoLinkProvider;

  public PurchasePresenter_Factory(Provider<PurchaseView> viewProvider,
      Provider<PurchaseJourneyParameter> parameterProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> promoLinkProvider) {
    this.viewProvider = viewProvider;
    this.parameterProvider = parameterProvider;
    this.clientProvider = clientProvider;
    this.promoLinkProvider = promoLinkProvider;
  }

  @Override
  public PurchasePresenter get() {
    return newInstance(viewProvider.get(), parameterProvider.get(), clientProvider.get(), promoLinkProvider.get());
  }

  public static PurchasePresenter_Factory create(Provider<PurchaseView> viewProvider,
      Provider<PurchaseJourneyParameter> parameterProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> promoLinkProvider) {
    return new PurchasePresenter_Factory(viewProvider, parameterProvider, clientProvider, promoLinkProvider);
  }

  public static PurchasePresenter newInstance(PurchaseView view,
      PurchaseJourneyParameter parameter, OkHttpClient client, String promoLink) {
    // No null checks are made on any argument; they go straight to the presenter's constructor.
    return new PurchasePresenter(view, parameter, client, promoLink);
  }
}
