/*
 * Contract for the data operations behind RefreshableTicketFragment, returned as RxJava streams.
 */
package se.sj.android.ticket.refreshable

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable
import io.reactivex.Observable
import kotlin.Pair
import se.sj.android.repositories.BarcodeRenderResult
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.util.DataResult

/**
 * Holds the business logic for [RefreshableTicketFragment].
 */
interface RefreshableTicketModel : PresenterModel {
  /**
   * Emits the collapsed multiride for a ticket, each paired with a DataResult<Boolean>.
   */
  fun observeCollapsedMultiride(ticketId: String, refreshPublicKey: Boolean): Observable<Pair<CollapsedMultiride, DataResult<Boolean>>>
  fun renderBarcode(multiride: Multiride): Observable<BarcodeRenderResult>
  /**
   * Completes or errors with no value, so callers learn only whether the reload succeeded.
   */
  fun reloadBarcode(ticketNumber: String): Completable
}
