/*
 * Configures a ProgressDialog through chained setters and hands it out once, through build or
 * show. The init block checks the main thread and sets defaults: cancelable by back, but not by
 * touching outside. Once build sets mUsed, any setter that calls verifyNotUsed, as well as build
 * itself, fails through checkState.
 */
package se.sj.android.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.melsanor.apputils.common.concurrent.ThreadUtils
import io.reactivex.disposables.Disposable
import se.sj.android.ui.progress.ProgressDialog
import se.sj.android.util.Preconditions

class ProgressDialogBuilder constructor(private val mDialog: ProgressDialog) {
    /**
     * Set by build, so a second build or show throws.
     */
    private var mUsed: Boolean = false

    /**
     * Lets Java callers pass only a context, in which case theme 0 goes to ProgressDialog.
     */
    @JvmOverloads
    constructor(context: Context, @StyleRes themeResId: Int = 0) : this(ProgressDialog(context, themeResId))

    init {
        ThreadUtils.ensureMainThread()
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(true)
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): ProgressDialogBuilder {
        verifyNotUsed()
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    private fun verifyNotUsed() {
        Preconditions.checkState(!mUsed, "This builder has already been used")
    }

    fun setIndeterminate(indeterminate: Boolean): ProgressDialogBuilder {
        mDialog.setIndeterminate(indeterminate)
        return this
    }

    fun setCancelable(cancelable: Boolean): ProgressDialogBuilder {
        verifyNotUsed()
        mDialog.setCancelable(cancelable)
        return this
    }

    fun setMessage(message: CharSequence): ProgressDialogBuilder {
        verifyNotUsed()
        mDialog.setMessage(message)
        return this
    }

    fun setMessage(@StringRes message: Int): ProgressDialogBuilder {
        // getText keeps any styling in the string resource.
        return setMessage(mDialog.context.getText(message))
    }

    /**
     * Dialog holds a single dismiss listener, so each call replaces the last one; the default is a
     * no-op.
     */
    fun onDismissed(onDismissed: () -> Unit = {}): ProgressDialogBuilder {
        mDialog.setOnDismissListener { onDismissed() }
        return this
    }

    fun onCanceled(onCanceled: () -> Unit = {}): ProgressDialogBuilder {
        mDialog.setOnCancelListener { onCanceled() }
        return this
    }

    fun build(): ProgressDialog {
        verifyNotUsed()
        mUsed = true
        return mDialog
    }

    fun show(): Disposable {
        val dialog = build()
        dialog.show()
        // Wraps the shown dialog so the caller can manage it through the returned Disposable.
        return DialogDisposable(dialog)
    }
}
