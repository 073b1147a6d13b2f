/*
 * Turns the form values into a CreateCustomerParameter through forTesting, mapping the screen's
 * Gender onto the API's enum. It then returns the CustomerApiService call as the Completable, and
 * the result comes from that service.
 */
package se.sj.android.features.login.usercreator

import io.reactivex.Completable
import javax.inject.Inject
import se.sj.android.api.parameters.CreateCustomerParameter
import se.sj.android.api.parameters.forTesting
import se.sj.android.api.parameters.Gender as ApiGender
import se.sj.android.api.services.CustomerApiService

class UserCreatorModelImpl @Inject constructor(
  private val customerApiService: CustomerApiService,
) : UserCreatorModel {

  override fun createCustomer(
    birthDate: String,
    firstName: String,
    lastName: String,
    gender: Gender,
    email: String,
    mobilePhone: String?,
    password: String
  ): Completable {
    val customer = CreateCustomerParameter.forTesting(
      email = email,
      password = password,
      firstName = firstName,
      lastName = lastName,
      dateOfBirth = birthDate,
      gender = gender.asApiParameterEnum(),
      mobilePhoneNumber = mobilePhone
    )
    return customerApiService.createCustomer(customer)
  }

  /**
   * Male and Female map one-to-one onto the API values, and a null receiver maps to UNKNOWN.
   */
  private fun Gender?.asApiParameterEnum(): ApiGender =
    when (this) {
      Gender.Male -> ApiGender.MALE
      Gender.Female -> ApiGender.FEMALE
      null -> ApiGender.UNKNOWN
    }
}
