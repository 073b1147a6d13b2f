/*
 * Shows the screen where the user picks a way to contact support, with an embedded chat view whose
 * state decides whether a chat button is offered. Dependencies are injected in onAttach from the
 * Parameter argument, and the presenter is then bound to the lifecycle in onCreate. Chat view
 * callbacks arrive in onChatState, which maps each state to onChatAvailable or onChatUnavailable
 * and always forwards it to the presenter. The PickContactView overrides below load the chat,
 * reveal or hide the chat button, join the queue or open the chat screen. The chat view listener
 * is attached in onStart and loadChatButton and detached in onStop and onDestroyView, so callbacks
 * do not reach a stopped fragment.
 */
package se.sj.android.features.help.contact.pick

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.sj.android.analytics.LegacyEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.chat.ui.OnChatStateChangeListener
import se.sj.android.features.help.contact.pick.other.OtherContactsFragment
import se.sj.android.features.help.databinding.HelpFragmentPickContactBinding
import se.sj.android.features.help.models.ChatAvailability
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims
import se.sj.android.features.help.models.ContactSource
import se.sj.android.api.ErrorUtils
import se.sj.android.ui.BaseFragment
import se.sj.android.util.isTalkbackEnabled

/**
 * Bundle key for the Parameter, read in onAttach for injection and again each time the
 * other-contacts button is clicked.
 */
private const val ARG_PARAMETER = "arg_parameter"
/**
 * Fragment manager tag under which the other-contacts dialog is shown.
 */
private const val TAG_OTHER_CONTACTS = "show_other_contacts"
// Seconds to wait for the chat to load before treating it as unavailable
private const val CHAT_LOADING_TIMEOUT = 10L

class PickContactFragment : BaseFragment(), PickContactView, OnChatStateChangeListener {
    /**************************************************************************		FIELDS		**************************************************************************/
    @Inject lateinit var presenter: PickContactPresenter
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var sjAnalytics: SJAnalytics

    private val binding by viewBinding(HelpFragmentPickContactBinding::bind)

    /**************************************************************************		LIFECYCLE		**************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection in onAttach runs before onCreate, so presenter is already set here; its state
        // is saved in savedStateRegistry under this key.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onAttach(context: Context) {
        // Injection has to happen here, before onCreate uses presenter; the component is built
        // with the Parameter taken from the arguments.
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(HelpComponent::class.java)
            .pickContactComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only inflates the layout; the viewBinding delegate binds to this view afterwards, so
        // binding can be used from onViewCreated on.
        return inflater.inflate(R.layout.help_fragment_pick_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init ui
        binding.run {
            commonInitToolbar(toolbar, pickContactAppBarLayout)
            setupButtons()
        }
    }

    private fun setupButtons() {
        binding.run {
            // The presenter is notified first, then the same selection is logged twice, once as a
            // legacy event and once as a contact method.
            openChatButton.setOnClickListener {
                presenter.chatButtonClicked()
                sjAnalytics.logLegacyEvent(LegacyEvent(
                        category = "help_contact_option_select",
                        action = "chat"))
                sjAnalytics.onContactMethodSelected(SJAnalytics.ContactMethod.Chat)
            }
            showOtherContact.setOnClickListener {
                // The message is read from the arguments on each click rather than cached, and
                // passed on to the dialog.
                val message = requireParcelableArgument<Parameter>(ARG_PARAMETER).message
                OtherContactsFragment.newInstance().show(fragmentManager, TAG_OTHER_CONTACTS, message)
            }
        }
    }

    override val isTalkBackEnabled: Boolean get() = requireContext().isTalkbackEnabled

    override fun onResume() {
        super.onResume()

        sjAnalytics.viewDisplayed("help - select contact option", requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so that chat state callbacks only arrive while the fragment is
        // started.
        binding.chatView.onChatStateChangeListener = this
    }

    override fun onStop() {
        super.onStop()
        binding.chatView.onChatStateChangeListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also cleared here, because the binding and its chat view go away with the view.
        binding.chatView.onChatStateChangeListener = null
    }

    /**************************************************************************		STATE CHANGE LISTENER		**************************************************************************/
    override fun onChatState(chatState: ChatState) {
        // Ready with OPEN means available, and CLOSED or BUSY mean unavailable. For UNKNOWN a 10
        // second timer starts. Ready states and the Unknown and Error states report availability,
        // any other state is only forwarded, and every state reaches onChatStateChanged.
        if (chatState is ChatState.Ready) {
            when (chatState.availability) {
                ChatAvailability.OPEN -> presenter.onChatAvailable()
                ChatAvailability.CLOSED, ChatAvailability.BUSY -> presenter.onChatUnavailable()
                // Example: UNKNOWN arrives at 0 s and showChatButton hides the progress at 4 s, so
                // at 10 s the check fails and nothing happens. If the progress is still showing at
                // 10 s, the chat is treated as unavailable. The timer is disposed on stop, so it
                // never fires on a stopped fragment.
                ChatAvailability.UNKNOWN -> Observable.timer(CHAT_LOADING_TIMEOUT, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            if (binding.progressContainer.isVisible) {
                                presenter.onChatUnavailable()
                            }
                        },
                        ErrorUtils::onRxError
                    )
                    .disposeOnStop()
            }
        } else if (chatState == ChatState.Unknown || chatState == ChatState.Error) {
            presenter.onChatUnavailable()
        }
        presenter.onChatStateChanged(chatState)
    }

    /**************************************************************************		EXTERNAL API		**************************************************************************/
    override fun loadChatButton(chatUrl: String, useDevChatTheme: Boolean) {
        // Loads only while the chat view is still in its Unknown state, so repeat calls do not
        // reload a chat that is loading or loaded.
        if (binding.chatView.chatState !is ChatState.Unknown) {
            return
        }

        binding.chatView.reset()
        // The flag only picks the dev or prod theme string; chatUrl itself is chosen by the
        // caller.
        val themeUrl = requireContext().getString(if (useDevChatTheme) R.string.chat_theme_dev else R.string.chat_theme_prod)
        binding.chatView.loadUrl(chatUrl, themeUrl)
        // The listener is attached here too, so state changes from this load reach onChatState.
        binding.chatView.onChatStateChangeListener = this
    }

    override fun showChatButton() {
        // Must run before the visibility changes, since beginTransition reads progressContainer to
        // choose the animation.
        beginTransition()
        binding.run {
            // Both show and hide reveal the button container and remove the progress; only
            // openChatGroup differs between them.
            buttonContainer.isVisible = true
            openChatGroup.isVisible = true
            progressContainer.isVisible = false
        }
    }

    override fun hideChatButton() {
        beginTransition()
        binding.run {
            buttonContainer.isVisible = true
            openChatGroup.isVisible = false
            progressContainer.isVisible = false
        }
    }

    override fun joinChatQueue(
        message: String,
        contactSource: ContactSource,
        claims: Claims,
    ) {
        binding.chatView.joinQueue(message, contactSource, claims)
    }

    override fun openChatDialogue() {
        navigator.navigateToChat(requireActivity())
    }

    /**************************************************************************		PRIVATE METHODS		**************************************************************************/
    private fun beginTransition() {
        binding.run {
            // Fade when leaving the loading state, where progress is still visible; AutoTransition
            // for changes after that.
            val transition = if (progressContainer.isVisible) Fade() else AutoTransition()
            TransitionManager.beginDelayedTransition(coordinatorLayout, transition)
        }
    }

    companion object {
        /**************************************************************************		FACTORY		**************************************************************************/
        fun newInstance(parameter: Parameter): PickContactFragment = PickContactFragment().apply {
            // Stores the parameter under ARG_PARAMETER, where onAttach and the other-contacts
            // click read it back.
            arguments = bundleOf(ARG_PARAMETER to parameter)
        }
    }
}
