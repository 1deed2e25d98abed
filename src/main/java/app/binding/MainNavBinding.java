package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two FrameLayout containers beside the bottom navigation, under a ConstraintLayout root.
 */
public final class MainNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * homeContainer and fragmentContainer share a type, so their order must be kept.
   */
  public MainNavBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout homeContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull BottomNavigationView bottomNav) {
    this.rootLayout = rootView;
    this.homeContainer = homeContainer;
    this.fragmentContainer = fragmentContainer;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
