/*
 * The view side of the bottom sheet, where the presenter sets one transport category's checked
 * state per call.
 */
package se.sj.android.connectionguide.to.journeys.bottomsheet

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.connectionguide.to.TransportCategory

interface ConnectionsJourneyListBottomSheetView : PresenterView {

    fun setCategorySelection(category: TransportCategory, isChecked: Boolean)
}
