/*
 * Fetches general, per-train and per-station remarks from the remarks API, maps them to Remark
 * models and keeps each latest result in memory with the time it was fetched. Each getter returns
 * a cached list while it is still fresh; otherwise it fetches, filters and maps the remarks, then
 * caches them. getRemark then looks up a single remark by id among whatever the getters have
 * cached.
 */
package se.sj.android.features.remarks

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.preferences.Preferences
import se.sj.android.sjmg.api.ApiRemark
import se.sj.android.sjmg.api.RemarksApi
import se.sj.android.sjmg.mapping.asRemark
import se.sj.android.sjmg.model.Remark
import se.sj.android.sjmg.model.TrainTimetableKey
import timber.log.Timber

@Singleton
class RemarksRepository @Inject constructor(
  private val api: RemarksApi,
  private val preferences: Preferences,
) {
  // Cached results are reused for up to five minutes.
  private val cachedGeneralRemarks = hashSetOf<Pair<Instant, List<Remark>>>()
  /**
   * Keyed by the whole timetable key, so the same train number on different dates is cached and
   * filtered separately.
   */
  private val cachedTrainRemarks = hashMapOf<TrainTimetableKey, Pair<Instant, List<Remark>>>()
  private val cachedStationRemarks = hashMapOf<String, Pair<Instant, List<Remark>>>()

  suspend fun getGeneralRemarks(): List<Remark> {
    return cachedGeneralRemarks.firstNotNullOfOrNull { (instant, remarks) ->
      remarks.takeIf {
        // toMinutes truncates, so an entry 5 minutes 59 seconds old counts as 5 and is reused; at
        // 6 minutes it is refetched.
        Duration.between(instant, Instant.now()).toMinutes() <= 5
      }
    } ?: try {
      when {
        // Simulated remarks return straight out of the function, so they are never cached or
        // date-filtered.
        preferences.shouldSimulateGeneralRemarks() ->
          return listOf(Remark.preview(), Remark.preview())
        else -> api.getGeneralRemarks()
      }
    } catch (exception: Exception) {
      // A failed fetch returns empty without touching the cache, so the next call tries the API
      // again.
      return emptyList()
    }.run {
      try {
        map(ApiRemark::asRemark)
          .filter { remark ->
            try {
              val now = OffsetDateTime.now()
              // Keeps only remarks whose window holds the current moment, with both bounds
              // exclusive; a NullPointerException from the comparison keeps the remark instead of
              // dropping it.
              now.isAfter(remark.fromDateTime) && now.isBefore(remark.toDateTime)
            } catch (e: NullPointerException) {
              true
            }
          }.also { remarks ->
            cachedGeneralRemarks.apply {
              // The set never holds more than one entry, because the previous result is cleared
              // before the new one is stored.
              clear()
              add(Instant.now() to remarks)
            }
          }
      } catch (exception: Exception) {
        emptyList()
      }
    }
  }

  private suspend fun getTrainRemarks(
    trainTimetableKey: TrainTimetableKey,
  ): List<Remark> {
    return cachedTrainRemarks[trainTimetableKey]?.let { (instant, remarks) ->
      remarks.takeIf {
        Duration.between(instant, Instant.now()).toMinutes() <= 5
      }
    } ?: try {
      when {
        preferences.shouldSimulateTrainRemarksITM() -> return listOf(Remark.preview(), Remark.preview())
        else -> api.getRemarksByTrainNumber(trainTimetableKey.trainNumber)
      }
    } catch (exception: Exception) {
      Timber.e(exception)
      return emptyList()
    }.run {
      try {
        // Applicability is checked on the API remark against the key's date before mapping, so
        // only applicable remarks are cached.
        filter { remark ->
          remark.isApplicable(trainTimetableKey.date)
        }.map(ApiRemark::asRemark).also { remarks ->
          cachedTrainRemarks[trainTimetableKey] = Instant.now() to remarks
        }
      } catch (e: Exception) {
        Timber.e(e)
        emptyList()
      }
    }
  }

  suspend fun getTrainRemarks(
    trainTimetableKeys: List<TrainTimetableKey>,
  ): List<Remark> {
    val list = mutableListOf<Remark>()
    // Keys are fetched one after another and results concatenated in key order; a remark returned
    // for several keys appears once per key.
    for (key in trainTimetableKeys) {
      list += getTrainRemarks(key)
    }
    return list
  }

  suspend fun getStationRemarks(locationCode: String): List<Remark> {
    return cachedStationRemarks[locationCode]?.let { (instant, remarks) ->
      remarks.takeIf {
        Duration.between(instant, Instant.now()).toMinutes() <= 5
      }
    } ?: try {
      when {
        preferences.shouldSimulateStationRemarks() -> return listOf(Remark.preview(), Remark.preview())
        else -> api.getRemarksByLocationCode(locationCode)
      }
    } catch (exception: Exception) {
      Timber.e(exception)
      return emptyList()
    }.run {
      try {
        // Station remarks are mapped and cached with no date filtering.
        map(ApiRemark::asRemark).also { remarks ->
          cachedStationRemarks[locationCode] = Instant.now() to remarks
        }
      } catch (exception: Exception) {
        Timber.e(exception)
        emptyList()
      }
    }
  }

  fun getRemark(id: String): Remark? {
    // Searches general, then train, then station caches and ignores freshness, so a stale entry
    // still matches; returns null if no getter has cached that id.
    return (cachedGeneralRemarks + cachedTrainRemarks.values + cachedStationRemarks.values)
      .flatMap { entry -> entry.second }
      .firstOrNull { remark -> remark.id == id }
  }
}
