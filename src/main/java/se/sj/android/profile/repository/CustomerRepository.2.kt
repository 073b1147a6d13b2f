package se.sj.android.profile.repository

import java.io.File
import se.sj.android.fagus.api.customer.ApiContract
import se.sj.android.fagus.api.customer.ApiFullCustomerMembership
import se.sj.android.fagus.api.customer.ApiMembershipYear
import se.sj.android.fagus.api.customer.ApiPointTransaction
import se.sj.android.fagus.api.customer.ApiSessionCustomer
import se.sj.android.fagus.api.customer.ApiSessionMembership
import se.sj.android.fagus.mapping.shared.asPassengerCategory
import se.sj.android.fagus.model.customer.CorporateAgreement

private const val sessionCustomerCacheFileName = "session_customer.json"
private const val fullMembershipCacheFileName = "full_membership.json"

/**
 * The picture is stored per customer ID under the app files directory, so another customer signing
 * in on the same device never sees this customer's photo.
 */
fun SessionCustomer.getProfilePictureFile(filesDir: File) = File(filesDir, "userdata/$customerId/photo")
/**
 * Only checks that the file exists; an empty or unreadable file still counts as a picture.
 */
fun SessionCustomer.hasProfilePicture(filesDir: File) = getProfilePictureFile(filesDir).exists()

internal fun ApiFullCustomerMembership.asFullCustomerMembership() =
    FullCustomerMembership(
        loyaltyCardNumber = loyaltyCardNumber,
        active = active,
        memberSince = membershipSince,
        membershipYear = membershipYear.asMembershipYear(),
        name = firstName to lastName,
        prioLevel = PrioLevel.safeValueOf(prioLevel),
        pointBalance = pointBalance,
        prioLevelPoints = prioLevelPoints,
        pointsToNextLevel = pointsToNextLevel,
        pinCode = pinCode,
        prioBarcode = prioBarcode,
        hasMastercard = mastercard,
        pointExpirations = pointExpirations.map { PointExpiration(it.points, it.validityEnd.toLocalDate()) }
    )

private fun ApiMembershipYear.asMembershipYear() =
    MembershipYear(fromDate, toDate)

internal fun ApiPointTransaction.asPointTransaction() =
    PointTransaction(eventDate, ticketNumber, event, points, levelPoints)

internal fun ApiSessionCustomer.asCustomer() =
    SessionCustomer(
        customerId = customerId,
        passengerCategory = passengerCategory.asPassengerCategory(),
        firstName = firstName,
        lastName = lastName,
        priorityCustomer = membership?.asCustomerMembership(),
        corporateAgreements = contracts?.map { it.asCorporateAgreement() } ?: emptyList(),
        businessEmailAddress = bizEmailAddress,
        privateEmailAddress = privateEmailAddress,
        privatePhoneNumber = privatePhoneNumber,
        loginEmailAddress = loginEmailAddress,
        loginPhoneNumber = loginPhoneNumber,
        roles = roles,
    )

private fun ApiSessionMembership.asCustomerMembership() =
    CustomerMembership(
        loyaltyCardId = loyaltyCardId,
        loyaltyCardNumber = loyaltyCardNumber,
        prioLevel = PrioLevel.safeValueOf(level),
        balance = balance,
        active = active
    )

/**
 * Missing contract fields become empty strings rather than nulls, so callers cannot tell an absent
 * value from an empty one.
 */
private fun ApiContract.asCorporateAgreement() =
    CorporateAgreement(contractId ?: "", contractNumber ?: "", accountName ?: "")
