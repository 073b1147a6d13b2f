/*
 * Immutable screen state: the entered ticket number, a loading flag, and three optional errors,
 * each null when there is none.
 */
package se.sj.android.profile.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Copies the session customer's identity and traits into the Crashlytics user ID and five custom
 * keys, and can overwrite all of them with empty or false values.
 */
internal object CrashlyticsHelper {
	fun updateFirebaseCustomer(sessionCustomer: SessionCustomer) {
		with(FirebaseCrashlytics.getInstance()) {
			setUserId(sessionCustomer.customerId)
			// A null login email becomes an empty string, so this key is set on every call.
			setCustomKey("email", sessionCustomer.loginEmailAddress.orEmpty())
			setCustomKey("username", sessionCustomer.fullName)
			// These two keys hold only booleans derived from whether a membership and any
			// corporate agreements exist, not the values themselves.
			setCustomKey("has_loyalty_card", sessionCustomer.membership != null)
			setCustomKey("has_company_contract", sessionCustomer.corporateAgreements.isNotEmpty())
			setCustomKey("consumer_category", sessionCustomer.passengerCategory.categoryType.type)
		}
	}

	fun clearFirebaseCustomer() {
		with(FirebaseCrashlytics.getInstance()) {
			setUserId("")
			setCustomKey("email", "")
			setCustomKey("username", "")
			setCustomKey("has_loyalty_card", false)
			setCustomKey("has_company_contract", false)
			setCustomKey("consumer_category", "")
		}
	}
}
