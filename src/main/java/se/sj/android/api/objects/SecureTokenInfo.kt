package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the status of a SecureToken collect/cancel/initiate request.
 *
 * @param collectToken Used to continue polling for status for the request if the BankID flow is still ongoing.
 * @param status Common values are [HintCodeUtil.HINTCODE_PENDING] and [HintCodeUtil.HINTCODE_AUTHENTICATED]
 * @param hintCode Common values are [HintCodeUtil.HINTCODE_STARTED], [HintCodeUtil.HINTCODE_USER_SIGN],
 * [HintCodeUtil.HINTCODE_USER_CANCEL] and [HintCodeUtil.HINTCODE_CLIENT_ERROR]
 * @param authentication Contains the [LoggedInTokenInfo] if this is an actual login or secure token initiate process
 * and not a cancel request.
 */
@Parcelize
data class SecureTokenInfo(
    val collectToken: String?,
    val status: String,
    val hintCode: String?,
    val authentication: LoggedInTokenInfo?,
) : Parcelable
