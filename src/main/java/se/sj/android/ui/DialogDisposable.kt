/*
 * Wraps a dialog as an Rx Disposable: dispose dismisses it; disposed means not showing or
 * collected.
 */
package se.sj.android.ui

import android.app.Dialog

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

class DialogDisposable constructor(dialog: Dialog) : Disposable {

    private val dialog = WeakReference(dialog)

    override fun dispose() {
        dialog.get()?.dismiss()
        dialog.clear()
    }

    override fun isDisposed() = dialog.get()?.isShowing?.not() ?: true

}
