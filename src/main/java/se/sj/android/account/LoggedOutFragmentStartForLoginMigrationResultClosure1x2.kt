/*
 * Callback that passes the nullable domain hint to the navigator's sign-in navigation, along with
 * the fragment's activity.
 */
package se.sj.android.account

import kotlin.jvm.internal.Lambda

internal class LoggedOutFragmentStartForLoginMigrationResultClosure1x2(
    private val fragment: LoggedOutFragment,
) : Lambda<Unit>(1), (String?) -> Unit {

    override fun invoke(domainHint: String?) {
        // requireActivity throws if the fragment is no longer attached when this runs.
        fragment.navigator.navigateToSignIn(fragment.requireActivity(), domainHint)
    }
}
