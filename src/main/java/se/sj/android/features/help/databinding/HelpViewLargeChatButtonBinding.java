/*
 * Binds a guideline, an image and a text view that the layout adds straight into a caller-supplied
 * parent. There is one inflate overload: it inflates into parent, attaching the contents, and then
 * binds against parent itself. getRoot therefore returns that parent, not a view the layout
 * created. bind also works on any existing view that already contains the three ids.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

/**
 * A view binding class for the views in R.layout.help_view_large_chat_button
 */
public final class HelpViewLargeChatButtonBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whichever container the contents were inflated into or
     * bound against.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final TextView text1;

    private HelpViewLargeChatButtonBinding(
        @NonNull final View rootView,
        @NonNull final Guideline guideline,
        @NonNull final ImageView image1,
        @NonNull final TextView text1) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.image1 = image1;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpViewLargeChatButtonBinding inflate(
        @NonNull final LayoutInflater inflater,
        @NonNull final ViewGroup parent) {
        // The parent is mandatory here because the contents are attached to it and the id lookups
        // search from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated contents to parent. The returned view is
        // not needed because bind searches from parent.
        inflater.inflate(R.layout.help_view_large_chat_button, parent);
        return bind(parent);
    }

    @NonNull
    public static HelpViewLargeChatButtonBinding bind(@NonNull final View rootView) {

        final int id = R.id.guideline;
        // Searches parent's descendants, so all three ids must be present under that parent,
        // including any other views it already held.
        final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int id1 = R.id.image1;
        final ImageView image1 = ViewBindings.findChildViewById(rootView, id1);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id1)));
        }

        final int id2 = R.id.text1;
        final TextView text1 = ViewBindings.findChildViewById(rootView, id2);
        if (text1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
        }

        // rootView is stored without a cast, so bind accepts any View type as long as the three
        // children are found.
        return new HelpViewLargeChatButtonBinding(
            rootView,
            guideline,
            image1,
            text1
        );
    }
}
