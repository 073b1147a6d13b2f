/*
 * Builds a CreateCustomerParameter from a few caller-supplied fields and fills the rest with fixed
 * values: no physical card or loyalty membership, a placeholder address, an empty loyalty card
 * number and a fixed callback. The JvmName keeps the generated class name fixed for Java callers.
 */
@file:JvmName("CreateCustomerParameterKt")

package se.sj.android.api.parameters

import se.sj.android.api.objects.LoyaltyCard
import se.sj.android.api.objects.SJAPIAddress

/**
 * Gender is sent as its enum constant name, so renaming a Gender constant changes the request.
 */
fun CreateCustomerParameter.Companion.forTesting(
    email: String,
    password: String,
    firstName: String,
    lastName: String,
    dateOfBirth: String,
    gender: Gender,
    mobilePhoneNumber: String?
) = CreateCustomerParameter(
    accountInformation = AccountInformation(
        email = email,
        password = password
    ),
    requestOption = RequestOption(
        receivePhysicalCard = false,
        createLoyaltyMembership = false
    ),
    customerInformation = CustomerInformation(
        personName = SJAPINameParameter(
            last = lastName,
            first = firstName
        ),
        dateOfBirth = dateOfBirth,
        gender = gender.name,
        address = SJAPIAddress(
            streetName = "Exempelgatan 1",
            cityName = "EXEMPELSTAD",
            zipCode = "12345",
            countryCode = "SE"
        ),
        loyaltyCard = LoyaltyCard(""),
        mobilePhoneNumber = mobilePhoneNumber
    ),
    callback = Callback(
        callbackHost = "accounts.example",
        callbackPath = "sv/skapa-konto.html/#/aktivera",
        callbackScheme = "https"
    )
)
