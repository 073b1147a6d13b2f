/*
 * Binds an SJWebView that the chat layout adds directly into a caller-supplied parent. inflate
 * attaches the layout's contents to that parent and then binds against the parent. getRoot
 * therefore returns the container the caller passed in. bind on its own works on any view that
 * already has the webView id beneath it.
 */
package se.sj.android.features.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.sj.android.features.help.R;
import se.sj.android.ui.SJWebView;

/**
 * A view binding class for the views in R.layout.view_chat
 */
public final class ViewChatBinding implements ViewBinding {
    /**
     * Plain View, since it is whatever container was inflated into or bound against.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SJWebView webView;

    private ViewChatBinding(
        @NonNull final View rootView,
        @NonNull final SJWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatBinding inflate(
        @NonNull final LayoutInflater inflater,
        @NonNull final ViewGroup parent) {
        // The parent cannot be optional: the contents are attached to it and the lookup starts
        // from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the contents to parent, so the returned view is unused
        // and bind searches from parent.
        inflater.inflate(R.layout.view_chat, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewChatBinding bind(@NonNull final View rootView) {

        final int id = R.id.webView;
        // Throws naming the webView resource when no descendant of rootView carries that id.
        final SJWebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new ViewChatBinding(
            rootView,
            webView
        );
    }
}
