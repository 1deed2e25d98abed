/*
 * Holds the views of a detail screen under a ConstraintLayout root: icon buttons, an avatar, text
 * fields, two LinearLayoutCompat sections, two RecyclerViews, a ProgressBar and a Toolbar. The
 * constructor only stores the 29 references it is given, with no lookup, inflation or runtime null
 * check, so the caller must supply views from the same hierarchy. getRoot returns the root as a
 * plain View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

public final class WallpaperDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * frameLayout is a FrameLayout, so its children overlap and are placed by gravity rather than by
   * constraints.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView backIconView;

  /**
   * avatarView is the only CircleImageView here. The other images are ImageView or
   * AppCompatImageView.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final AppCompatImageView editIconView;

  /**
   * spacer is a Space, which draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space spacer;

  /**
   * imageView and thumbnailView are plain ImageViews. AppCompatImageView extends ImageView, so an
   * icon view passed in their place still compiles.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * titleView is a plain TextView, while the other text fields are AppCompatTextView. An
   * AppCompatTextView also fits here because it extends TextView.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView closeIconView;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * infoLayout and statsLayout are LinearLayoutCompat containers, not text views.
   */
  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final LinearLayoutCompat statsLayout;

  @NonNull
  public final AppCompatTextView statsText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView shareIconView;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * loadingProgress is declared as a ProgressBar, so text calls do not apply to it.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final AppCompatImageView moreIconView;

  /**
   * divider is a plain View, so only View-level calls apply.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * listRecycler and commentRecycler are both RecyclerViews. Each one needs its own adapter and layout
   * manager before it shows items.
   */
  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final AppCompatImageView favoriteIconView;

  /**
   * toolbar is the AndroidX Toolbar. It acts as an action bar only once it is passed to
   * setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * shareButtonIcon and shareIconView are separate AppCompatImageView fields. Which view each one
   * holds depends only on its constructor position.
   */
  @NonNull
  public final AppCompatImageView shareButtonIcon;

  /**
   * Stores its twenty-nine arguments in declaration order. Long runs share a type, with seven
   * AppCompatImageView icons and eight AppCompatTextView texts, so a shifted argument compiles and
   * binds the wrong view.
   */
  public WallpaperDetailBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout frameLayout, @NonNull final AppCompatImageView backIconView,
      @NonNull final CircleImageView avatarView, @NonNull final AppCompatImageView editIconView,
      @NonNull final Space spacer, @NonNull final ImageView imageView,
      @NonNull final TextView titleView, @NonNull final AppCompatImageView closeIconView,
      @NonNull final AppCompatTextView nameText, @NonNull final LinearLayoutCompat infoLayout,
      @NonNull final AppCompatTextView infoText, @NonNull final LinearLayoutCompat statsLayout,
      @NonNull final AppCompatTextView statsText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final AppCompatImageView shareIconView, @NonNull final RecyclerView listRecycler,
      @NonNull final ProgressBar loadingProgress, @NonNull final AppCompatImageView moreIconView,
      @NonNull final View divider, @NonNull final ImageView thumbnailView,
      @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView descriptionText,
      @NonNull final AppCompatTextView footerText, @NonNull final RecyclerView commentRecycler,
      @NonNull final AppCompatImageView favoriteIconView, @NonNull final Toolbar toolbar,
      @NonNull final AppCompatTextView headerText,
      @NonNull final AppCompatImageView shareButtonIcon) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.backIconView = backIconView;
    this.avatarView = avatarView;
    this.editIconView = editIconView;
    this.spacer = spacer;
    this.imageView = imageView;
    this.titleView = titleView;
    this.closeIconView = closeIconView;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.statsLayout = statsLayout;
    this.statsText = statsText;
    this.subtitleText = subtitleText;
    this.shareIconView = shareIconView;
    this.listRecycler = listRecycler;
    this.loadingProgress = loadingProgress;
    this.moreIconView = moreIconView;
    this.divider = divider;
    this.thumbnailView = thumbnailView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.commentRecycler = commentRecycler;
    this.favoriteIconView = favoriteIconView;
    this.toolbar = toolbar;
    this.headerText = headerText;
    this.shareButtonIcon = shareButtonIcon;
  }

  /**
   * Returns the ConstraintLayout stored by the constructor, typed as View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
