/*
 * A single shared, stateless no-argument callback that does nothing when invoked.
 */
package se.sj.android.account

import kotlin.jvm.internal.Lambda

internal object LoggedOutFragmentStartForLoginMigrationResultClosure1x3 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
