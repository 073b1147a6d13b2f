/*
 * Tests whether an error carries either of two specific API error codes.
 */
package se.sj.android.api

internal object SJApiServiceGetTransportClosure3 : Function1<Throwable, Boolean> {
    override fun invoke(error: Throwable): Boolean =
        ErrorUtils.hasAnyErrorCode(error, "32020", "32033")
}
