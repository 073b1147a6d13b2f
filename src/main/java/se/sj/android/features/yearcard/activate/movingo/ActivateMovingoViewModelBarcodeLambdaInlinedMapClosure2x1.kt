/*
 * Presents a flow of stored payloads as a flow of barcode states. Each collect call collects the
 * upstream flow through a new ActivateMovingoBarcodeFlowCollector that wraps the given collector.
 */
package se.sj.android.features.yearcard.activate.movingo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoViewModel.MovingoBarcodeState
import se.sj.android.features.yearcard.movingo.StoredMovingoTicketPayload

/**
 * Maps a [Flow<StoredMovingoTicketPayload?>] to a flow of [MovingoBarcodeState].
 */
class ActivateMovingoViewModelBarcodeLambdaInlinedMapClosure2x1(
  private val flow: Flow<StoredMovingoTicketPayload?>,
) : Flow<MovingoBarcodeState> {
  /**
   * Nothing is kept between calls, so each collection maps values independently.
   */
  override suspend fun collect(collector: FlowCollector<MovingoBarcodeState>) {
    flow.collect(ActivateMovingoBarcodeFlowCollector(collector))
  }
}
