/*
 * Presenter contract for the symbol legend view, adding one button action.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.mvp.Presenter

interface SymbolLegendPresenter : Presenter<SymbolLegendView> {
    fun onShowBistroMenuButtonClicked()
}
