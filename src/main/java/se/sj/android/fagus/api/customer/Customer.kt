package se.sj.android.fagus.api.customer

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * The customer calls that need no signed-in customer: email migration status and the sign-up
 * steps.
 */
@Serializable
@Resource("/public/sales/customer/v2")
internal object Customer {
    @Serializable
    @Resource("migrationstatus")
    class MigrationStatus(val parent: Customer = Customer)

    @Serializable
    @Resource("memberships/_ssn")
    class CreateMemberWithSocialSecurityNumber(val parent: Customer = Customer)

    @Serializable
    @Resource("customers/_match")
    class MatchCustomerForTheSignUpProcess(val parent: Customer = Customer)
}
