package se.sj.android.features.login.codeentry

/**
 * Why the code entry screen opened; each one but DEFAULT shows its own snackbar message.
 */
enum class CodeEntryAction {
    DEFAULT,
    PHONE_NUMBER_CHANGED,
    PHONE_NUMBER_REGISTERED,
    NEW_CODE_SENT,
}
