/*
 * Presenter contract for the journey tickets view, with a request to show a given multiride's
 * barcode.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.repositories.Multiride

interface JourneyTicketsPresenter : Presenter<JourneyTicketsView> {
    fun showMultirideBarcode(multiride: Multiride)
}
