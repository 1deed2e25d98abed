/*
 * Holds typed references to the views of the dialog_apply_diy_wallapepr layout. inflate builds the
 * layout and passes the root to bind, which looks up each required child by ID and stops at the
 * first one that is absent. The layout is inflated unattached and only then added to parent when
 * asked, so bind always sees the bare root. The root is cast to ConstraintLayout, so the layout's
 * top view must be one.
 */
package com.tallatro.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Views of the apply-DIY dialog: the ad frame, a progress bar and the home, lock screen and both choices with their dividers.
 */
public final class DialogApplyDiyWallapeprBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final View setAsScreenlockDivider;

  @NonNull
  public final TextView setAsScreenlockTV;

  @NonNull
  public final TextView setAsWallpaperTV;

  public DialogApplyDiyWallapeprBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame, @NonNull ProgressBar progressBar, @NonNull View setAsBothDivider, @NonNull TextView setAsBothTV, @NonNull View setAsScreenlockDivider, @NonNull TextView setAsScreenlockTV, @NonNull TextView setAsWallpaperTV) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.progressBar = progressBar;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params without adding it; the
    // add happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_apply_diy_wallapepr, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyDiyWallapeprBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every lookup breaks out of this labeled block on null. Falling out of it means a required
    // view was absent, and the code after the block reports which one.
    missingId: {
      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.setAsBothDivider;
      View setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothDivider == null) {
        break missingId;
      }
      id = R.id.setAsBothTV;
      TextView setAsBothTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsBothTV == null) {
        break missingId;
      }
      id = R.id.setAsScreenlockDivider;
      View setAsScreenlockDivider = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockDivider == null) {
        break missingId;
      }
      id = R.id.setAsScreenlockTV;
      TextView setAsScreenlockTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsScreenlockTV == null) {
        break missingId;
      }
      id = R.id.setAsWallpaperTV;
      TextView setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
      if (setAsWallpaperTV == null) {
        break missingId;
      }
      // This line is reached only when all seven children were found. The cast requires the root
      // passed in to be a ConstraintLayout.
      return new DialogApplyDiyWallapeprBinding((ConstraintLayout) rootView, adFrame, progressBar, setAsBothDivider, setAsBothTV, setAsScreenlockDivider, setAsScreenlockTV, setAsWallpaperTV);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException that carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root handed out is the same view that bind received.
    return rootView;
  }
}
