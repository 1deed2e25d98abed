package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

/**
 * Holds a card layout's views: the card, the content layout, a label, a frame, title and action
 * texts, two dividers and a centered text layout.
 */
public final class CardTextBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView labelText;
  
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final View dividerTop;
  @NonNull
  public final AppCompatTextView actionText;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final CenterTextLayout centerText;
  
  /**
   * Assigns each view in parameter order, with no null check.
   */
  public CardTextBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView, @NonNull LinearLayout contentLayout, @NonNull TextView labelText, @NonNull FrameLayout frame, @NonNull AppCompatTextView titleText, @NonNull View dividerTop, @NonNull AppCompatTextView actionText, @NonNull View dividerBottom, @NonNull CenterTextLayout centerText) {
    this.root = root;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.frame = frame;

    this.titleText = titleText;
    this.dividerTop = dividerTop;
    this.actionText = actionText;
    this.dividerBottom = dividerBottom;
    this.centerText = centerText;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
