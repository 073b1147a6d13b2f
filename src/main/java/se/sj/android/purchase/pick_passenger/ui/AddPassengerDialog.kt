package se.sj.android.purchase.pick_passenger.ui

/**
 * Each value selects one dialog to show.
 */
enum class AddPassengerDialog {
    RemovePassenger,
    ValidationError,
    ConfigError,
    UnsavedChanges,
}
