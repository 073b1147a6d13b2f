/*
 * Builds a SymbolLegendPresenterImpl around a SymbolLegendModel. Each get() asks the model
 * provider for a value and returns a new presenter wrapping it, so presenters are never reused
 * across calls unless the caller caches them.
 */
package se.sj.android.purchase2.pickprice.symbollegend;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class SymbolLegendPresenterImpl_Factory implements Factory<SymbolLegendPresenterImpl> {
  private final Provider<SymbolLegendModel> modelProvider;

  public SymbolLegendPresenterImpl_Factory(Provider<SymbolLegendModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SymbolLegendPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static SymbolLegendPresenterImpl_Factory create(
      Provider<SymbolLegendModel> modelProvider) {
    return new SymbolLegendPresenterImpl_Factory(modelProvider);
  }

  public static SymbolLegendPresenterImpl newInstance(SymbolLegendModel model) {
    return new SymbolLegendPresenterImpl(model);
  }
}
