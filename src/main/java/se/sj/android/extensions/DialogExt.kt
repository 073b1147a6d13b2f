package se.sj.android.extensions

import android.app.Dialog
import io.reactivex.disposables.Disposable
import se.sj.android.ui.DialogDisposable

/**
 * Same as [Dialog.show] but returns a [Disposable] wrapping the dialog.
 */
fun Dialog.showDisposable(): Disposable {
    // The dialog is shown before wrapping, so the returned Disposable always refers to a visible
    // dialog.
    show()
    return DialogDisposable(this)
}
