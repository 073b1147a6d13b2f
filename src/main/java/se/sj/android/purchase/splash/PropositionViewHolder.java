/*
 * Row holder for a proposition. It looks up its image, title, subtitle and call-to-action views
 * once; bind then fills the title and description from the proposition's content, picks an icon
 * from the offer type and records a top margin.
 */
package se.sj.android.purchase.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.ui.Contexts;

import se.sj.android.R;

public class PropositionViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView cta;
    /**
     * bind only records this value; applying it to the layout is left to whoever reads it.
     */
    public int marginTop;

    public PropositionViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image_view);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        cta = itemView.findViewById(R.id.cta);
    }

    public void bind(PropositionItem propositionItem) {
        title.setText(propositionItem.getProposition().getContent().title());
        subtitle.setText(propositionItem.getProposition().getContent().description());
        // Any offer type other than the two listed strings falls back to the same icon as
        // "PARTNER".
        switch (propositionItem.getProposition().getOfferType()) {
            case "PARTNER":
                imageView.setImageResource(R.drawable.ic_offer_partner);
                break;
            case "JOURNEY":
                imageView.setImageResource(R.drawable.ic_offer_journey);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_offer_partner);
                break;
        }
        // Only the first item gets a 32 dp gap; all others are set to 0, so a recycled holder does
        // not keep an old margin.
        marginTop = propositionItem.isFirst() ?
                Contexts.dp2pxSize(itemView.getContext(), 32f) :
                0;
    }
}
