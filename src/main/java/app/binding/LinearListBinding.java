/*
 * Inflates fragment_select_list and looks up five children under its FrameLayout root: a close
 * icon, a selection layout, a list and two texts. bind searches for them in order and throws,
 * naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearListBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final LinearLayout llSelect;
  @NonNull
  public final RecyclerView recyclerList;
  @NonNull
  public final AppCompatTextView tvTitle;
  @NonNull
  public final AppCompatTextView tvConfirm;
  
  public LinearListBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llSelect, @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvConfirm) {
    this.root = root;
    this.ivClose = ivClose;
    this.llSelect = llSelect;
    this.recyclerList = recyclerList;
    this.tvTitle = tvTitle;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so bind gets the layout's own root. The addView below does
    // the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set just before its lookup, so on a break id names the failed view. With iv_close
    // and ll_select found but recycler_list missing, the throw reports recycler_list, and tv_title
    // and tv_confirm are never searched.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }
      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // Reached only if all five lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new LinearListBinding((FrameLayout) rootView, ivClose, llSelect, recyclerList, tvTitle, tvConfirm);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
