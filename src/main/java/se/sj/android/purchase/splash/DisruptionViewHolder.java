/*
 * Row holder for a disruption banner: looks up its text view once and, on bind, shows the item's
 * string resource there.
 */
package se.sj.android.purchase.splash;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import se.sj.android.R;

public class DisruptionViewHolder extends RecyclerView.ViewHolder {

    private final TextView mBannerText;

    public DisruptionViewHolder(View itemView) {
        super(itemView);
        mBannerText = itemView.findViewById(R.id.disruption_banner_text);
    }

    public void bind(DisruptionItem item) {
        mBannerText.setText(item.getTextRes());
    }
}
