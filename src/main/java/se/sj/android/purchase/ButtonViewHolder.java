/*
 * View holder that finds the TextView with id button once, at construction, and keeps it in a
 * final field for binding.
 */
package se.sj.android.purchase;

import android.view.View;
import android.widget.TextView;

import se.sj.android.R;
import se.sj.android.util.SimpleOffsetViewHolder;

public class ButtonViewHolder extends SimpleOffsetViewHolder {
    public final TextView button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.button);
    }
}
