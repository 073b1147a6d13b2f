/*
 * Binds a search field row: a LinearLayout root holding an EditText and a clear button. inflate
 * creates the layout and passes its root to bind. bind finds the two children by id and throws if
 * either is absent. The root doubles as searchFieldContainer, so only two of the four references
 * come from id lookups.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;

/**
 * A view binding class for the views in R.layout.layout_search_field
 */
public final class LayoutSearchFieldBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as searchFieldContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton clearSearchButton;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final LinearLayout searchFieldContainer;

    private LayoutSearchFieldBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final ImageButton clearSearchButton,
        @NonNull final EditText searchField,
        @NonNull final LinearLayout searchFieldContainer) {
        this.rootView = rootView;
        this.clearSearchButton = clearSearchButton;
        this.searchField = searchField;
        this.searchFieldContainer = searchFieldContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchFieldBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent. The row gets layout params only once the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchFieldBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // The parent, if any, only provides layout params here. addView below then attaches it,
        // which fails for attachToParent true with a null parent.
        final View root = inflater.inflate(R.layout.layout_search_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchFieldBinding bind(@NonNull final View rootView) {

        final int id = R.id.clearSearchButton;
        // findChildViewById looks below rootView only, so clearSearchButton must be a descendant,
        // not the root.
        final ImageButton clearSearchButton = ViewBindings.findChildViewById(rootView, id);
        if (clearSearchButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        final int id1 = R.id.searchField;
        // Checked after the clear button, so when both are missing the exception names
        // clearSearchButton.
        final EditText searchField = ViewBindings.findChildViewById(rootView, id1);
        if (searchField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id1)));
        }

        // Taken from the root by cast; throws ClassCastException if the layout root is not a
        // LinearLayout.
        final LinearLayout searchFieldContainer = (LinearLayout)rootView;

        // Both the root and the container fields hold the same LinearLayout.
        return new LayoutSearchFieldBinding(
            (LinearLayout)rootView,
            clearSearchButton,
            searchField,
            searchFieldContainer
        );
    }
}
