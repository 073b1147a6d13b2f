/*
 * Builds "from - to" station labels and forwards CTM events to legacy analytics logging.
 */
package se.sj.android.analytics

object CTMAnalytics {
    fun logWizardCompletedEvent(analytics: SJAnalytics, fromStationName: String, toStationName: String) {
        logEvent(analytics, CTMEvent.WIZARD_COMPLETED, "$fromStationName - $toStationName")
    }

    fun logSettingsUpdatedEvent(analytics: SJAnalytics, fromStationName: String, toStationName: String) {
        logEvent(analytics, CTMEvent.SETTINGS_UPDATE, "$fromStationName - $toStationName")
    }

    fun logEvent(analytics: SJAnalytics, event: CTMEvent, label: String? = null) {
        // A null label falls back to the event's own label, which may itself be null.
        analytics.logLegacyEvent(event.category, event.action, label ?: event.label)
    }
}
