/*
 * Defines the login contract on the MSAL library: login state as a flow and as a snapshot,
 * Activity-driven login, profile, password and signup flows, and access-token fetching.
 */
package se.sj.android.msal

import android.app.Activity
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import kotlinx.coroutines.flow.Flow

interface IAuthManager {

    // Emits the current login state; the getter shares its JVM name with isLoggedIn()
    val isLoggedIn: Flow<Boolean>

    fun isLoggedIn(): Boolean
    fun hasActiveMSALAccount(): Boolean

    @Throws(MsalException::class)
    suspend fun logOut()

    suspend fun login(activity: Activity, loginHint: String? = null, signupEnabled: Boolean = false): LoginResult

    @Throws(MsalUiRequiredException::class)
    suspend fun editProfile(activity: Activity, loginHint: String? = null, signupEnabled: Boolean = false, policy: String? = null): LoginResult

    suspend fun resetPassword(activity: Activity, loginHint: String? = null): ResetPasswordResult

    suspend fun signup(activity: Activity, signupToken: String): SignupResult

    /**
     * The nullable result means callers must handle getting no token.
     */
    suspend fun getToken(forceRefresh: Boolean = false): String?

    @Throws(MsalException::class)
    suspend fun getTokenWithRetries(count: Int = 3, exponentialBackoffInterval: Long = 1000L): String?
}
