package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ChargePackLayout;

/**
 * Holds the views of one inflated layout so callers read them as fields instead of looking each up
 * by ID. The root is a CardView.
 */
public final class ChargePackBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ChargePackLayout chargePack;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  public ChargePackBinding(@NonNull CardView root,
      @NonNull ChargePackLayout chargePack, @NonNull AppCompatImageView image,
      @NonNull FrameLayout container, @NonNull TextView title) {
    this.root = root;
    this.chargePack = chargePack;
    this.image = image;
    this.container = container;
    this.title = title;
  }

  /**
   * Returns the CardView as the top view, the one to attach to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
