/*
 * Callback that takes one nullable domain hint and passes it unchanged to the fragment's
 * initiateMSALLogin.
 */
package se.sj.android.account

import kotlin.jvm.internal.Lambda

internal class LoggedOutFragmentStartForLoginMigrationResultClosure1x1(
    private val fragment: LoggedOutFragment,
) : Lambda<Unit>(1), (String?) -> Unit {

    override fun invoke(domainHint: String?) {
        fragment.initiateMSALLogin(domainHint)
    }
}
