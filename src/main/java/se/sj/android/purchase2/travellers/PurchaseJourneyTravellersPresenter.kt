/*
 * Presenter contract for the travellers screen, bound to PurchaseJourneyTravellersView.
 */
package se.sj.android.purchase2.travellers

import com.melsanor.apputils.common.mvp.Presenter

interface PurchaseJourneyTravellersPresenter : Presenter<PurchaseJourneyTravellersView>
