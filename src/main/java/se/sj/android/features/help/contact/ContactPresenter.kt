/*
 * Presenter contract: the view reports text edits and continue presses here.
 */
package se.sj.android.features.help.contact

import com.melsanor.apputils.common.mvp.Presenter

interface ContactPresenter : Presenter<ContactView> {
    fun inputChanged(input: String)
    fun continueButtonPressed()
}
