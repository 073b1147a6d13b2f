package se.sj.android.features.yearcard.sl

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * clearAndSetSemantics lambda.
 */
internal object ResplusSLTicketScreenResplusSLTicketScreenClosure2x1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    // Clears all semantics without setting new ones
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
