/*
 * The two screens the travellers presenter chooses between: adding travellers or editing one.
 */
package se.sj.android.purchase2.travellers

import com.melsanor.apputils.common.mvp.PresenterView

interface PurchaseJourneyTravellersView : PresenterView {
    fun showAddView()
    fun showEditView(parameter: PurchaseJourneyTravellersParameter.Edit)
}
