/*
 * Maps a locale to an observable Uri for the login terms by passing the locale's login URL and
 * file name to TermsDataImpl.load, with a callback that clears the stored purchase terms.
 */
package se.sj.android.api

import android.net.Uri
import io.reactivex.ObservableSource
import java.util.Locale

internal class TermsDataImplLoginTermsObservableClosure2x1(private val termsData: TermsDataImpl) : (Locale) -> ObservableSource<out Uri> {

    override fun invoke(locale: Locale): ObservableSource<out Uri> = termsData.load(
        TermsDataImpl.getLoginTosUrl(locale),
        TermsDataImpl.getLoginFileName(locale),
        ResetPurchaseTermsForLogin(termsData.preferences))
}
