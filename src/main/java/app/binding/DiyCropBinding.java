/*
 * Bundles the views of a crop screen built around a UCropView, including tool icons, text views, a
 * progress wheel and a list, under a ConstraintLayout root. Instances come only from the public
 * constructor, so the caller must find and pass all seventeen child views plus the root. Every
 * field is final and set once, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import com.yalantis.ucrop.view.UCropView;

public final class DiyCropBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final LinearLayout toolsLayout;
  @NonNull
  public final UCropView cropView;
  @NonNull
  public final DiyToolBarView toolBar;
  @NonNull
  public final ImageView rotateIcon;
  @NonNull
  public final ImageView flipIcon;
  @NonNull
  public final ImageView zoomIcon;
  @NonNull
  public final ImageView aspectIcon;
  @NonNull
  public final LinearLayout bottomPanel;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final ConstraintLayout controlsLayout;
  @NonNull
  public final ImageView overlayIcon;
  @NonNull
  public final HorizontalProgressWheelView progressWheel;
  @NonNull
  public final RecyclerView recyclerView;
  
  /**
   * Stores all eighteen references in parameter order. Several ImageView and AppCompatTextView
   * arguments sit side by side, so swapping two of the same type still compiles but puts the wrong
   * view in a field.
   */
  public DiyCropBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull LinearLayout toolsLayout, @NonNull UCropView cropView, @NonNull DiyToolBarView toolBar, @NonNull ImageView rotateIcon, @NonNull ImageView flipIcon, @NonNull ImageView zoomIcon, @NonNull ImageView aspectIcon, @NonNull LinearLayout bottomPanel, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull ImageView closeIcon, @NonNull TextView valueText, @NonNull ConstraintLayout controlsLayout, @NonNull ImageView overlayIcon, @NonNull HorizontalProgressWheelView progressWheel, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.frame = frame;
    this.toolsLayout = toolsLayout;
    this.cropView = cropView;
    this.toolBar = toolBar;
    this.rotateIcon = rotateIcon;
    this.flipIcon = flipIcon;
    this.zoomIcon = zoomIcon;
    this.aspectIcon = aspectIcon;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.valueText = valueText;
    this.controlsLayout = controlsLayout;
    this.overlayIcon = overlayIcon;
    this.progressWheel = progressWheel;
    this.recyclerView = recyclerView;
  }
  
  /**
   * Returns the ConstraintLayout passed first, not controlsLayout, which has the same type.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
