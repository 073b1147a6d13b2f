/*
 * Either a caught exception or a token that may be null.
 */
package se.sj.android.account

import se.sj.android.api.objects.LoggedInTokenInfo

sealed class RefreshTokenResult {
  data class Error(val exception: Exception) : RefreshTokenResult()
  data class Result(val token: LoggedInTokenInfo?) : RefreshTokenResult()
}
