/*
 * Wraps the customer and membership HTTP endpoints in suspend calls on one injected Ktor client.
 * Each call builds a typed resource route, sometimes adds a bearer header from AuthTokenManager
 * and a request body, then deserializes the reply with body(). Calls on Customer routes (migration
 * status, sign-up membership, customer matching) send no token. Calls on SecureCustomer and
 * CustomerBffSjWeb routes fetch a token per request, so no token is held between calls.
 */
package se.sj.android.fagus.api.customer

import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import se.sj.android.msal.AuthTokenManager

/**
 * One shared instance per graph, so every caller uses the same named client and token manager.
 */
@Singleton
class CustomerApi @Inject constructor(
    @Named("PurchaseHttpClient") private val httpClient: HttpClient,
    private val authTokenManager: AuthTokenManager,
) {
    /**
     * The token is interpolated directly here, with no null check as in the later calls.
     */
    suspend fun getCustomer(): ApiCustomerResponse {
        val token = authTokenManager.getToken()
        return httpClient.get(SecureCustomer.Session()) {
            headers {
               append("Authorization", "Bearer $token")
            }
        }.body()
    }

    /**
     * Same route and header as getCustomer. Only the target type differs, so the same session
     * reply is read as ApiSessionMembershipResponse.
     */
    suspend fun getSessionMembership(): ApiSessionMembershipResponse {
        val token = authTokenManager.getToken()
        return httpClient.get(SecureCustomer.Session()) {
            headers {
               append("Authorization", "Bearer $token")
            }
        }.body()
    }

    /**
     * Sent without any Authorization header. The request body carries only the email.
     */
    suspend fun getEmailMigrationStatus(email: String): ApiMigrationStatusResponse =
        httpClient.post(Customer.MigrationStatus()) {
            setBody(
                ApiMigrationStatusParameter(
                    email = email,
                ),
            )
        }.body()

    /**
     * Unauthenticated sign-up path. A null enrollmentCampaignCode is passed into the request body
     * unchanged.
     */
    suspend fun becomeASJPrioMember(
        ssn: String,
        enrollmentCampaignCode: String? = null,
    ): ApiSJPrioMemberCreated =
        httpClient
            .post(Customer.CreateMemberWithSocialSecurityNumber()) {
                setBody(
                    ApiMemberRequestWithSsn(ssn = ssn, enrollmentCampaignCode = enrollmentCampaignCode)
                )
            }
            .body()

    /**
     * Same body as becomeASJPrioMember but on the secure route. The header is added only when
     * getToken returns a token, otherwise the request goes out without it.
     */
    suspend fun becomeASJPrioMemberAsLoggedInUser(
        ssn: String,
        enrollmentCampaignCode: String? = null,
    ): ApiSJPrioMemberCreated =
        httpClient
            .post(SecureCustomer.CreateMemberWithSocialSecurityNumber()) {
                authTokenManager.getToken()?.let { token ->
                    headers {
                        append("Authorization", "Bearer $token")
                    }
                }
                setBody(
                    ApiMemberRequestWithSsn(ssn = ssn, enrollmentCampaignCode = enrollmentCampaignCode)
                )
            }
            .body()

    /**
     * No Authorization header. It matches on ssn alone.
     */
    suspend fun checkIfCustomerExists(ssn: String): ApiCustomerMatchingResponse =
        httpClient.post(Customer.MatchCustomerForTheSignUpProcess()) {
            setBody(
                ApiCustomerMatchingRequest(ssn = ssn)
            )
        }.body()

    suspend fun getMyProfile(): ApiGetMeResponse =
        httpClient.get(CustomerBffSjWeb.Me()) {
            authTokenManager.getToken()?.let { headers { append("Authorization", "Bearer $it") } }
        }.body()

    /**
     * Each argument maps to one field. A null argument leaves its field null, while a non-null one
     * is wrapped in ApiUpdateData; for example, passing only privatePhoneNumber = "x" sets
     * privatePhone alone. The response body is never read.
     */
    suspend fun updateMyProfile(
        bizEmailAddress: String?,
        loginEmailAddress: String?,
        privateEmailAddress: String?,
        privatePhoneNumber: String?,
        bizPhoneNumber: String?,
    ) {
        httpClient.patch(CustomerBffSjWeb.Me()) {
            authTokenManager.getToken()?.let { headers { append("Authorization", "Bearer $it") } }
            setBody(
                ApiUpdateMeRequest(
                    bizEmail = bizEmailAddress?.let { ApiUpdateData(value = it) },
                    loginEmail = loginEmailAddress?.let { ApiUpdateData(value = it) },
                    privateEmail = privateEmailAddress?.let { ApiUpdateData(value = it) },
                    privatePhone = privatePhoneNumber?.let { ApiUpdateData(value = it) },
                    bizPhone = bizPhoneNumber?.let { ApiUpdateData(value = it) },
                )
            )
        }
    }

    suspend fun pointsPostRegistration(ticketNumber: String): ApiPointsPostRegistrationResponse =
        httpClient.post(CustomerBffSjWeb.Me.Points.PostRegistration()) {
            authTokenManager.getToken()?.let { headers { append("Authorization", "Bearer $it") } }
            setBody(ApiPointsPostRegistrationRequest(ticketNumber = ticketNumber))
        }.body()

    /**
     * Transactions is nested under Points, so the parent instance supplies the path prefix. The
     * dates are passed through as given.
     */
    suspend fun getPointTransactions(startDate: LocalDate, endDate: LocalDate): ApiPointTrainsactionsResponse =
        httpClient.get(
            CustomerBffSjWeb.Me.Points.Transactions(
                startDate = startDate,
                endDate = endDate,
                parent = CustomerBffSjWeb.Me.Points(),
            )
        ) {
            authTokenManager.getToken()?.let { headers { append("Authorization", "Bearer $it") } }
        }.body()

    /**
     * Returns null only when body() throws NoTransformationFoundException, meaning the reply could
     * not be converted to ApiFullCustomerMembership. Every other exception reaches the caller.
     */
    suspend fun getFullMembership(): ApiFullCustomerMembership? {
        return try {
            val response = httpClient.get(CustomerBffSjWeb.Me.Membership()) {
                // Uses the shared helper below instead of the inline header block used by the
                // other calls.
                appendAuthHeaders(authTokenManager)
            }

            response.body()
        } catch (ex: NoTransformationFoundException) {
            null
        }
    }
}

/**
 * Adds the bearer token of the signed-in customer; with no token the request goes out without
 * one.
 */
private suspend fun HttpRequestBuilder.appendAuthHeaders(authTokenManager: AuthTokenManager) {
    authTokenManager.getToken()?.let { headers { append("Authorization", "Bearer $it") } }
}
