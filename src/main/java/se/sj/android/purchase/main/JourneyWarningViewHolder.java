/*
 * Looks up the TextView with id text once from the row view, so binding code can set a warning's
 * text without searching the view again.
 */
package se.sj.android.purchase.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import se.sj.android.R;

public class JourneyWarningViewHolder extends RecyclerView.ViewHolder {

    public final TextView text;

    public JourneyWarningViewHolder( View itemView ) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
    }
}
