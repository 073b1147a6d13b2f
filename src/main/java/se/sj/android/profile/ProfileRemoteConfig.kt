/*
 * Declares two nullable URL lookups, one of them varying by locale.
 */
package se.sj.android.profile

import se.sj.android.fagus.common.date.Application
import java.util.Locale

interface ProfileRemoteConfig {
  /**
   * The default locale is read from Application on each call that omits it.
   */
  fun prioPointShopUrl(locale: Locale = Application.applicationLocale): String?

  fun prioMasterCardUrl(): String?
}
