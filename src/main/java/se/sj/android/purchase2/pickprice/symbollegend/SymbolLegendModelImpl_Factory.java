/*
 * Creates a SymbolLegendModelImpl from a SymbolLegendParameter and a PurchaseJourneyModel. get()
 * takes a value from each provider and hands both to newInstance. Every get() call therefore
 * constructs a new model, and any reuse must come from whatever wraps this factory.
 */
package se.sj.android.purchase2.pickprice.symbollegend;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase2.PurchaseJourneyModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class SymbolLegendModelImpl_Factory implements Factory<SymbolLegendModelImpl> {
  private final Provider<SymbolLegendParameter> parameterProvider;

  private final Provider<PurchaseJourneyModel> purchaseJourneyModelProvider;

  public SymbolLegendModelImpl_Factory(Provider<SymbolLegendParameter> parameterProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider) {
    this.parameterProvider = parameterProvider;
    this.purchaseJourneyModelProvider = purchaseJourneyModelProvider;
  }

  @Override
  public SymbolLegendModelImpl get() {
    return newInstance(parameterProvider.get(), purchaseJourneyModelProvider.get());
  }

  public static SymbolLegendModelImpl_Factory create(
      Provider<SymbolLegendParameter> parameterProvider,
      Provider<PurchaseJourneyModel> purchaseJourneyModelProvider) {
    return new SymbolLegendModelImpl_Factory(parameterProvider, purchaseJourneyModelProvider);
  }

  // Builds the model without touching any provider, for callers that already hold both
  // dependencies. The arguments are passed through unchecked.
  public static SymbolLegendModelImpl newInstance(SymbolLegendParameter parameter,
      PurchaseJourneyModel purchaseJourneyModel) {
    return new SymbolLegendModelImpl(parameter, purchaseJourneyModel);
  }
}
