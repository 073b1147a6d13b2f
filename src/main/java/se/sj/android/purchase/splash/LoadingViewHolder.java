/*
 * View holder for a loading row with a progress bar, a title and a retry button. It also forwards
 * customer-details load callbacks to an optional observer. cancel unregisters it from the account
 * manager and clears the observer, and recycling calls cancel.
 */
package se.sj.android.purchase.splash;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.recyclerview.Recyclable;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.account.CustomerDetailsObserver;

class LoadingViewHolder extends RecyclerView.ViewHolder implements Recyclable, CustomerDetailsObserver {

  public final ProgressBar progressBar;
  public final TextView title;
  public final Button tryAgain;
  public CustomerDetailsObserver observer;

  public LoadingViewHolder(ViewGroup parent) {
    super(parent);
    progressBar = parent.findViewById(R.id.progress_bar);
    title = parent.findViewById(R.id.title);
    tryAgain = parent.findViewById(R.id.action_retry);

    // Tints the spinner with the title's text colours so the two match.
    progressBar.setIndeterminateTintList(title.getTextColors());
  }

  @Override
  public void onRecycled() {
    cancel();
  }

  public void cancel() {
    // Unregisters the holder, so the account manager stops calling it once the row is recycled.
    SJApplication.getAccountManager(itemView.getContext()).unregisterCustomerDetailsObserver(this);
    observer = null;
  }

  @Override
  public void onLoadStarted() {
    // Each callback does nothing while observer is null, for example after cancel.
    if (observer != null) {
      observer.onLoadStarted();
    }
  }

  @Override
  public void onLoadFailed() {
    if (observer != null) {
      observer.onLoadFailed();
    }
  }

  @Override
  public void onLoadComplete() {
    if (observer != null) {
      observer.onLoadComplete();
    }
  }
}
