/*
 * Presenter for the answer screen, reacting to the yes and no feedback buttons.
 */
package se.sj.android.features.help.answer

import com.melsanor.apputils.common.mvp.Presenter

interface AnswerPresenter : Presenter<AnswerView> {
    fun yesButtonPressed()
    fun noButtonPressed()
}
