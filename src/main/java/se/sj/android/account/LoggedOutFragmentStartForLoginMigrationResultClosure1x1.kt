package se.sj.android.account

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to initiateMSALLogin on the given fragment; the arity 1 and the JVM signature
 * string must match that method, taking one nullable String and returning nothing.
 */
internal class LoggedOutFragmentStartForLoginMigrationResultClosure1x1(
    fragment: LoggedOutFragment,
) : FunctionReferenceImpl(
    1,
    fragment,
    LoggedOutFragment::class.java,
    "initiateMSALLogin",
    "initiateMSALLogin(Ljava/lang/String;)V",
    0,
), (String?) -> Unit {

    override fun invoke(domainHint: String?) {
        (receiver as LoggedOutFragment).initiateMSALLogin(domainHint)
    }
}
