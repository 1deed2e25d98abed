/*
 * Holds the views of one ConstraintLayout screen: alpha and color slide views, a Group, two
 * RecyclerViews, a hex text view and four AppCompatImageViews. It does no lookup itself; every
 * view is handed to the constructor, and getRoot gives back the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.colorpicker.AlphaSlideView;
import com.tallatro.view.colorpicker.ColorSlideView;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AlphaSlideView alphaSlider;

  /**
   * A ConstraintLayout Group applies visibility to the views it references as one unit.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ColorSlideView colorSlider;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView paletteList;

  @NonNull
  public final AppCompatTextView hexText;

  @NonNull
  public final AppCompatImageView textColorIV;

  @NonNull
  public final AppCompatImageView textCustomizeIV;

  @NonNull
  public final AppCompatImageView textFontIV;

  /**
   * Eleven arguments are taken by position. colorList and paletteList are both RecyclerViews, and
   * icon, textColorIV, textCustomizeIV and textFontIV are all AppCompatImageViews, so a swap among
   * them compiles without complaint.
   */
  public ColorPickerBinding(@NonNull ConstraintLayout root, @NonNull AlphaSlideView alphaSlider,
      @NonNull Group group, @NonNull ColorSlideView colorSlider, @NonNull RecyclerView colorList,
      @NonNull AppCompatImageView icon, @NonNull RecyclerView paletteList,
      @NonNull AppCompatTextView hexText, @NonNull AppCompatImageView textColorIV,
      @NonNull AppCompatImageView textCustomizeIV, @NonNull AppCompatImageView textFontIV) {
    this.root = root;
    this.alphaSlider = alphaSlider;
    this.group = group;
    this.colorSlider = colorSlider;
    this.colorList = colorList;
    this.icon = icon;
    this.paletteList = paletteList;
    this.hexText = hexText;
    this.textColorIV = textColorIV;
    this.textCustomizeIV = textCustomizeIV;
    this.textFontIV = textFontIV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
