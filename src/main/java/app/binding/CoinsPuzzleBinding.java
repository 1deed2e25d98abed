/*
 * Gathers the views of a coins-and-puzzle screen under its ConstraintLayout root: containers,
 * dividers, a CoinsViewLayout, two PuzzleLogoView instances, a StatusPageView, title texts and six
 * ivPackBile images. The constructor only stores the 24 references it is given, with no lookup or
 * runtime null check, because @NonNull is an annotation only. Whoever builds it must already hold
 * each view from the same hierarchy. getRoot exposes the ConstraintLayout as a View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleLogoView;
import com.tallatro.wallpaper.ui.views.StatusPageView;

public final class CoinsPuzzleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * bottomDivider1, bottomDivider2 and divider are plain Views, so only View-level calls such as
   * visibility and background apply to them.
   */
  @NonNull
  public final View bottomDivider1;

  @NonNull
  public final View bottomDivider2;

  @NonNull
  public final CoinsViewLayout coinsLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout gameLayout;

  /**
   * groupPack is a ConstraintLayout Group. Setting its visibility or elevation applies to every
   * view it references and overrides visibility set directly on those views.
   */
  @NonNull
  public final Group groupPack;

  /**
   * ivPackBile1 to ivPackBile6 share one type and are held as six separate fields rather than an
   * array, so code that updates all of them must name each one.
   */
  @NonNull
  public final AppCompatImageView ivPackBile1;

  @NonNull
  public final AppCompatImageView ivPackBile2;

  @NonNull
  public final AppCompatImageView ivPackBile3;

  @NonNull
  public final AppCompatImageView ivPackBile4;

  @NonNull
  public final AppCompatImageView ivPackBile5;

  @NonNull
  public final AppCompatImageView ivPackBile6;

  /**
   * ivPuzzle and piecesView are both PuzzleLogoView, so the compiler cannot catch the two being
   * swapped in the constructor.
   */
  @NonNull
  public final PuzzleLogoView ivPuzzle;

  @NonNull
  public final AppCompatImageView ivPuzzleDrag;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final PuzzleLogoView piecesView;

  @NonNull
  public final StatusPageView statusView;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView toolbarTitle2;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final AppCompatTextView topDesc;

  /**
   * Arguments are stored in declaration order with no checks. Many neighbours share a type, such
   * as the six AppCompatImageView in a row and the AppCompatTextView titles, so a misordered call
   * still compiles and silently points fields at the wrong views.
   */
  public CoinsPuzzleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout bottomContainer, @NonNull final View bottomDivider1,
      @NonNull final View bottomDivider2, @NonNull final CoinsViewLayout coinsLayout,
      @NonNull final View divider, @NonNull final FrameLayout gameLayout,
      @NonNull final Group groupPack, @NonNull final AppCompatImageView ivPackBile1,
      @NonNull final AppCompatImageView ivPackBile2, @NonNull final AppCompatImageView ivPackBile3,
      @NonNull final AppCompatImageView ivPackBile4, @NonNull final AppCompatImageView ivPackBile5,
      @NonNull final AppCompatImageView ivPackBile6, @NonNull final PuzzleLogoView ivPuzzle,
      @NonNull final AppCompatImageView ivPuzzleDrag, @NonNull final LinearLayout layoutLeft,
      @NonNull final LinearLayout layoutRight, @NonNull final PuzzleLogoView piecesView,
      @NonNull final StatusPageView statusView, @NonNull final AppCompatTextView toolbarTitle,
      @NonNull final AppCompatTextView toolbarTitle2, @NonNull final FrameLayout topContainer,
      @NonNull final AppCompatTextView topDesc) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomDivider1 = bottomDivider1;
    this.bottomDivider2 = bottomDivider2;
    this.coinsLayout = coinsLayout;
    this.divider = divider;
    this.gameLayout = gameLayout;
    this.groupPack = groupPack;
    this.ivPackBile1 = ivPackBile1;
    this.ivPackBile2 = ivPackBile2;
    this.ivPackBile3 = ivPackBile3;
    this.ivPackBile4 = ivPackBile4;
    this.ivPackBile5 = ivPackBile5;
    this.ivPackBile6 = ivPackBile6;
    this.ivPuzzle = ivPuzzle;
    this.ivPuzzleDrag = ivPuzzleDrag;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.piecesView = piecesView;
    this.statusView = statusView;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitle2 = toolbarTitle2;
    this.topContainer = topContainer;
    this.topDesc = topDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
