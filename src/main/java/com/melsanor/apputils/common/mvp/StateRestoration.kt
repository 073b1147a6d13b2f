/*
 * Records the save and restore callbacks given through the DSL; any callback not set stays null.
 */
package com.melsanor.apputils.common.mvp

import android.os.Parcelable

@StateRestorationDsl
class StateRestoration<P : Parcelable> {
    internal var saveState: (() -> P?)? = null

    internal var restoreState: ((P?) -> Unit)? = null

    fun saveState(block: () -> P?) {
        // A second call replaces the earlier block.
        saveState = block
    }

    fun restoreState(block: (P?) -> Unit) {
        restoreState = block
    }
}
