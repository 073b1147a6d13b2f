/*
 * Contract for creating a customer from form values; only mobilePhone may be null, and the
 * Completable signals the outcome.
 */
package se.sj.android.features.login.usercreator

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Completable

interface UserCreatorModel : PresenterModel {
  fun createCustomer(
    birthDate: String,
    firstName: String,
    lastName: String,
    gender: Gender,
    email: String,
    mobilePhone: String?,
    password: String
  ): Completable

}
