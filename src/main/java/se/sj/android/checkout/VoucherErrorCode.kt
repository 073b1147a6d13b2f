package se.sj.android.checkout

/**
 * The codes are fixed numbers matched exactly against incoming codes, so an entry's number must
 * not be renumbered.
 */
internal enum class VoucherErrorCode(val code: Int) {
    NotFound(3),
    NotValid(4),
    AlreadyUsed(5),
    Unauthorized(6),
    NotValidForServiceType(12),
    VoucherFormatInvalid(104),
    VoucherOnPointPayment(36058),
    VoucherOnNonSJTrain(36078),
    ;

    companion object {
        /** Returns the entry with the given code, or null if the code is null or unknown. */
        fun ofCode(code: Int?): VoucherErrorCode? {
            // A null code returns null without scanning the entries.
            if (code == null) return null

            // Linear scan over eight entries; the first entry with a matching code wins, so
            // duplicate codes would hide later entries.
            for (errorCode in entries) {
                if (errorCode.code == code) return errorCode
            }

            // An unknown code also returns null, so callers cannot tell it apart from a null
            // input.
            return null
        }
    }
}
