/*
 * Builds the intent that hands a payment token to the Swish app and checks whether that app is
 * installed. Both pick the production or sandbox package from FagusEnvironment, so they always
 * target the same app.
 */
package se.sj.android.checkout.swish

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.network.FagusEnvironment

@Singleton
class SwishHelper @Inject constructor(
	@ApplicationContext private val context: Context,
	private val fagusEnvironment: FagusEnvironment,
) {

	fun getOpenSwishIntent(token: String): Intent {
		val uri = Uri.Builder()
			.scheme("swish")
			.authority("paymentrequest")
			.appendQueryParameter("token", token)
			.build()
		return Intent(Intent.ACTION_VIEW, uri).apply {
			// Pinning the package limits resolution to that build; starting it when absent throws
			// ActivityNotFoundException, so check isSwishInstalled first.
			setPackage(getSwishPackageName())
		}
	}

	/**
	 * Any environment other than Prod selects the sandbox package.
	 */
	private fun getSwishPackageName() =
		if (fagusEnvironment == FagusEnvironment.Prod) SWISH_PACKAGE_NAME else SWISH_PACKAGE_NAME_SANDBOX

	fun isSwishInstalled(): Boolean = try {
		context.packageManager.getPackageInfo(getSwishPackageName(), 0)
		true
	} catch (exception: PackageManager.NameNotFoundException) {
		false
	}

	companion object {
		private const val SWISH_PACKAGE_NAME = "se.bankgirot.swish"
		private const val SWISH_PACKAGE_NAME_SANDBOX = "se.bankgirot.swish.sandbox"
	}
}
