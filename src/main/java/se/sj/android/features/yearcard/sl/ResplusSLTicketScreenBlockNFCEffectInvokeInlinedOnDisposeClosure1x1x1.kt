package se.sj.android.features.yearcard.sl

import androidx.compose.runtime.DisposableEffectResult
import se.sj.android.ticket.util.NfcBlocker

/**
 * DisposableEffect onDispose callback that releases the NFC blocker.
 */
class ResplusSLTicketScreenBlockNFCEffectInvokeInlinedOnDisposeClosure1x1x1(private val nfcBlocker: NfcBlocker) : DisposableEffectResult {
    override fun dispose() {
        // Runs when the effect leaves composition, so NFC stays blocked only while the ticket
        // screen is shown.
        nfcBlocker.destroy()
    }
}
