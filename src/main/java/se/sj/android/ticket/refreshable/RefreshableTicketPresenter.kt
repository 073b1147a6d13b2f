package se.sj.android.ticket.refreshable

import com.melsanor.apputils.common.mvp.Presenter

/**
 * The presenter drives a RefreshableTicketView and adds a manual barcode refresh on top of the
 * base presenter.
 */
interface RefreshableTicketPresenter : Presenter<RefreshableTicketView> {

  /**
   * Do a [reload of the barcode from the multiride api][se.sj.android.repositories.DiscountsRepository.refreshMultirideBarcode].
   */
  fun refreshBarcode()
}
