/*
 * Holds a ConstraintLayout root with an edit field, a ProfileScopeView, a ToolBarView and a plain
 * view. Every reference is final and assigned once by the constructor, which does no lookup, cast
 * or null check, so the binding holds exactly what its caller passes in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView;
import com.tallatro.wallpaper.ui.views.ToolBarView;

public final class ProfileEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ProfileScopeView profileScopeView;

  @NonNull
  public final ToolBarView toolBar;

  @NonNull
  public final View view;

  public ProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editText,
      @NonNull ProfileScopeView profileScopeView, @NonNull ToolBarView toolBar, @NonNull View view) {
    this.rootView = rootView;
    this.editText = editText;
    this.profileScopeView = profileScopeView;
    this.toolBar = toolBar;
    this.view = view;
  }

  /**
   * Returns the root passed to the constructor, unchanged.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
