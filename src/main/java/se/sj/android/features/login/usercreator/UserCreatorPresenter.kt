/*
 * Contract of the form's presenter: nullable properties hold the field values the fragment writes,
 * and the fragment calls createAccount on submit.
 */
package se.sj.android.features.login.usercreator

import com.melsanor.apputils.common.mvp.Presenter

interface UserCreatorPresenter : Presenter<UserCreatorView> {

  var birthDate: String?
  var firstName: String?
  var lastName: String?
  var gender: Gender?
  var email: String?
  var mobilePhone: String?
  var password: String?

  fun createAccount()

}
