package se.sj.android.fagus.model.shared

/**
 * Flexibility of a ticket, from least to most flexible; Unknown for codes the app does not know.
 */
enum class Flexibility {
    NoFlex,
    SemiFlex,
    FullFlex,
    Unknown,
}
