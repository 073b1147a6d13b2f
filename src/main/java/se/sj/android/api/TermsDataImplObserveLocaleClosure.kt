/*
 * Ignores the Optional it receives and returns the JVM default locale on each call.
 */
package se.sj.android.api

import com.melsanor.apputils.common.util.Optional
import java.util.Locale

internal object TermsDataImplObserveLocaleClosure : (Optional<Locale>) -> Locale {

    override fun invoke(optional: Optional<Locale>): Locale = Locale.getDefault()
}
