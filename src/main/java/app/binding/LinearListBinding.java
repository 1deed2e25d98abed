package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a FrameLayout root with an icon, a LinearLayout, a list and two text views.
 */
public final class LinearListBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final LinearLayout listLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;
  
  public LinearListBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView iconView, @NonNull LinearLayout listLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.root = root;
    this.iconView = iconView;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
