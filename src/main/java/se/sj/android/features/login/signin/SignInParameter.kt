/*
 * Declares a parameter class with no properties, constructor arguments or behavior.
 */
package se.sj.android.features.login.signin

class SignInParameter
