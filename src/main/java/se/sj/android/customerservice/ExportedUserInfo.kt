/*
 * Pairs a logged-in token info with a load balancer cookie value.
 */
package se.sj.android.customerservice

import se.sj.android.api.objects.LoggedInTokenInfo

data class ExportedUserInfo(
  val loggedInTokenInfo: LoggedInTokenInfo,
  val loadBalancerCookie: String
)
