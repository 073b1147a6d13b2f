/*
 * Renders the terms and conditions item in the lazy list and, when the user asks for the rebook
 * terms, opens the terms modal through a shared flag.
 */
package se.sj.android.ticket.rebook.configure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import se.sj.android.ticket.rebook.configure.ui.TermsAndConditions

internal class RebookTicketConfigureScreenRebookTicketConfigureScreenClosure4x5(private val termsModalIsShowing: MutableState<Boolean>) :
    (@Composable (LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Writing the MutableState recomposes whatever reads termsModalIsShowing, so the modal can
        // show without a callback to the caller.
        TermsAndConditions(onShowRebookTerms = { termsModalIsShowing.value = true })
    }
}
