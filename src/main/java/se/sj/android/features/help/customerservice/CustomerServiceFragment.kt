/*
 * Hosts the customer-service screen and swaps one child fragment, the help overview or the chat,
 * into a single container. After injection, the presenter is bound to the fragment's lifecycle and
 * drives the swap through showOverview and showChatDialogue, while deep-link intents can do the
 * same through handleIntent. Every swap goes through updateFragments, which looks children up by
 * tag, and that same tag lookup answers isChatFragmentCreated.
 */
package se.sj.android.features.help.customerservice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import javax.inject.Inject
import se.sj.android.core.ComponentProvider
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.chat.ChatFragment
import se.sj.android.features.help.overview.OverviewFragment
import se.sj.android.navigation.MainNavigationFragment
import se.sj.android.navigation.Tab
import se.sj.android.navigation.TabUtil
import se.sj.android.ui.BaseFragment

/**
 * Path segment that marks a chat deep link; createChatUri appends it and handleIntent matches it.
 */
private const val URI_PATH_CHAT = "chat"

class CustomerServiceFragment : BaseFragment(), MainNavigationFragment, CustomerServiceView,
        CustomerServiceCallback {

    @Inject lateinit var presenter: CustomerServicePresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application object must implement ComponentProvider, or this cast throws.
        val componentProvider = requireActivity().applicationContext as ComponentProvider

        componentProvider.provideComponent(HelpComponent::class.java)
                .customerServiceComponentBuilder()
                .build()
                .inject(this)

        // Injection has to run first because presenter is lateinit and reading it earlier throws.
        presenter.bindToLifecycle(this,
                lifecycle,
                savedStateRegistry,
                "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.help_fragment_customer_service, container, false)
    }

    private fun updateFragments(newFragmentInfo: FragmentInfo) {
        // A replace leaves only one child in the container, so finding the tag means that child is
        // already shown; returning keeps it and its state instead of recreating it.
        val newFragment = childFragmentManager.findFragmentByTag(newFragmentInfo.tag)
        if (newFragment != null) {
            return
        }

        // commitNow applies the swap synchronously, so isChatFragmentCreated sees the new child as
        // soon as this returns.
        childFragmentManager.beginTransaction()
                .apply {
                    // Fades only when the screen is resumed, not during initial setup or restore.
                    if (isResumed) {
                        setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
                    }
                }
                .replace(
                        R.id.fragment_container,
                        newFragmentInfo.newInstance(),
                        newFragmentInfo.tag
                )
                .commitNow()

        // Requests insets again so the newly attached child receives them.
        requireView().requestApplyInsets()
    }


    /**
     * Propagate the onHiddenChanged event to the active child fragment
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val activeFragment = childFragmentManager.findFragmentById(R.id.fragment_container)
        if (activeFragment != null) {
            activeFragment.onHiddenChanged(isHidden)
        }
        super.onHiddenChanged(hidden)
    }

    override fun showOverview() {
        updateFragments(FragmentInfo.FragmentOverviewInfo)
    }

    /**
     * True only while the chat child is attached under its tag; a new FragmentChatInfo is built
     * just to read that tag.
     */
    override fun isChatFragmentCreated() =
            childFragmentManager.findFragmentByTag(FragmentInfo.FragmentChatInfo().tag) != null

    override fun showChatDialogue() {
        updateFragments(FragmentInfo.FragmentChatInfo())
    }

    override fun handleIntent(intent: Intent) {
        val data = intent.data
        val tabPathData = TabUtil.getTabPathData(data)
        // Intents without a URI or without tab path segments leave the current child in place.
        if (tabPathData.isEmpty() || data == null) {
            return
        }
        // Only the first segment decides: "chat" opens the chat, and any other value falls back to
        // the overview.
        if (tabPathData[0] == URI_PATH_CHAT) {
            updateFragments(FragmentInfo.FragmentChatInfo())
        } else {
            updateFragments(FragmentInfo.FragmentOverviewInfo)
        }
    }

    override fun navigateToRoot() {}

    /**
     * Pairs each child's tag with a factory; the tag is what updateFragments and
     * isChatFragmentCreated search for.
     */
    private sealed class FragmentInfo(val tag: String) {
        object FragmentOverviewInfo : FragmentInfo(tag = "help_fragment_overview") {
            override fun newInstance() = OverviewFragment.newInstance()
        }

        class FragmentChatInfo : FragmentInfo(tag = "help_fragment_chat") {
            override fun newInstance() = ChatFragment.newInstance()
        }

        abstract fun newInstance(): Fragment
    }

    companion object {
        fun newInstance(): Fragment = CustomerServiceFragment()
        
        /**
         * Builds the view-tab URI for tab and appends the chat segment that handleIntent checks.
         */
        fun createChatUri(tab: Tab): Uri =
                TabUtil.createViewTabUriBuilder(tab)
                        .appendPath(URI_PATH_CHAT)
                        .build()
    }
}
