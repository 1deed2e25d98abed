/*
 * Pairs two TextViews, with titleText serving as the root returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  
  /**
   * Both parameters are TextView, so only argument order tells the title from the subtitle.
   */
  public TextPairBinding(@NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return titleText;
  }
}
