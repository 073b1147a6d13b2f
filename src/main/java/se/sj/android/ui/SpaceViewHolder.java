/*
 * View holder whose item view is an empty Space that fills the width, used to add a vertical gap
 * of a set height to a list.
 */
package se.sj.android.ui;

import android.content.Context;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;

import se.sj.android.R;

public class SpaceViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Height comes from the theme's listSpaceSize dimension, in pixels.
	 */
	public SpaceViewHolder(Context context) {
		this(context, ContextsCompat.getThemeDimensionPixelSize(context, R.attr.listSpaceSize));
	}

	public SpaceViewHolder(Context context, int spaceSize) {
		super(new Space(context));
		// Layout params are set here because the Space is created in code with no parent or XML to
		// give it a size.
		itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, spaceSize));
	}

}
