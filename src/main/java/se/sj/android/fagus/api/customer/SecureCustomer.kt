/*
 * Declares typed Ktor resource routes for the secure customer API; each nested class's default
 * parent appends its relative path to /public/sales/secure/customer/v2.
 */
package se.sj.android.fagus.api.customer

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource(
  "/public/sales/secure/customer/v2"
)
internal object SecureCustomer {

  @Serializable
  @Resource(
    "session"
  )
  public class Session(
    val parent: SecureCustomer = SecureCustomer
  )

  /**
   * Resolves to /public/sales/secure/customer/v2/memberships/_ssn through the parent property.
   */
  @Serializable
  @Resource(
    "memberships/_ssn"
  )
  public class CreateMemberWithSocialSecurityNumber(
    val parent: SecureCustomer = SecureCustomer
  )
}
