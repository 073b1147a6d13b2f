/*
 * Calls the travel pass backend through the named Ktor client, with typed resource routes giving
 * the paths. Listing adds a bearer token when one exists, while searching posts a code and
 * security value without one. Both decode the JSON reply into the API model.
 */
package se.sj.android.features.yearcard.movingo

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import se.sj.android.msal.AuthTokenManager
import javax.inject.Inject
import javax.inject.Named

class SJMGMovingoTravelPassApi @Inject constructor(
  @Named("SJMGMovingoTravelPassHttpClient") private val httpClient: HttpClient,
  private val authTokenManager: AuthTokenManager,
) {

  suspend fun getOldMovingoTravelPasses(): List<ApiSJMGMovingoTravelPass> =
    httpClient.get(MovingoTravelPass.OldMovingoTravelPass()) {
      // The token is read inside the request builder, so each call uses the current one; when it
      // is null, the request is sent with no Authorization header.
      val authToken = authTokenManager.getToken()
      if (authToken != null) {
        headers {
          append("Authorization", "Bearer $authToken")
        }
      }
    }.body()

  suspend fun searchOldMovingoTravelPass(code: String, security: String): ApiSJMGMovingoTravelPass =
    httpClient.post(MovingoTravelPass.OldSearch()) {
      setBody(ApiSearchOldMovingoRequest(code, security))
    }.body()
}
