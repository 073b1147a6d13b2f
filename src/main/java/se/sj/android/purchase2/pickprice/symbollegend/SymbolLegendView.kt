/*
 * Callbacks the symbol legend presenter drives: loaded journey and segment data, a load failure,
 * and showing the bistro menu.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterView

interface SymbolLegendView: PresenterView {
    fun onSymbolLegendDataLoaded(
        journeySymbolInfo: JourneySymbolInfo,
        segmentSymbolInfo: ImmutableList<SegmentSymbolInfo>
    )

    fun onLoadFailed(error: Throwable)

    fun showBistroMenu()
}
