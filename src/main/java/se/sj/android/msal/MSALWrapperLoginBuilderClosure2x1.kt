/*
 * Turns the MSAL login callback into a coroutine result. The caller passes in the continuation it
 * is suspended on; success resumes it with the result, and an error or cancel cancels it.
 */
package se.sj.android.msal

import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Use to propagate the result from [AuthenticationCallback] into the coroutine.
 */
class MSALWrapperLoginBuilderClosure2x1 internal constructor(
    private val continuation: CancellableContinuation<IAuthenticationResult>
) : AuthenticationCallback {

    /**
     * The caller's suspended call returns this result.
     */
    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        continuation.resume(authenticationResult)
    }

    /**
     * Cancelling with the exception as the cause makes the suspended call throw it.
     */
    override fun onError(exception: MsalException) {
        continuation.cancel(exception)
    }

    /**
     * With no cause, the caller gets a plain CancellationException instead of an MSAL error.
     */
    override fun onCancel() {
        continuation.cancel()
    }
}
