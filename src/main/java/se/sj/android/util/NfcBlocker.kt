/*
 * Stops the platform from handling NFC tags while the host activity is in the foreground. onResume
 * turns reader mode on, onPause turns it off, and each discovered tag goes to a callback that only
 * logs its id. setup must be called to attach the observer to the lifecycle, and destroy detaches
 * it. setup needs the activity to be an AppCompatActivity.
 */
package se.sj.android.util

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import timber.log.Timber

class NfcBlocker(private val activity: Activity) : DefaultLifecycleObserver {
    /**
     * Resolved on first resume. It is null when the device has no adapter or NFC is disabled; the
     * adapter calls are then skipped, but the log lines still run.
     */
    private val nfcAdapter by lazy { NfcAdapter.getDefaultAdapter(activity)?.takeIf { it.isEnabled } }
    /**
     * Covers every tag technology including barcode, and turns off the platform sound so blocked
     * scans are silent.
     */
    private val readerFlags = NfcAdapter.FLAG_READER_NFC_A or
        NfcAdapter.FLAG_READER_NFC_B or
        NfcAdapter.FLAG_READER_NFC_F or
        NfcAdapter.FLAG_READER_NFC_V or
        NfcAdapter.FLAG_READER_NFC_BARCODE or
        NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS

    fun setup() {
        (activity as AppCompatActivity).lifecycle.addObserver(this)
    }

    fun destroy() {
        (activity as ComponentActivity).lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        try {
            nfcAdapter?.enableReaderMode(activity, ::onTagScanned, readerFlags, null)
            Timber.w("NFC Blocking Started")
        } catch (e: IllegalStateException) {
            Timber.e("Failed to enable reader mode")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        try {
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
