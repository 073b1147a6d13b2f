package se.sj.android.account.loggedin

import io.reactivex.Observable

/**
 * Notification state exposed as observables so the logged-in UI can react to changes rather than
 * poll.
 */
interface LoggedInNotificationRepository {

  /**
   * True if any boarding transaction needs the bottom bar notification clear.
   */
  val showBottomBarNotification: Observable<Boolean>

  /**
   * True if any loyalty expirations has changed since last time the user looked at that screen
   */
  val showNewLoyaltyExpirationsObservable: Observable<Boolean>

  /**
   * Emits a set with ids for bought and payed transactions that are about to expire.
   */
  fun observeExpiringTransactions(): Observable<Set<String>>

  val yearCardExpirationsObservable: Observable<List<String>>
}
