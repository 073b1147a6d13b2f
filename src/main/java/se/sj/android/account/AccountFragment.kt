/*
 * Shows either a logged-in or a logged-out child fragment and swaps between them as the account's
 * login state changes. On attach it gets AccountManager through AccountComponent. On each start it
 * subscribes to observeLoggedInState, and disposeOnStop limits that subscription to the started
 * period. Each emitted value goes to updateFragments, which replaces the child in
 * fragment_container unless a child with the matching tag is already there.
 */
package se.sj.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.account.loggedin.LoggedInFragment
import se.sj.android.api.ErrorUtils
import se.sj.android.navigation.MainNavigationFragment
import se.sj.android.ui.BaseFragment
import se.sj.android.util.FragmentInfo
import javax.inject.Inject

class AccountFragment : BaseFragment(), MainNavigationFragment {

    @Inject
    lateinit var accountManager: AccountManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, so accountManager is set before onStart subscribes to it.
        DaggerAccountComponent.builder()
              .sjComponent(sjComponent)
              .build()
              .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onStart() {
        super.onStart()
        accountManager.observeLoggedInState()
            .subscribe(
                { isLoggedIn -> updateFragments(isLoggedIn) },
                { throwable -> ErrorUtils.onRxError(throwable) }
            )
            .disposeOnStop()
    }

    override fun handleIntent(intent: Intent) {
    }

    fun updateFragments(isLoggedIn: Boolean) {
        val fragmentInfo = if (isLoggedIn) FRAGMENT_LOGGED_IN else FRAGMENT_LOGGED_OUT

        // The tag check makes a repeated state a no-op: if true is emitted while the logged_in
        // child exists, this returns and the child is not rebuilt.
        if (childFragmentManager.findFragmentByTag(fragmentInfo.tag) != null) {
            return
        }

        val transaction = childFragmentManager.beginTransaction()
              .replace(R.id.fragment_container, fragmentInfo.newInstance(), fragmentInfo.tag)

        if (isResumed) {
            // Only animate the change while the fragment is resumed
            transaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
        }

        // commitNow applies the replace at once, so the new child is in place before insets are
        // requested again and before the next emission checks its tag.
        transaction.commitNow()

        // Dispatch the window insets again so the new content receives them
        requireView().requestApplyInsets()
    }

    override fun navigateToRoot() {
    }

    companion object {

        private val FRAGMENT_LOGGED_IN = FragmentInfo(
            "logged_in"
        ) { LoggedInFragment.newInstance() }

        private val FRAGMENT_LOGGED_OUT = FragmentInfo(
            "logged_out"
        ) { LoggedOutFragment.newInstance() }

        fun newInstance(): Fragment {
            return AccountFragment()
        }
    }
}
