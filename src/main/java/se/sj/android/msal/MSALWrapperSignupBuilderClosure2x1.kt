/*
 * Turns the MSAL callback for the signup flow into a coroutine result. The suspended caller
 * supplies the continuation; success resumes it, and an error or cancel cancels it.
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
class MSALWrapperSignupBuilderClosure2x1 internal constructor(
    private val continuation: CancellableContinuation<IAuthenticationResult>
) : AuthenticationCallback {

    /**
     * The suspended signup call returns this authentication result.
     */
    override fun onSuccess(authenticationResult: IAuthenticationResult) {
        continuation.resume(authenticationResult)
    }

    /**
     * The exception is the cancellation cause, so the suspended signup call throws it.
     */
    override fun onError(exception: MsalException) {
        continuation.cancel(exception)
    }

    /**
     * A plain cancel with no cause gives the caller a CancellationException, not an MsalException.
     */
    override fun onCancel() {
        continuation.cancel()
    }
}
