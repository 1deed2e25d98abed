/*
 * Inflates or wraps a layout and looks up nine child views by id, keeping them in final fields.
 * inflate builds the view tree and hands it to bind. bind searches the children one id at a time
 * and either builds the binding or throws, naming the first id it did not find. The root must be a
 * ConstraintLayout, since bind casts it.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Holds a card layout's views: the card, the content layout, a label, a coinsEntryLayout, title and action
 * texts, two dividers and a centered text layout.
 */
public final class CardTextBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final CardView adLayout;
  @NonNull
  public final LinearLayout coinUnlockLayout;
  @NonNull
  public final TextView coinsBalanceTV;
  
  @NonNull
  public final FrameLayout coinsEntryLayout;

  @NonNull
  public final AppCompatTextView titleTV;
  @NonNull
  public final View outsideView;
  @NonNull
  public final AppCompatTextView coinsTV;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final CenterTextLayout vipUnlockLayout;
  
  /**
   * Plain field assignment; the binding takes the views as found and keeps no other state.
   */
  public CardTextBinding(@NonNull ConstraintLayout root, @NonNull CardView adLayout, @NonNull LinearLayout coinUnlockLayout, @NonNull TextView coinsBalanceTV, @NonNull FrameLayout coinsEntryLayout, @NonNull AppCompatTextView titleTV, @NonNull View outsideView, @NonNull AppCompatTextView coinsTV, @NonNull View dividerBottom, @NonNull CenterTextLayout vipUnlockLayout) {
    this.root = root;
    this.adLayout = adLayout;
    this.coinUnlockLayout = coinUnlockLayout;
    this.coinsBalanceTV = coinsBalanceTV;
    this.coinsEntryLayout = coinsEntryLayout;

    this.titleTV = titleTV;
    this.outsideView = outsideView;
    this.coinsTV = coinsTV;
    this.dividerBottom = dividerBottom;
    this.vipUnlockLayout = vipUnlockLayout;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachment off so the returned view is the layout root itself, not the parent,
    // which bind needs to search and cast.
    View root = inflater.inflate(R.layout.vip_and_coins_unlock_fragment, parent, false);
    // When attachToParent is true, the root is added to parent here by hand after inflation, so
    // parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break out of this block leaves id holding the
    // first view that was not found. For example, if ad_layout is found but coin_unlock_layout is
    // not, id is R.id.coin_unlock_layout when control reaches the throw.
    missingId: {
      id = R.id.ad_layout;
      CardView adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.coin_unlock_layout;
      LinearLayout coinUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinUnlockLayout == null) {
        break missingId;
      }
      id = R.id.coins_balance_tv;
      TextView coinsBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsBalanceTV == null) {
        break missingId;
      }
      id = R.id.coins_entry_layout;
      FrameLayout coinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsEntryLayout == null) {
        break missingId;
      }
      id = R.id.title_tv;
      AppCompatTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }
      id = R.id.outside_view;
      View outsideView = ViewBindings.findChildViewById(rootView, id);
      if (outsideView == null) {
        break missingId;
      }
      id = R.id.coins_tv;
      AppCompatTextView coinsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsTV == null) {
        break missingId;
      }
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }
      id = R.id.vip_unlock_layout;
      CenterTextLayout vipUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipUnlockLayout == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CardTextBinding((ConstraintLayout) rootView, adLayout, coinUnlockLayout, coinsBalanceTV, coinsEntryLayout, titleTV, outsideView, coinsTV, dividerBottom, vipUnlockLayout);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
