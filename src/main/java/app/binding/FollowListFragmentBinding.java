/*
 * Binds a list screen made of an empty-state label, a loading bar and a RecyclerView inside a
 * ConstraintLayout root. The static inflate method both inflates the layout and resolves the three
 * children. It is the one entry point here, and it either yields a fully populated binding or
 * throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class FollowListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyTV;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerList;

  public FollowListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyTV, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyTV = emptyTV;
    this.loadingBar = loadingBar;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false. A non-null parent only supplies layout parameters, and the
   * new view is never added to it, so the caller must attach getRoot itself.
   */
  @NonNull
  public static FollowListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View view = inflater.inflate(R.layout.fragment_follow_list, parent, false);

    // Lookups are nested, and id is advanced before each one; if recycler_list is missing, id
    // equals R.id.recycler_list when control falls through to the error path below.
    int id = R.id.emptyTV;
    AppCompatTextView emptyTV = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.emptyTV);
    if (emptyTV!=null) {
      id=R.id.loadingBar;
      ProgressBar loadingBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loadingBar);
      if (loadingBar!=null) {
        id=R.id.recycler_list;
        RecyclerView recyclerList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recycler_list);
        if (recyclerList!=null) {
          // Only the innermost branch returns; any null result drops out of the nested ifs to the
          // throw, and the cast throws ClassCastException for a non-ConstraintLayout root.
          return new FollowListFragmentBinding((ConstraintLayout) view, emptyTV, loadingBar, recyclerList);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
