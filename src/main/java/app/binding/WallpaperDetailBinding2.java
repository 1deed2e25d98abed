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

/**
 * Holds the wallpaper detail screen's views. Field names do not follow view types, so check the
 * declared type before calling methods on a field.
 */
public final class WallpaperDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutScore;

  @NonNull
  public final AppCompatImageView menuBack;

  @NonNull
  public final CircleImageView menuIcon;

  @NonNull
  public final AppCompatImageView menuMore;

  /**
   * menuText is a Space, which draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space menuText;

  @NonNull
  public final ImageView menuTitle;

  @NonNull
  public final TextView shareCountView;

  @NonNull
  public final AppCompatImageView shareIconView;

  @NonNull
  public final AppCompatTextView textView1;

  /**
   * textView2 and textView5 are LinearLayoutCompat containers, not text views.
   */
  @NonNull
  public final LinearLayoutCompat textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final LinearLayoutCompat textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatImageView toolbarCurrency;

  @NonNull
  public final RecyclerView tvContent;

  /**
   * tvDesc is declared as a ProgressBar, so text calls do not apply to it.
   */
  @NonNull
  public final ProgressBar tvDesc;

  @NonNull
  public final AppCompatImageView tvDown;

  /**
   * tvTag is a plain View, so only View-level calls apply.
   */
  @NonNull
  public final View tvTag;

  @NonNull
  public final ImageView viewAnim;

  @NonNull
  public final AppCompatTextView viewMore;

  @NonNull
  public final AppCompatTextView viewCompetitionTitle;

  @NonNull
  public final AppCompatTextView viewFix;

  /**
   * tvContent and viewOverlay are both RecyclerViews. Each one needs its own adapter and layout
   * manager before it shows items.
   */
  @NonNull
  public final RecyclerView viewOverlay;

  @NonNull
  public final AppCompatImageView viewScore;

  @NonNull
  public final Toolbar viewTitle;

  @NonNull
  public final AppCompatTextView viewTopupTitle;

  @NonNull
  public final AppCompatImageView viewTopupTitle2;

  /**
   * Twenty-nine parameters: eight are AppCompatTextView and seven are AppCompatImageView. Two
   * arguments of the same type passed in the wrong order still compile, but each field then holds
   * the other's view.
   */
  public WallpaperDetailBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout layoutScore, @NonNull final AppCompatImageView menuBack,
      @NonNull final CircleImageView menuIcon, @NonNull final AppCompatImageView menuMore,
      @NonNull final Space menuText, @NonNull final ImageView menuTitle,
      @NonNull final TextView shareCountView, @NonNull final AppCompatImageView shareIconView,
      @NonNull final AppCompatTextView textView1, @NonNull final LinearLayoutCompat textView2,
      @NonNull final AppCompatTextView textView3, @NonNull final LinearLayoutCompat textView5,
      @NonNull final AppCompatTextView textView6, @NonNull final AppCompatTextView textView7,
      @NonNull final AppCompatImageView toolbarCurrency, @NonNull final RecyclerView tvContent,
      @NonNull final ProgressBar tvDesc, @NonNull final AppCompatImageView tvDown,
      @NonNull final View tvTag, @NonNull final ImageView viewAnim,
      @NonNull final AppCompatTextView viewMore,
      @NonNull final AppCompatTextView viewCompetitionTitle,
      @NonNull final AppCompatTextView viewFix, @NonNull final RecyclerView viewOverlay,
      @NonNull final AppCompatImageView viewScore, @NonNull final Toolbar viewTitle,
      @NonNull final AppCompatTextView viewTopupTitle,
      @NonNull final AppCompatImageView viewTopupTitle2) {
    // @NonNull is only an annotation. Nothing here checks for null at runtime, so a null argument
    // surfaces later as a NullPointerException where the field is used.
    this.rootView = rootView;
    this.layoutScore = layoutScore;
    this.menuBack = menuBack;
    this.menuIcon = menuIcon;
    this.menuMore = menuMore;
    this.menuText = menuText;
    this.menuTitle = menuTitle;
    this.shareCountView = shareCountView;
    this.shareIconView = shareIconView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.toolbarCurrency = toolbarCurrency;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvDown = tvDown;
    this.tvTag = tvTag;
    this.viewAnim = viewAnim;
    this.viewMore = viewMore;
    this.viewCompetitionTitle = viewCompetitionTitle;
    this.viewFix = viewFix;
    this.viewOverlay = viewOverlay;
    this.viewScore = viewScore;
    this.viewTitle = viewTitle;
    this.viewTopupTitle = viewTopupTitle;
    this.viewTopupTitle2 = viewTopupTitle2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
