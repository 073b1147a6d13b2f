/*
 * Runs the customer service chat screen. It is the presenter's ChatView and also takes events from
 * the embedded chat view through ChatCallbacks, passing them on to the presenter and to analytics.
 * Injection in onAttach must happen before onCreate binds the presenter, and the presenter then
 * asks for the chat page on each start. Chat callbacks are attached only while the fragment is
 * started and its view exists. Every full close goes through closeChatDialogue, which records
 * Unknown, leaves the dialogue and hands control back to the parent's overview.
 */
package se.sj.android.features.help.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.tint
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.chrisbanes.insetter.Insetter
import javax.inject.Inject
import se.sj.android.analytics.LegacyEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.extensions.observeSoftKeyboardVisibility
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.chat.ui.ChatCallbacks
import se.sj.android.features.help.chat.ui.OnChatDialogueCloseListener
import se.sj.android.features.help.chat.ui.OnShowFileChooserListener
import se.sj.android.features.help.customerservice.CustomerServiceCallback
import se.sj.android.features.help.databinding.HelpFragmentChatBinding
import se.sj.android.features.help.models.ChatAvailability
import se.sj.android.features.help.models.ChatState
import se.sj.android.navigation.BaseMainNavigationFragment
import se.sj.android.navigation.MainNavigationFragment
import se.sj.android.util.colorOnSurface

/**
 * Request code that links startActivityForResult in onShowFileChooser to the branch in
 * onActivityResult that returns the picked file to the chat view.
 */
private const val FILE_CHOOSER_RESULT_CODE = 102

class ChatFragment :
    BaseMainNavigationFragment(),
    MainNavigationFragment,
    ChatView,
    ChatCallbacks,
    OnChatDialogueCloseListener,
    OnShowFileChooserListener {

    companion object {
        @JvmStatic
        fun newInstance(): ChatFragment = ChatFragment()
    }

    @Inject
    lateinit var presenter: ChatPresenter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sjAnalytics: SJAnalytics

    private val binding by viewBinding(HelpFragmentChatBinding::bind)
    /**
     * Set in onCreate by casting the parent fragment, so this fragment must be nested in a
     * CustomerServiceCallback, or the cast throws.
     */
    private lateinit var callback: CustomerServiceCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = parentFragment as CustomerServiceCallback
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry)
        // A visible keyboard collapses the host's bottom navigation bar to zero height, and a
        // hidden keyboard restores it.
        observeSoftKeyboardVisibility { isKeyboardVisible -> setBottomNavigationVisibility(isKeyboardVisible) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(HelpComponent::class.java)
            .chatComponentBuilder()
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.help_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        val toolbar = binding.toolbar
        initToolbarAsFullScreenDialogActionBar(toolbar)
        commonInitToolbar(
            toolbar = binding.toolbar,
            appBarLayout = binding.appBarLayout,
        )

        binding.toolbar.setOnMenuItemClickListener { handleMenuClick(it) }
        // Passes the chat view's current state, so the presenter can choose between asking for
        // confirmation and closing at once.
        binding.toolbar.setNavigationOnClickListener { presenter.closeButtonClicked(chatState = binding.chatView.chatState) }

        // Pad the bottom of the chat view by the system window insets
        Insetter.builder()
            .setOnApplyInsetsListener { view, insets, initialState ->
                view.updatePadding(bottom = initialState.paddings.bottom + insets.systemWindowInsetBottom)
            }
            .applyToView(binding.chatView)

        // onStop clears this and onStart sets it again, so callbacks resume after the fragment
        // comes back from the background.
        binding.chatView.chatCallbacks = this
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_menu_chat, menu)
        menu.findItem(R.id.help_action_settings).icon?.tint(requireContext().colorOnSurface)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateBackground()
            updateBarColors()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.chatView.chatCallbacks = this
    }

    override fun onStop() {
        super.onStop()
        // While the fragment is stopped, chat events are not delivered to it.
        binding.chatView.chatCallbacks = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.chatView.chatCallbacks = null
    }

    override fun onChatState(chatState: ChatState) {
        // Ready with OPEN availability, and the Unknown or Error states, go to the presenter. All
        // other states reach only the state update below.
        when {
            chatState is ChatState.Ready ->
                when (chatState.availability) {
                    ChatAvailability.OPEN -> presenter.onChatAvailable()
                    else -> Unit
                }
            chatState == ChatState.Unknown || chatState == ChatState.Error -> presenter.onChatNotAvailable()
        }
        // Every state, including those handled above, is recorded through the presenter, which
        // does not wait for the write.
        presenter.onChatStateChanged(chatState)

        // Track chat screens
        if (chatState is ChatState.InDialog) {
            // We are in the actual chat
            sjAnalytics.viewDisplayed("help - chat - conversation", requireActivity())
            sjAnalytics.logLegacyEvent(LegacyEvent(label = "help_chat_conversation_start"))
        } else if (chatState is ChatState.InQueue) {
            // We are in the chat queue
            sjAnalytics.viewDisplayed("help - chat - queue", requireActivity())
            sjAnalytics.logLegacyEvent(LegacyEvent(label = "help_chat_queue_start"))
        }
    }

    /**
     * Joins url and description with a space, treats a null part as empty, and cuts the result to
     * 100 characters. A null url with description "timeout" gives " timeout". The error code
     * becomes the event value.
     */
    override fun onChatError(url: String?, errorCode: Int, description: String?) {
        val errorInfo = "${url ?: ""} ${description ?: ""}"
            .take(100)
        sjAnalytics.logLegacyEvent(category = "error", action = "help_chat_error", label = errorInfo, value = errorCode.toLong())
    }

    override fun onDialogueClosed() = closeChatDialogue()

    /**
     * Wraps the picker intent in a system chooser with a localized title. The result comes back in
     * onActivityResult.
     */
    override fun onShowFileChooser(intent: Intent) {
        startActivityForResult(Intent.createChooser(intent, getString(R.string.help_chat_choose_file)), FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * Records Unknown, leaves the dialogue in the chat view and switches the parent to its
     * overview. The presenter calls it, and so does onDialogueClosed.
     */
    override fun closeChatDialogue() {
        presenter.onChatStateChanged(ChatState.Unknown)
        binding.chatView.leaveChatDialogue()
        callback.showOverview()
    }

    override fun showConfirmClose() {
        MaterialAlertDialogBuilder(requireContext(), se.sj.android.R.style.ThemeOverlay_SJ2_Dialog_Alert_Discard)
            .setTitle(R.string.help_chat_close_dialog_title)
            .setMessage(R.string.help_chat_close_dialog_message)
            .setPositiveButton(R.string.general_close_action) { dialog, _ ->
                dialog.dismiss()
                // While in queue, close directly instead of leaving the dialogue
                if (binding.chatView.chatState is ChatState.InQueue) {
                    closeChatDialogue()
                } else {
                    // Outside the queue, only the dialogue is left and this screen stays open.
                    // help_chat_end is logged in both branches.
                    binding.chatView.leaveChatDialogue()
                }

                sjAnalytics.logLegacyEvent(LegacyEvent(label = "help_chat_end"))
            }
            .setNegativeButton(R.string.general_cancel_action) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the file chooser request is handled. The result code and data, which may be
            // null, go to the chat view unchanged.
            FILE_CHOOSER_RESULT_CODE -> binding.chatView.onReceivedFile(resultCode, data)
        }
    }

    override fun loadChatDialogue(chatUrl: String, useDevChatTheme: Boolean) {
        // Loads only while the chat view is in Unknown, so the presenter's call on every start
        // does not reload a chat that has moved past that state. The theme string follows the same
        // preference that chose the URL.
        if (binding.chatView.chatState is ChatState.Unknown) {
            val chatTheme = requireContext().getString(if (useDevChatTheme) R.string.chat_theme_dev else R.string.chat_theme_prod)
            binding.chatView.loadUrl(chatUrl, chatTheme)
        }
    }

    private fun handleMenuClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.help_action_settings) {
            navigator.navigateToSettings(requireActivity())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing if the fragment is detached or if the bar or its layout params are missing.
     * Assigning layoutParams back makes the bar lay itself out again.
     */
    private fun setBottomNavigationVisibility(isKeyboardVisible: Boolean) {
        val hostActivity = activity
        hostActivity?.findViewById<View>(R.id.bridged_bottom_navigation_bar)?.apply {
            layoutParams = layoutParams?.apply { height = isKeyboardVisible.asHeight }
        }
    }

    /**
     * true (keyboard shown) gives a height of 0. false gives WRAP_CONTENT, so the bar measures its
     * own height.
     */
    private val Boolean.asHeight: Int
        get() = if (this) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
}
