/*
 * Picasso load callback that only logs the account item's photoUri, at debug level on success and
 * at warning level on failure.
 */
package se.sj.android.account.loggedin

import com.squareup.picasso.Callback
import timber.log.Timber

class LoggedInAdapterLoggedInAccountInfoViewHolderBindClosure internal constructor(private val item: LoggedInAdapter.AccountInfoItem) : Callback {

	override fun onSuccess() {
		Timber.d("Successfully loaded profile photo from disk: ${item.photoUri}")
	}

	override fun onError() {
		Timber.w("Failed to load profile photo from disk: ${item.photoUri}")
	}

}
