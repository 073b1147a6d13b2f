/*
 * Counts retry() calls in a state flow that starts at 0, so each call emits a new number.
 */
package se.sj.android.purchase.search

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class RetrySubject {
    private val flow = MutableStateFlow(0)

    fun getFlow() = flow

    fun retry() {
        flow.update { it + 1 }
    }
}
