/*
 * Maps a locale to an observable Uri for the year-card terms via TermsDataImpl.load, without the
 * reset callback that the login and purchase closures pass.
 */
package se.sj.android.api

import android.net.Uri
import io.reactivex.ObservableSource
import java.util.Locale

internal class TermsDataImplMemberShipTermsObservableClosure2x1(private val termsData: TermsDataImpl) : (Locale) -> ObservableSource<out Uri> {

    override fun invoke(locale: Locale): ObservableSource<out Uri> {
        val fileName = TermsDataImpl.getYearCardTosFileName(locale)
        val url = TermsDataImpl.getYearCardTosUrl(locale)
        return termsData.load(url, fileName)
    }
}
