/*
 * Exposes Rx observables, each emitting a Uri for data protection, login, membership or purchase
 * terms.
 */
package se.sj.android.api

import android.net.Uri
import io.reactivex.Observable

interface TermsData {
    val dataProtectionTermsObservable: Observable<Uri>
    val loginTermsObservable: Observable<Uri>
    val memberShipTermsObservable: Observable<Uri>
    val purchaseTermsObservable: Observable<Uri>
}
