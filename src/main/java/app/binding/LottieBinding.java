/*
 * Inflates and binds a layout whose required child is one Lottie animation view inside a frame.
 * inflate creates the root, attaches it only when asked, then calls bind. bind requires the
 * guide_anime child and throws naming it if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Holds a FrameLayout root around one LottieAnimationView. getRoot returns the frame; the
 * animation is reached through guideAnime.
 */
public final class LottieBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView guideAnime;

  public LottieBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView guideAnime) {
    this.rootView = rootView;
    this.guideAnime = guideAnime;
  }

  /**
   * attachToRoot is false in the inflater call, so the returned view is the frame itself. A
   * parent, if given, still supplies layout parameters, and it must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_anime;
      LottieAnimationView guideAnime = ViewBindings.findChildViewById(rootView, id);
      if (guideAnime == null) {
        break missingId;
      }
      // With a single lookup there is one failure case, and id is always R.id.guide_anime on the
      // error path; the cast throws ClassCastException if the root is not a FrameLayout.
      return new LottieBinding((FrameLayout) rootView, guideAnime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
