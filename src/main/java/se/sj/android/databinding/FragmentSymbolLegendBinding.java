/*
 * Binds the symbol legend layout to typed fields: a CoordinatorLayout root with an app bar layout,
 * a toolbar, a MarkdownView and a SymbolLegendLayout. inflate builds the tree from the layout and
 * passes it to bind, and existing trees go straight to bind. bind checks the four views in a fixed
 * order and throws at the first missing one, so a returned binding never holds a null view.
 */
package se.sj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import se.sj.android.R;
import se.sj.android.markdown.MarkdownView;
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendLayout;

public final class FragmentSymbolLegendBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final SymbolLegendLayout symbolLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSymbolLegendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull MarkdownView markdownView,
      @NonNull SymbolLegendLayout symbolLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.markdownView = markdownView;
    this.symbolLayout = symbolLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so that adding the view happens in one place below.
    // A true attachToParent with a null parent cannot be added.
    View root = inflater.inflate(R.layout.fragment_symbol_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolLegendBinding bind(@NonNull View rootView) {
    int id;
    // id starts unset and is assigned before each lookup, so on every break it holds the id that
    // failed. If markdownView is missing, for example, the toolbar is never looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.markdownView;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.symbol_layout;
      SymbolLegendLayout symbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (symbolLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the cast requires the root to be a
      // CoordinatorLayout.
      return new FragmentSymbolLegendBinding((CoordinatorLayout) rootView, appBarLayout, markdownView, symbolLayout, toolbar);
    }
    // The id is turned into its resource name, so the message names the missing view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
