/*
 * Holds typed references to the views of the story_unlock_dialog layout: a frame for the ad and
 * four share rows. inflate creates the layout unattached, adds it to parent only on request, and
 * passes it to bind. bind resolves the five children one by one and throws at the first missing
 * one. The root must be a ConstraintLayout, since bind casts it.
 */
package com.tallatro.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the story unlock sheet: the ad layout and the four share choices.
 */
public final class StoryUnlockDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LinearLayout shareToFacebookLayout;

  @NonNull
  public final LinearLayout shareToInstagramPostLayout;

  @NonNull
  public final LinearLayout shareToInstagramStoryLayout;

  @NonNull
  public final LinearLayout shareToTiktokLayout;

  public StoryUnlockDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout, @NonNull LinearLayout shareToFacebookLayout, @NonNull LinearLayout shareToInstagramPostLayout, @NonNull LinearLayout shareToInstagramStoryLayout, @NonNull LinearLayout shareToTiktokLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.shareToFacebookLayout = shareToFacebookLayout;
    this.shareToInstagramPostLayout = shareToInstagramPostLayout;
    this.shareToInstagramStoryLayout = shareToInstagramStoryLayout;
    this.shareToTiktokLayout = shareToTiktokLayout;
  }

  @NonNull
  public static StoryUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the view is not attached yet.
    View root = inflater.inflate(R.layout.story_unlock_dialog, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryUnlockDialogBinding bind(@NonNull View rootView) {
    // After a failed lookup, this still holds the ID that failed.
    int id;
    // A null from any lookup jumps past the return to the error at the end of the block.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.shareToFacebookLayout;
      LinearLayout shareToFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareToFacebookLayout == null) {
        break missingId;
      }
      id = R.id.shareToInstagramPostLayout;
      LinearLayout shareToInstagramPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareToInstagramPostLayout == null) {
        break missingId;
      }
      id = R.id.shareToInstagramStoryLayout;
      LinearLayout shareToInstagramStoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareToInstagramStoryLayout == null) {
        break missingId;
      }
      id = R.id.shareToTiktokLayout;
      LinearLayout shareToTiktokLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareToTiktokLayout == null) {
        break missingId;
      }
      // Reached only after all five children resolved; the cast fails if the layout's root is not
      // a ConstraintLayout.
      return new StoryUnlockDialogBinding((ConstraintLayout) rootView, adLayout, shareToFacebookLayout, shareToInstagramPostLayout, shareToInstagramStoryLayout, shareToTiktokLayout);
    }
    // Turns the ID into its package:type/entry name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
