/*
 * Maps a locale to an observable Uri for the purchase terms, loading from the locale's purchase
 * URL and file name.
 */
package se.sj.android.api

import android.net.Uri
import io.reactivex.ObservableSource
import java.util.Locale

internal class TermsDataImplPurchaseTermsObservableClosure2x1(private val termsData: TermsDataImpl) : (Locale) -> ObservableSource<out Uri> {

    override fun invoke(locale: Locale): ObservableSource<out Uri> {
        val fileName = TermsDataImpl.getPurchaseTosFileName(locale)
        val url = TermsDataImpl.getPurchaseTosUrl(locale)

        // The callback clears the stored purchase terms through Preferences.
        return termsData.load(url, fileName, ResetPurchaseTermsForPurchase(termsData.preferences))
    }
}
