/*
 * Presenter contract for the discount step: the view forwards contract, station, category, swap
 * and continue events here, and the traveller parameter configures it.
 */
package se.sj.android.purchase2.discounts

import android.app.Activity

import com.melsanor.apputils.common.mvp.Presenter

interface PurchaseDiscountPresenter : Presenter<PurchaseDiscountView> {

    val parameter: PurchaseDiscountTravellerParameter

    fun onCompanyContractChanged(companyContractKey: String?)
    fun onFromStationSelected(id: String)
    fun onToStationSelected(id: String)
    fun onConsumerCategoryChanged(categoryId: String)
    fun onContinueClicked()
    fun swapStations()
    fun onEnqueueAndContinue(parent: Activity)
}
