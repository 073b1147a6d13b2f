package se.sj.android.api.objects

/**
 * Empty request body used to acknowledge a booking info push message.
 */
object BookingInfoPushMessageAckRequest
