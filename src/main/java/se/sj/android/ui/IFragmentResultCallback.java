/*
 * Callback that receives a dialog's request code, result code and result Intent.
 */
package se.sj.android.ui;

import android.content.Intent;

public interface IFragmentResultCallback {
    void onDialogResult(int requestCode, int resultCode, Intent data);
}
