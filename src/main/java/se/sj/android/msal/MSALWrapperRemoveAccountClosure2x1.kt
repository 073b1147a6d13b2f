/*
 * Turns MSAL's remove-account callback into a coroutine result. Removal resumes the continuation
 * with Unit, and an error cancels it.
 */
package se.sj.android.msal

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Use to propagate the result from [IMultipleAccountPublicClientApplication.RemoveAccountCallback] into the coroutine.
 */
class MSALWrapperRemoveAccountClosure2x1 internal constructor(
    private val continuation: CancellableContinuation<Unit>
) : IMultipleAccountPublicClientApplication.RemoveAccountCallback {

    /**
     * Unit is returned because removal yields no value; the only signal is that the call did not
     * throw.
     */
    override fun onRemoved() {
        continuation.resume(Unit)
    }

    /**
     * The error is logged before cancelling, then thrown from the suspended call as its cause.
     */
    override fun onError(exception: MsalException) {
        Timber.w(exception)
        continuation.cancel(exception)
    }
}
