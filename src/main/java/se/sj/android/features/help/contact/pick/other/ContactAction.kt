/*
 * Wraps an Intent to launch, marked as either an email or a call contact.
 */
package se.sj.android.features.help.contact.pick.other

import android.content.Intent

sealed class ContactAction(val intent: Intent) {
    class EmailAction(intent: Intent) : ContactAction(intent)
    class CallAction(intent: Intent) : ContactAction(intent)
}
