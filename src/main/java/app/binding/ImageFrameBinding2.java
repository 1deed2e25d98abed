/*
 * Binds an image tile: an outer frame holding an inner frame, a content image, a lock image and a
 * progress bar. inflate builds the tile from its layout, adds it to the parent only on request,
 * and passes the new root to bind. bind finds the four children by id and constructs the binding,
 * and any absent child aborts it with an exception naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Holds a FrameLayout root, a second overlayFrame, two images and a ProgressBar. The constructor
 * stores each reference exactly as given.
 */
public final class ImageFrameBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final ProgressBar loadingBar;

  public ImageFrameBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout overlayFrame,
      @NonNull AppCompatImageView ivContent, @NonNull AppCompatImageView ivLock,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.ivContent = ivContent;
    this.ivLock = ivLock;
    this.loadingBar = loadingBar;
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so inflate returns the tile's own
   * root for bind to cast; attaching is done separately afterwards.
   */
  @NonNull
  public static ImageFrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_frame2, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFrameBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // overlay_frame is looked up first, so a layout missing it reports that id even when later
      // views are also absent.
      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }
      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }
      id = R.id.iv_lock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ImageFrameBinding2((FrameLayout) rootView, overlayFrame, ivContent, ivLock, loadingBar);
    }
    // id still holds the last id searched, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns rootView, not the inner overlayFrame, so the outer frame is what gets attached.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
