/*
 * Holds direct references to the root and twelve child views of one layout, so callers read fields
 * instead of searching the tree by id. The one-argument inflate passes no parent to the
 * three-argument one. That method inflates the layout and hands its root to bind. bind looks up
 * each child id in a fixed order, then casts the root to ConstraintLayout and passes everything to
 * the constructor. If any id is absent, bind throws a NullPointerException naming the first one
 * not found, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.tallatro.view.RatioLinearLayout;
import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.views.TagShowLayout;

/**
 * Views of the DIY publish screen: the preview, title, category and tags, the protocol check and the publish button.
 */
public final class DiyPublishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPublish;

  @NonNull
  public final AppCompatCheckBox checkboxProtocol;

  @NonNull
  public final DiyPreviewLayout diyPreview;

  @NonNull
  public final RatioLinearLayout radioGroup;

  @NonNull
  public final TagShowLayout tagShowLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  @NonNull
  public final AppCompatTextView tvIndicatorTitle;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvWallpaperTitle;

  public DiyPublishBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnPublish, @NonNull AppCompatCheckBox checkboxProtocol, @NonNull DiyPreviewLayout diyPreview, @NonNull RatioLinearLayout radioGroup, @NonNull TagShowLayout tagShowLayout, @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvCategoryTitle, @NonNull AppCompatTextView tvIndicatorTitle, @NonNull AppCompatTextView tvProtocol, @NonNull AppCompatTextView tvWallpaperTitle) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.checkboxProtocol = checkboxProtocol;
    this.diyPreview = diyPreview;
    this.radioGroup = radioGroup;
    this.tagShowLayout = tagShowLayout;
    this.toolBar = toolBar;
    this.tvAuthor = tvAuthor;
    this.tvCategory = tvCategory;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvIndicatorTitle = tvIndicatorTitle;
    this.tvProtocol = tvProtocol;
    this.tvWallpaperTitle = tvWallpaperTitle;
  }

  /**
   * With no parent, the layout root gets no layout params from a container until it is added to
   * one.
   */
  @NonNull
  public static DiyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so parent only supplies layout params. With true, inflate would return parent
    // rather than the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_diy_publish, parent, false);
    // attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root. The lookups search only below it, and the
   * final cast throws ClassCastException for any other root type, even after all lookups pass.
   */
  @NonNull
  public static DiyPublishBinding bind(@NonNull View rootView) {
    // id always holds the id just tried, so after a break it names the view that was not found.
    int id;
    // Lookups stop at the first miss. For example, if btn_publish is found but checkbox_protocol
    // is not, nothing after it is tried and the message ends in id/checkbox_protocol.
    missingId: {
      id = R.id.btn_publish;
      AppCompatTextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }
      id = R.id.checkbox_protocol;
      AppCompatCheckBox checkboxProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProtocol == null) {
        break missingId;
      }
      id = R.id.diy_preview;
      // findChildViewById is generic and unchecked, so a view with this id of another type fails
      // here with ClassCastException rather than the missing-id message.
      DiyPreviewLayout diyPreview = ViewBindings.findChildViewById(rootView, id);
      if (diyPreview == null) {
        break missingId;
      }
      id = R.id.radio_group;
      RatioLinearLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.tag_show_layout;
      TagShowLayout tagShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagShowLayout == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }
      id = R.id.tv_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }
      id = R.id.tv_category_title;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }
      id = R.id.tv_indicator_title;
      AppCompatTextView tvIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorTitle == null) {
        break missingId;
      }
      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }
      id = R.id.tv_wallpaper_title;
      AppCompatTextView tvWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperTitle == null) {
        break missingId;
      }
      return new DiyPublishBinding((ConstraintLayout) rootView, btnPublish, checkboxProtocol, diyPreview, radioGroup, tagShowLayout, toolBar, tvAuthor, tvCategory, tvCategoryTitle, tvIndicatorTitle, tvProtocol, tvWallpaperTitle);
    }
    // Reached only through a break; getResourceName renders the numeric id in its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
