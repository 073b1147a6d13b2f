/*
 * Adapts a downstream collector of barcode states so that each stored Movingo payload is passed on
 * as Success, and a null payload as NotFound.
 */
package se.sj.android.features.yearcard.activate.movingo

import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoViewModel.MovingoBarcodeState
import se.sj.android.features.yearcard.movingo.StoredMovingoTicketPayload

/**
 * Turn each emitted [StoredMovingoTicketPayload?] into a [MovingoBarcodeState].
 */
class ActivateMovingoBarcodeFlowCollector<T : StoredMovingoTicketPayload?>(
  private val collector: FlowCollector<MovingoBarcodeState>,
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // A null payload is an ordinary NotFound state rather than an error.
    collector.emit(value?.let { MovingoBarcodeState.Success(it) } ?: MovingoBarcodeState.NotFound)
  }
}
