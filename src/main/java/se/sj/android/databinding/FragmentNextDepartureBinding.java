/*
 * Wraps the fragment_next_departure layout, whose FrameLayout root must contain a
 * NextDepartureCard child. inflate creates the tree and hands it to bind, which finds the card by
 * id and stores it with the root.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.R;
import se.sj.android.ui.compounds.departure.NextDepartureCard;

public final class FragmentNextDepartureBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final NextDepartureCard nextDepartureCard;

    private FragmentNextDepartureBinding(FrameLayout rootView, NextDepartureCard nextDepartureCard) {
        this.rootView = rootView;
        this.nextDepartureCard = nextDepartureCard;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNextDepartureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNextDepartureBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens in the explicit addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_next_departure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNextDepartureBinding bind(View rootView) {
        // On the first missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.nextDepartureCard;
            NextDepartureCard nextDepartureCard = ViewBindings.findChildViewById(rootView, id);
            if (nextDepartureCard == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout. A missing card
            // instead reaches the NullPointerException below, which names its resource id.
            return new FragmentNextDepartureBinding((FrameLayout) rootView, nextDepartureCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
