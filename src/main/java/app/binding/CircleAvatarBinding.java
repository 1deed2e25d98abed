/*
 * Binds an inflated avatar row to typed fields. inflate builds the view tree, bind finds five
 * required child views by ID, and the constructor stores them with the LinearLayout root. A
 * binding built through bind has every field non-null, because bind returns only after all five
 * lookups succeed and otherwise throws.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class CircleAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final CircleImageView ivPhoto;

  /**
   * loadingBar is declared as a ProgressBar, so progress and visibility calls apply to it, not text
   * ones.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvFollowAction;

  /**
   * tvName and tvFollowAction share a type, so passing them in swapped order still compiles.
   */
  public CircleAvatarBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout layoutAvatar, @NonNull final CircleImageView ivPhoto,
      @NonNull final ProgressBar loadingBar, @NonNull final AppCompatTextView tvName,
      @NonNull final AppCompatTextView tvFollowAction) {
    this.rootView = rootView;
    this.layoutAvatar = layoutAvatar;
    this.ivPhoto = ivPhoto;
    this.loadingBar = loadingBar;
    this.tvName = tvName;
    this.tvFollowAction = tvFollowAction;
  }

  /**
   * Inflates with attachToRoot false and then calls addView itself, so the parent still supplies
   * layout params but the new root, not the parent, goes to bind. When attachToParent is true,
   * parent must be non-null, or addView throws a NullPointerException. With a null parent, the
   * root's layout_ attributes are dropped.
   */
  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order: layout_avatar, iv_photo, loading_bar, tv_name,
   * tv_follow_action. The search covers the root's descendants but not the root itself. A found
   * view whose type differs from the target variable throws ClassCastException at the assignment.
   */
  @NonNull
  public static CircleAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this labeled block leaves id
    // holding the first ID that was not found. For example, if only iv_photo is absent,
    // layout_avatar passes and id stays R.id.iv_photo.
    missingId: {
      id = R.id.layout_avatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }
      id = R.id.iv_photo;
      CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_follow_action;
      AppCompatTextView tvFollowAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAction == null) {
        break missingId;
      }
      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new CircleAvatarBinding((LinearLayout) rootView, layoutAvatar, ivPhoto, loadingBar, tvName, tvFollowAction);
    }
    // getResourceName gives the package:type/entry form of the numeric ID, so the exception
    // message names the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
