/*
 * Drives a chat view for manual testing. onViewCreated wires one button to an availability query
 * and another to joining the queue, then loads the demo chat page with the dev theme. It also
 * shows reported chat states in a status label. When a dialogue closes, the same page is loaded
 * again so a new session can start.
 */
package se.sj.android.features.help.chat.demo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.R
import se.sj.android.features.help.chat.ui.ChatCallbacks
import se.sj.android.features.help.chat.ui.OnChatDialogueCloseListener
import se.sj.android.features.help.databinding.HelpFragmentChatDemoBinding
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims
import se.sj.android.features.help.models.ContactSource
import timber.log.Timber

/**
 * Chat View Fragment holder
 */
class ChatDemoFragment : Fragment() {

  /**
   * Built with HelpFragmentChatDemoBinding::bind on the fragment's view, so it is read only from
   * onViewCreated onward.
   */
  private val binding by viewBinding(HelpFragmentChatDemoBinding::bind)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.help_fragment_chat_demo, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Timber.e("onViewCreated")
    binding.apply {
      chatStatusButton.setOnClickListener {
        chatView.queryChatAvailability {
          // The name of the returned value is shown as the status text.
          chatStatus.text = it.name
        }
      }
      chatJoinQueueButton.setOnClickListener {
        // Uses fixed demo values: an opening message, a direct contact source and claims whose
        // third field is null.
        chatView.joinQueue(
          "My first message",
          ContactSource.DIRECT,
          Claims("DEMO", "DEVICE", null)
        )
      }

      chatView.loadUrl(
        "https://chat.example/demo/chatapp.html",
        getString(R.string.chat_theme_dev)
      )

      chatView.chatCallbacks = object : ChatCallbacks {
        override fun onShowFileChooser(intent: Intent) {}

        // Ready sets the label and enables the status button. Other matched states change only the
        // label, and any unmatched state leaves it unchanged.
        override fun onChatState(chatState: ChatState) {
          // Ready and InQueue are matched by type, and the remaining states by equality.
          if (chatState is ChatState.Ready) {
            Timber.e("INIT: ${Thread.currentThread().name}")
            chatStatus.text = "Ready"
            chatStatusButton.isEnabled = true
          } else if (chatState is ChatState.InQueue) {
            chatStatus.text = "In queue"
          } else if (chatState == ChatState.InDialog) {
            chatStatus.text = "In dialog"
          } else if (chatState == ChatState.Completed) {
            chatStatus.text = "Completed"
          } else if (chatState == ChatState.Unknown) {
            chatStatus.text = "Unknown"
          }
        }

        override fun onChatError(url: String?, errorCode: Int, description: String?) {}

        override fun onDialogueClosed() {}
      }

      chatView.onChatDialogueCloseListener = object : OnChatDialogueCloseListener {
        // Reloading the same URL and theme resets the view after a dialogue ends.
        override fun onDialogueClosed() {
          chatView.loadUrl(
            "https://chat.example/demo/chatapp.html",
            getString(R.string.chat_theme_dev)
          )
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(): ChatDemoFragment {
      return ChatDemoFragment()
    }
  }
}
