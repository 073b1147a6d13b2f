package com.melsanor.apputils.common.mvp

import android.os.Parcelable

/**
 * Installs an extension that saves state into the saved instance state bundle under [key] and hands it back when
 * the presenter state is restored.
 *
 * Usage:
 * stateRestoration<AuthorizationPresenterState> {
 *   saveState {
 *     AuthorizationPresenterState(
 *       email = email,
 *       password = password,
 *       isPasswordRequested = isPasswordRequested
 *     )
 *   }
 *
 *   restoreState {
 *     email = it.email
 *     password = it.password
 *     isPasswordRequested = it.isPasswordRequested
 *   }
 * }
 */
fun <P : Parcelable> BasePresenter<*, *>.stateRestoration(
        key: String = StateRestorationExtension.KEY_STATE,
        block: StateRestoration<P>.() -> Unit
) {
    // The block only records the two callbacks; neither runs until the presenter saves or
    // restores.
    val values = StateRestoration<P>().apply { block() }

    // Both callbacks are required; a block that omits either fails here at install time rather
    // than on save or restore.
    val saveState = values.saveState
            ?: throw IllegalArgumentException("You must call saveState")

    val restoreState = values.restoreState
            ?: throw IllegalArgumentException("You must call restoreState")

    install(StateRestorationExtension(key, saveState, restoreState))
}

/**
 * Variant of [StateRestoration.restoreState] that only calls the block when there is a restored state.
 */
fun <P: Parcelable> StateRestoration<P>.restoreStateNotNull(block: (P) -> Unit) {
    // restoreState is also called with null when nothing was saved, so this variant skips the
    // block in that case.
    restoreState { state -> if (state != null) block(state) }
}
