package se.sj.android.purchase2

import java.io.IOException
import se.sj.android.api.ApiException

/** Matches I/O errors that are not API errors. */
internal object PurchaseJourneyCacheImplObservePricesClosure1x1x4 : (Throwable) -> Boolean {
	/**
	 * Returns true only for I/O failures that are not API errors, so server-reported errors are
	 * excluded.
	 */
	override fun invoke(error: Throwable): Boolean {
		return error is IOException && error !is ApiException
	}
}
