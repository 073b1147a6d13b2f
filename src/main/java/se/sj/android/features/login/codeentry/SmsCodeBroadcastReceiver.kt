package se.sj.android.features.login.codeentry

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS user consent broadcast and hands its consent intent to [onConsentIntent], which
 * starts it to ask the user to share the message. Timeouts and other statuses are ignored.
 */
class SmsCodeBroadcastReceiver(
    private val onConsentIntent: (Intent) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let(onConsentIntent)
        }
    }
}
