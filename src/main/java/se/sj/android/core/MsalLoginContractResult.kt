/*
 * The two outcomes of the login contract: logged in or cancelled.
 */
package se.sj.android.core

sealed class MsalLoginContractResult {
	object LoggedIn : MsalLoginContractResult()
	object Cancelled : MsalLoginContractResult()
}
