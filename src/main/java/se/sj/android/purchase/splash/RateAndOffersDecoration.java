/*
 * Adds top spacing above rate cards and proposition rows in a RecyclerView. Each call clears the
 * offsets to zero, then gives rate holders a fixed 32dp gap and proposition holders their own
 * marginTop value.
 */
package se.sj.android.purchase.splash;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.ui.Contexts;

class RateAndOffersDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel size of 32dp, converted once in the constructor so it is not recomputed on every
     * layout pass.
     */
    private final int mSpace;

    public RateAndOffersDecoration(Context context) {
        mSpace = Contexts.dp2pxSize(context, 32);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Clears whatever the superclass wrote, so the += steps below start from 0 and offsets
        // never build up across calls.
        outRect.setEmpty();

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

        if (holder instanceof RateViewHolder) {
            outRect.top += mSpace;
        }

        if (holder instanceof PropositionViewHolder) {
            outRect.top += ((PropositionViewHolder) holder).marginTop;
        }
    }

}
