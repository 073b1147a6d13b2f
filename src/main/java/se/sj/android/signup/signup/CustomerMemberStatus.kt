/*
 * A closed set of three singleton states, so a when over them can be exhaustive.
 */
package se.sj.android.signup.signup

sealed class CustomerMemberStatus {

    data object Active : CustomerMemberStatus()
    data object Inactive : CustomerMemberStatus()
    data object None : CustomerMemberStatus()

}
