/*
 * Base fragment for wizard steps that forwards header text to the hosting activity if it
 * implements IWizardActivity, logging a warning otherwise; subclasses may override isContentValid,
 * which defaults to true.
 */
package se.sj.android.ctm.wizard.base

import androidx.annotation.StringRes

import se.sj.android.ui.BaseFragment

import timber.log.Timber

abstract class AbstractWizardFragment : BaseFragment() {

    fun setHeader(@StringRes stringRes: Int) {
        setHeader(getString(stringRes))
    }

    fun setHeader(header: String) {
        val activity = activity
        if (activity is IWizardActivity) {
            (activity as IWizardActivity).setHeader(header)
        } else {
            Timber.w("Activity does not implement IWizardActivity")
        }
    }

    open fun isContentValid() = true

}
