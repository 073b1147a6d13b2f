/*
 * Collects a Boolean flow and runs the suspend callback only for each emitted false.
 */
package se.sj.android.msal

import kotlinx.coroutines.flow.FlowCollector

internal class AuthManagerOnLogoutClosure2(
    private val callback: suspend () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) callback()
    }
}
