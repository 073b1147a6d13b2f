/*
 * Operations the presenter calls to switch and inspect the visible child.
 */
package se.sj.android.features.help.customerservice

import com.melsanor.apputils.common.mvp.PresenterView

interface CustomerServiceView : PresenterView {
    fun showOverview()
    fun isChatFragmentCreated(): Boolean
    fun showChatDialogue()
}
