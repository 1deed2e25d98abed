/*
 * Bundles sixteen views of a puzzle screen under a ConstraintLayout root, among them a
 * PuzzlePathView, a PuzzleProgressView and three ComerMarkLayout views. Instances come only from
 * the public constructor, so the caller must look up and pass all fifteen children along with the
 * root. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.wallpaper.ui.puzzle.PuzzlePathView;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleProgressView;
import com.tallatro.wallpaper.ui.views.ComerMarkLayout;

public final class PuzzleLayoutBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final AppCompatImageView backIcon;
  @NonNull
  public final AppCompatImageView shareIcon;
  @NonNull
  public final AppCompatImageView moreIcon;
  @NonNull
  public final PuzzlePathView pathView;
  @NonNull
  public final PuzzleProgressView progressView;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ComerMarkLayout markLeft;
  @NonNull
  public final ComerMarkLayout markRight;
  @NonNull
  public final ComerMarkLayout markCenter;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final AppCompatImageView ivOriginPuzzle;
  @NonNull
  public final FrameLayout adLayout;
  
  /**
   * Stores each argument as given. Many parameters share a type (four image views, three mark
   * layouts, two frames, two constraint layouts, two texts), so the argument order must match the
   * field order exactly.
   */
  public PuzzleLayoutBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView moreIcon, @NonNull PuzzlePathView pathView, @NonNull PuzzleProgressView progressView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull ComerMarkLayout markLeft, @NonNull ComerMarkLayout markRight, @NonNull ComerMarkLayout markCenter, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView ivOriginPuzzle, @NonNull FrameLayout adLayout) {
    this.root = root;
    this.frame = frame;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.pathView = pathView;
    this.progressView = progressView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.markLeft = markLeft;
    this.markRight = markRight;
    this.markCenter = markCenter;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ivOriginPuzzle = ivOriginPuzzle;
    this.adLayout = adLayout;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // Returns the outer root, not contentLayout, which is also a ConstraintLayout.
    return root;
  }
}
