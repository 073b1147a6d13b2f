/*
 * Loads info banners from the Firebase Realtime Database and picks one by key and language.
 * getLocalizedInfoBanner signs in anonymously if no user is present, then reuses or creates a
 * kept-synced reference held in the accessor's shared cache and reads it once. getInfoBanner takes
 * that result and chooses the Swedish or English variant.
 */
package se.sj.android.fagus.infobanners

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor
import timber.log.Timber

/**
 * Serves both as the database path of the banner tree and as its key in the accessor's cache.
 */
private const val KEY_INFO_BANNERS = "infoBanners"

@Singleton
class InfoBannerRepository @Inject constructor(
  private val databaseAccessor: RealtimeDatabaseAccessor,
) {
  suspend fun getInfoBanner(
    key: InfoBannerKey,
    locale: Locale = Application.applicationLocale,
  ): InfoBanner? {
    val localizedInfoBanner = getLocalizedInfoBanner(key)
    return localizedInfoBanner?.let {
      // Swedish locales get only sv, even when it is null; other locales get en, falling back to
      // sv when en is null.
      if (locale.isSwedishLanguage()) {
        localizedInfoBanner.sv
      } else {
        localizedInfoBanner.en ?: localizedInfoBanner.sv
      }
    }
  }

  suspend fun getLocalizedInfoBanner(key: InfoBannerKey): LocalizedBannerInfo? {
    // The coroutine waits until the anonymous sign-in completes before any read is attempted.
    if (databaseAccessor.firebaseAuth.currentUser == null) {
      // The outcome of the sign-in is not checked; reading continues either way.
      suspendCoroutine<Boolean> { continuation ->
        databaseAccessor.firebaseAuth.signInAnonymously().addOnCompleteListener { result ->
          if (result.isSuccessful) {
            continuation.resume(true)
          } else if (result.exception == null) {
            // The continuation is resumed and the failure is only logged, so the suspended caller
            // proceeds.
            continuation.resume(false)
            Timber.e(Exception("Unknown anonymous Firebase login exception"))
          } else {
            continuation.resume(false)
            Timber.e(result.exception)
          }
        }
      }
    }
    var reference: DatabaseReference? = databaseAccessor.cache[KEY_INFO_BANNERS]
    if (reference == null) {
      // The reference is built once and stored; keepSynced keeps this path's data mirrored in
      // Firebase's local cache.
      reference = databaseAccessor.database.getReference(KEY_INFO_BANNERS)
      reference.keepSynced(true)
      databaseAccessor.cache[KEY_INFO_BANNERS] = reference
    }
    // Each callback resumes once, giving null on a parse error or cancellation, so callers see a
    // failure as no banner.
    val banners = suspendCoroutine<InfoBanners?> { continuation ->
      reference.addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
          try {
            continuation.resume(snapshot.getValue(object : GenericTypeIndicator<InfoBanners>() {}))
          } catch (e: Exception) {
            Timber.e(e)
            continuation.resume(null)
          }
        }

        override fun onCancelled(error: DatabaseError) {
          val e = error.toException()
          Timber.e(e)
          continuation.resume(null)
        }
      })
    }
    // Yields null when the read failed, v1 is absent or the key's rtdbKey has no entry.
    return banners?.v1?.get(key.rtdbKey)
  }
}
