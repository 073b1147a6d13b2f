/*
 * Callbacks the presenter uses to show text, flag errors or navigate.
 */
package se.sj.android.features.help.contact

import com.melsanor.apputils.common.mvp.PresenterView

interface ContactView : PresenterView {
    fun updateInput(input: String)
    fun openRelatedQuestions(input: String)
    fun showInputError()
}
