/*
 * Binds the charge_pack layout, whose CardView root contains a ChargePackLayout, an image, a
 * FrameLayout container and a TextView title. inflate builds the tree and bind collects the four
 * children by id, then wraps them with the cast root. A missing child stops bind with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ChargePackLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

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

  @NonNull
  public static ChargePackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the call returns the new view rather than parent; addView runs only for
    // a true attachToParent and then needs a non-null parent.
    View root = inflater.inflate(R.layout.charge_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargePackBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call. Because id is reassigned
    // before each search, it names the view just sought: with charge_pack present but image
    // absent, the message names the image id.
    missingId: {
      id = R.id.charge_pack;
      ChargePackLayout chargePack = ViewBindings.findChildViewById(rootView, id);
      if (chargePack == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast to CardView only after all four lookups passed, so a root of another type
      // throws ClassCastException here.
      return new ChargePackBinding((CardView) rootView, chargePack, image, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
