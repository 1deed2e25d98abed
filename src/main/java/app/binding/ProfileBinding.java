/*
 * Holds a ConstraintLayout root with a ProfileScopeView, a ToolBarView, an AppCompatTextView for
 * the name and a plain divider View. Nothing is inflated or looked up here: the constructor takes
 * every view ready-made, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView;
import com.tallatro.wallpaper.ui.views.ToolBarView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProfileScopeView profile;

  @NonNull
  public final ToolBarView toolBar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final View divider;

  /**
   * divider is typed as plain View, so any view type is accepted in that position.
   */
  public ProfileBinding(@NonNull ConstraintLayout root, @NonNull ProfileScopeView profile,
      @NonNull ToolBarView toolBar, @NonNull AppCompatTextView nameText, @NonNull View divider) {
    this.root = root;
    this.profile = profile;
    this.toolBar = toolBar;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
