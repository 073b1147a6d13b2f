/*
 * The two gender choices offered by the sign-up form's spinner.
 */
package se.sj.android.features.login.usercreator

enum class Gender {
  Male,
  Female,
}
