package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Screen with a Toolbar, two titles and layoutBody. toolbar is the AndroidX Toolbar, and an
 * activity treats it as its action bar only after setSupportActionBar is called with it.
 */
public final class ToolbarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutBody;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView toolbarTitle2;

  public ToolbarTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout layoutBody, @NonNull final Toolbar toolbar,
      @NonNull final AppCompatTextView toolbarTitle,
      @NonNull final AppCompatTextView toolbarTitle2) {
    this.rootView = rootView;
    this.layoutBody = layoutBody;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitle2 = toolbarTitle2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
