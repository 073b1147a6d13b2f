/*
 * Holds the title and search icon of a search row. The constructor tints the title's compound
 * drawables with its text color and marks the title as a button for accessibility services.
 */
package se.sj.android.purchase.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.TextViewsCompat;

import se.sj.android.R;
import se.sj.android.ui.ext.ViewExtKt;

class SearchViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public ImageView searchIcon;

    public SearchViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        searchIcon = view.findViewById(R.id.icon_search);
        TextViewsCompat.tintCompoundDrawablesWithTextColor(title);
        ViewExtKt.setAccessibilityRoleAsButton(title);
    }

}
