/*
 * Keeps NFC reader mode on while the host activity is resumed, so scanned tags reach onTagScanned
 * and are only logged. setup registers the object as a lifecycle observer, after which onResume
 * enables reader mode and onPause disables it. destroy unregisters it. When the device has no
 * enabled adapter, every call is skipped.
 */
package se.sj.android.ticket.util

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class NfcBlocker(activity: Activity) : DefaultLifecycleObserver {
    private val activity: Activity
    /**
     * The adapter is looked up once, on first use. If NFC was off at that moment, the value stays
     * null for this object's lifetime, even if NFC is switched on later.
     */
    private val nfcAdapter by lazy {
        NfcAdapter.getDefaultAdapter(activity)
                ?.takeIf(NfcAdapter::isEnabled)
    }

    // Reader mode on every tag type, without platform sounds, so scanned tags are swallowed
    private val readerFlags: Int =
        NfcAdapter.FLAG_READER_NFC_A or
        NfcAdapter.FLAG_READER_NFC_B or
        NfcAdapter.FLAG_READER_NFC_F or
        NfcAdapter.FLAG_READER_NFC_V or
        NfcAdapter.FLAG_READER_NFC_BARCODE or
        NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS

    init {
        this.activity = activity
    }

    /**
     * This requires the activity to be an AppCompatActivity, or the cast throws. destroy only
     * needs a ComponentActivity.
     */
    fun setup() {
        (activity as AppCompatActivity).lifecycle.addObserver(this)
    }

    fun destroy() {
        (activity as ComponentActivity).lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        try {
            // Failures reported as IllegalStateException are logged and swallowed, so the
            // lifecycle callback never propagates them.
            nfcAdapter?.enableReaderMode(activity, this::onTagScanned, readerFlags, null)
            Timber.w("NFC Blocking Started")
        } catch (e: IllegalStateException) {
            Timber.e("Failed to enable reader mode")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        try {
            // Reader mode is turned off on every pause, so tags are intercepted only while this
            // activity is in the foreground.
            nfcAdapter?.disableReaderMode(activity)
            Timber.w("NFC Blocking Stopped")
        } catch (e: IllegalStateException) {
            Timber.e("Failed to disable reader mode")
        }
    }

    private fun onTagScanned(tag: Tag) {
        Timber.w("Blocked a scanned tag: ${tag.id}")
    }
}
