/*
 * Makes copies of an email intent, leaving the original untouched: one bound to Gmail, one limited
 * to email clients.
 */
@file:JvmName("EmailIntentSenderKt")

package se.sj.android.util

import android.content.Intent
import android.net.Uri

internal fun Intent.targetGmail(): Intent {
    return Intent(this).setType("*/*").setPackage("com.google.android.gm")
}

internal fun Intent.targetAllEmailClients(): Intent {
    // Used as selector, so only apps that handle mailto links can resolve the intent.
    val selectorIntent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"))
    val intent = Intent(this)
    intent.selector = selectorIntent
    return intent
}
