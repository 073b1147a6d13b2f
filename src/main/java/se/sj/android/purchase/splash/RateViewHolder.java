/*
 * Shows a RateItem as a card with a front face and a back face, where the back may start as a
 * ViewStub. bind returns the card to its front, sets the title and wires the buttons. For items
 * with a backside, a front click runs the item's callback, inflates the back if needed, fills the
 * back's title and listeners for the chosen branch, then flips the card. SideViewHolder caches
 * each face's title and button views, stored as view tags.
 */
package se.sj.android.purchase.splash;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.AccelerationCurve;
import com.melsanor.apputils.appcompat.ui.DecelerationCurve;

import se.sj.android.R;
import se.sj.android.util.Preconditions;

public class RateViewHolder extends RecyclerView.ViewHolder {

    private final PurchaseSplashFragment mFragment;
    public final ViewGroup front;
    /**
     * Not final because the first call to getBackViewHolder replaces the stub with the inflated
     * view.
     */
    public View back;

    public RateViewHolder(View view, PurchaseSplashFragment fragment) {
        super(view);
        mFragment = fragment;

        front = view.findViewById(R.id.front);
        back = view.findViewById(R.id.back);

        // Stored as a tag so bind can reach the front's views without calling findViewById again.
        SideViewHolder frontHolder = new SideViewHolder(front);
        front.setTag(R.id.tag_view_holder, frontHolder);
        frontHolder.actionPositive.setText(R.string.general_yes_action);
        frontHolder.actionNegative.setText(R.string.general_no_action);
    }

    public void bind(RateItem item) {
        // Reset both sides of the card to the unflipped state
        front.setVisibility(View.VISIBLE);
        front.setRotationX(0);
        // Cancels a flip still running from an earlier bind. A cancelled animation skips its end
        // action, so it cannot hide the front of the newly bound card.
        front.animate().cancel();

        back.setVisibility(View.GONE);
        back.setRotationX(0);
        back.animate().cancel();

        SideViewHolder frontHolder = (SideViewHolder) front.getTag(R.id.tag_view_holder);
        frontHolder.title.setText(item.titleRes());

        // Both front listeners are replaced on every bind, so a recycled card never keeps
        // callbacks from its previous item.
        if (item instanceof RateItemWithBackside) {
            RateItemWithBackside itemWithBackside = (RateItemWithBackside) item;
            frontHolder.actionPositive.setOnClickListener(v -> {
                item.onPositiveAction(mFragment);
                // The back is filled at click time, so its title and buttons match whichever front
                // button was pressed.
                SideViewHolder backHolder = getBackViewHolder();
                backHolder.title.setText(itemWithBackside.positiveBackTitleRes());
                backHolder.actionPositive.setOnClickListener(f -> itemWithBackside.onPositiveAfterPositiveAction(mFragment));
                backHolder.actionNegative.setOnClickListener(f -> itemWithBackside.onNegativeAfterPositiveAction(mFragment));
                flipCard();
            });
            frontHolder.actionNegative.setOnClickListener(v -> {
                item.onNegativeAction(mFragment);
                SideViewHolder backHolder = getBackViewHolder();
                backHolder.title.setText(itemWithBackside.negativeBackTitleRes());
                backHolder.actionPositive.setOnClickListener(f -> itemWithBackside.onPositiveAfterNegativeAction(mFragment));
                backHolder.actionNegative.setOnClickListener(f -> itemWithBackside.onNegativeAfterNegativeAction(mFragment));
                flipCard();
            });
        } else {
            // Items without a backside run their callback and the card does not flip.
            frontHolder.actionPositive.setOnClickListener(v -> item.onPositiveAction(mFragment));
            frontHolder.actionNegative.setOnClickListener(v -> item.onNegativeAction(mFragment));
        }
    }

    private SideViewHolder getBackViewHolder() {

        // A ViewStub can inflate only once. The field is reassigned to the inflated view, so later
        // calls skip this branch.
        if (back instanceof ViewStub) {
            back = ((ViewStub) back).inflate();
        }

        SideViewHolder backHolder = (SideViewHolder) back.getTag(R.id.tag_view_holder);
        // The tag is null only on first use, so the back's button labels are set once.
        if (backHolder == null) {
            backHolder = new SideViewHolder((ViewGroup) back);
            backHolder.actionPositive.setText(R.string.general_sure_action);
            backHolder.actionNegative.setText(R.string.general_no_action);
            back.setTag(R.id.tag_view_holder, backHolder);
        }

        return backHolder;
    }

    private  void flipCard() {
        // flipCard is only called after getBackViewHolder, which guarantees the back is a real
        // view here.
        Preconditions.checkState(!(back instanceof ViewStub));

        back.setVisibility(View.GONE);
        // The back starts edge-on at -90°. The front rotates 0→90° in 300ms, then the back rotates
        // -90→0° in 300ms, giving a 600ms flip.
        back.setRotationX(-90);

        front.animate()
                .rotationX(90)
                .setDuration(300)
                .setInterpolator(AccelerationCurve.INSTANCE)
                .withEndAction(() -> {
                    // The faces swap at the midpoint, when both are edge-on and neither can be
                    // seen.
                    front.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                    back.animate()
                            .rotationX(0)
                            .setDuration(300)
                            .setInterpolator(DecelerationCurve.INSTANCE);
                });
    }

    private static final class SideViewHolder {
        public final TextView title;
        public final TextView actionPositive;
        public final TextView actionNegative;

        public SideViewHolder(ViewGroup container) {
            this.title = container.findViewById(R.id.title);
            this.actionPositive = container.findViewById(R.id.action_positive);
            this.actionNegative = container.findViewById(R.id.action_negative);
        }
    }

}
