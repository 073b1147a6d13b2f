/*
 * Dagger module that binds the legend's presenter and model interfaces to their injected
 * implementations, so consumers request only the interfaces.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import dagger.Binds
import dagger.Module

@Module
abstract class SymbolLegendModule {

  @Binds abstract fun provideSymbolLegendPresenter(presenter: SymbolLegendPresenterImpl): SymbolLegendPresenter
  @Binds abstract fun provideSymbolLegendModel(model: SymbolLegendModelImpl): SymbolLegendModel
}
