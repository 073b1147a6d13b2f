/*
 * Supplies fixed notification values: each getter or call builds a new Observable that emits once
 * and completes, with false for both flags and an empty set or list for expirations.
 */
package se.sj.android.account.loggedin

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.preferences.Preferences

@Singleton
class LoggedInNotificationRepositoryImpl @Inject constructor(
  private val preferences: Preferences,
) : LoggedInNotificationRepository {
  /**
   * This is a getter, so each read returns a fresh Observable rather than a shared stream.
   */
  override val showBottomBarNotification: Observable<Boolean>
    get() = Observable.just(false)

  override val showNewLoyaltyExpirationsObservable: Observable<Boolean>
    get() = Observable.just(false)
      .distinctUntilChanged()

  override fun observeExpiringTransactions(): Observable<Set<String>> {
    return Observable.just(emptySet())
  }

  override val yearCardExpirationsObservable: Observable<List<String>>
    get() = Observable.just(emptyList())
}
