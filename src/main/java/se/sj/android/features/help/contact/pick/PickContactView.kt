/*
 * Operations the pick-contact presenter calls on its screen: chat button loading and visibility,
 * joining the chat queue with message, source and claims, and opening the chat dialogue.
 */
package se.sj.android.features.help.contact.pick

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.features.help.models.Claims
import se.sj.android.features.help.models.ContactSource

interface PickContactView : PresenterView {

    val isTalkBackEnabled: Boolean
    fun showChatButton()
    fun loadChatButton(chatUrl: String, useDevChatTheme: Boolean)
    fun hideChatButton()
    fun joinChatQueue(message: String, contactSource: ContactSource, claims: Claims)
    fun openChatDialogue()
}
