package se.sj.android.disturbance

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import se.sj.android.util.Application

@Singleton
class LocalDisturbanceTextProvider
@Inject
constructor(
    private val context: Context,
) {
    // Each access performs asset I/O on the calling thread. If the asset is missing for the
    // current language, AssetManager.open throws an IOException.
    val timetableInfoArrivalDeparture by DisturbanceTextFileDelegate(FILE_TIMETABLE_INFO_ARRIVAL_DEPARTURE)
    val timetableInfoIntermediate by DisturbanceTextFileDelegate(FILE_TIMETABLE_INFO_INTERMEDIATE)
    val timetablePopupArrivalDeparture by DisturbanceTextFileDelegate(FILE_TIMETABLE_POPUP_ARRIVAL_DEPARTURE)
    val timetablePopupIntermediate by DisturbanceTextFileDelegate(FILE_TIMETABLE_POPUP_INTERMEDIATE)
    val multirideInfo30 by DisturbanceTextFileDelegate(FILE_MULTIRIDE_INFO_30)
    val multirideInfo90 by DisturbanceTextFileDelegate(FILE_MULTIRIDE_INFO_90)
    val multirideInfoYear by DisturbanceTextFileDelegate(FILE_MULTIRIDE_INFO_YEAR)
    val multirideInfoOther by DisturbanceTextFileDelegate(FILE_MULTIRIDE_INFO_OTHER)

    private class DisturbanceTextFileDelegate(private val fileName: String) : ReadOnlyProperty<LocalDisturbanceTextProvider, String> {
        override fun getValue(thisRef: LocalDisturbanceTextProvider, property: KProperty<*>): String {
            // Only fetch the language, not the country code
            val languageCode = Application.getApplicationLocale().language
            // For example, language "sv" and file timetable-info-intermediate resolve to
            // "disturbance/sv/timetable-info-intermediate.md". The use block closes the stream
            // even when reading fails.
            return thisRef.context.assets.open("$PATH_PREFIX/$languageCode/$fileName.md").use { inputStream ->
                inputStream.buffered().readBytes().toString(charset = Charsets.UTF_8)
            }
        }
    }

    // File names are stored without an extension, and the delegate appends ".md".
    companion object {
        private const val PATH_PREFIX = "disturbance"
        private const val FILE_TIMETABLE_INFO_ARRIVAL_DEPARTURE = "timetable-info-arrival-departure"
        private const val FILE_TIMETABLE_INFO_INTERMEDIATE = "timetable-info-intermediate"
        private const val FILE_TIMETABLE_POPUP_ARRIVAL_DEPARTURE = "timetable-popup-arrival-departure"
        private const val FILE_TIMETABLE_POPUP_INTERMEDIATE = "timetable-popup-intermediate"
        private const val FILE_MULTIRIDE_INFO_90 = "multiride-info-90"
        private const val FILE_MULTIRIDE_INFO_30 = "multiride-info-30"
        private const val FILE_MULTIRIDE_INFO_YEAR = "multiride-info-year"
        private const val FILE_MULTIRIDE_INFO_OTHER = "multiride-info-other"
    }
}
