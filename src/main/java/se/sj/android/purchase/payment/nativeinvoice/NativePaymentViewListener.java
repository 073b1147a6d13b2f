/*
 * Callbacks for a native payment view: hide it, load URLs, set titles, show web pages.
 */
package se.sj.android.purchase.payment.nativeinvoice;

import android.net.Uri;

public interface NativePaymentViewListener {

    void hideNativeFragment();

    void loadUrl(String url);

    void setActivityTitle(String title);

    void showWebPage(Uri url);
}
