/*
 * Lists CTM analytics events, each with a category, an action and an optional default label.
 */
package se.sj.android.analytics

enum class CTMEvent(val category: String, val action: String, val label: String? = null) {
    /**
     * No entry sets a default label, so every label here is null.
     */
    WIZARD_SKIP("ctm", "skip wizard"),
    WIZARD_COMPLETED("ctm", "wizard completed"),
    SETTINGS_DELETE("ctm", "remove settings"),
    SETTINGS_UPDATE("ctm", "update settings"),
    OPEN_CTM("ctm", "open ctm from ticket"),
    DIRECTION_CHANGE("ctm", "switch direction"),
    SHOW_MORE_DEPARTURES("ctm", "show more departures"),
    OPEN_PEEK_VIEW("ctm", "click peek view")
}
