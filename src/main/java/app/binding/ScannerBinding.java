package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import com.tallatro.wallpaper.ui.views.ScannerView;

/**
 * Holds the scanner layout's views. The root keeps its RelativeLayout type.
 */
public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ScannerView scanner;

  /**
   * The dividers are typed as plain View, so only View calls such as visibility or background
   * apply to them.
   */
  @NonNull
  public final View textView1Divider;

  @NonNull
  public final TextView textView1First;

  @NonNull
  public final View textView3Divider;

  @NonNull
  public final TextView textView3Second;

  @NonNull
  public final TextView textView5Third;

  @NonNull
  public final CenterTextLayout textView6;

  @NonNull
  public final View viewDivider;

  /**
   * Eleven parameters, several of the same type. Swapping any two of the three TextViews or the
   * three plain View dividers still compiles, so keep the arguments in exactly this order.
   */
  public ScannerBinding(@NonNull final RelativeLayout rootView, @NonNull final CardView cardView,
      @NonNull final FrameLayout frameLayout, @NonNull final ScannerView scanner,
      @NonNull final View textView1Divider, @NonNull final TextView textView1First,
      @NonNull final View textView3Divider, @NonNull final TextView textView3Second,
      @NonNull final TextView textView5Third, @NonNull final CenterTextLayout textView6,
      @NonNull final View viewDivider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.scanner = scanner;
    this.textView1Divider = textView1Divider;
    this.textView1First = textView1First;
    this.textView3Divider = textView3Divider;
    this.textView3Second = textView3Second;
    this.textView5Third = textView5Third;
    this.textView6 = textView6;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
