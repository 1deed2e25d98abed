/*
 * Wraps the activity_wallpaper_detail layout in typed fields: the root ConstraintLayout plus
 * nineteen views found by id. inflate() builds the view tree and always ends in bind(). bind()
 * checks each of the nineteen ids below the root in turn and throws NullPointerException naming
 * the first one absent, so a built binding never holds a null field. getRoot() returns the
 * ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * Views of the wallpaper detail screen: the top icons, the function and unlock buttons, the coin entry, the status page and the ad layout.
 */
public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View bgDetailControl;

  @NonNull
  public final CoinsViewLayout coinsEntryLayout;

  @NonNull
  public final View dialogDimLayer;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so toggling it shows or hides them together.
   */
  @NonNull
  public final Group functionGroup;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivInformation;

  @NonNull
  public final AppCompatImageView ivLikeWallpaper;

  @NonNull
  public final AppCompatImageView ivLuckyAction;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivSubscribe;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llPuzzleUnlock;

  @NonNull
  public final AppCompatTextView puzzleRePlayer;

  @NonNull
  public final StatusPageView statusPage;

  @NonNull
  public final AppCompatTextView tvFunction;

  @NonNull
  public final AppCompatTextView tvWallpaperAuthor;

  @NonNull
  public final FrameLayout valueLayout;

  /**
   * The constructor runs no checks and only stores the references, so any caller other than bind()
   * must pass matching views itself.
   */
  public ActivityWallpaperDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout, @NonNull View bgDetailControl, @NonNull CoinsViewLayout coinsEntryLayout, @NonNull View dialogDimLayer, @NonNull Group functionGroup, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivInformation, @NonNull AppCompatImageView ivLikeWallpaper, @NonNull AppCompatImageView ivLuckyAction, @NonNull AppCompatImageView ivPreview, @NonNull AppCompatImageView ivSubscribe, @NonNull LinearLayout llFunction, @NonNull LinearLayout llPuzzleUnlock, @NonNull AppCompatTextView puzzleRePlayer, @NonNull StatusPageView statusPage, @NonNull AppCompatTextView tvFunction, @NonNull AppCompatTextView tvWallpaperAuthor, @NonNull FrameLayout valueLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bgDetailControl = bgDetailControl;
    this.coinsEntryLayout = coinsEntryLayout;
    this.dialogDimLayer = dialogDimLayer;
    this.functionGroup = functionGroup;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivInformation = ivInformation;
    this.ivLikeWallpaper = ivLikeWallpaper;
    this.ivLuckyAction = ivLuckyAction;
    this.ivPreview = ivPreview;
    this.ivSubscribe = ivSubscribe;
    this.llFunction = llFunction;
    this.llPuzzleUnlock = llPuzzleUnlock;
    this.puzzleRePlayer = puzzleRePlayer;
    this.statusPage = statusPage;
    this.tvFunction = tvFunction;
    this.tvWallpaperAuthor = tvWallpaperAuthor;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_* attributes have no parent to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params. The view is added to parent
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind() means a view tree inflated elsewhere from this layout goes through
    // the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to just after this block with id still on that view. The next lines
    // turn that id into the message, so one throw covers all nineteen checks.
    missingId: {
      // Checks run in this order: adLayout, bgDetailControl, coinsEntryLayout, dialogDimLayer,
      // functionGroup, the seven image views, llFunction, llPuzzleUnlock, puzzleRePlayer,
      // statusPage, tvFunction, tvWallpaperAuthor, valueLayout. Only the first missing one is
      // reported.
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.bgDetailControl;
      // The plain View type accepts any view under this id.
      View bgDetailControl = ViewBindings.findChildViewById(rootView, id);
      if (bgDetailControl == null) {
        break missingId;
      }
      id = R.id.coinsEntryLayout;
      CoinsViewLayout coinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsEntryLayout == null) {
        break missingId;
      }
      id = R.id.dialogDimLayer;
      View dialogDimLayer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDimLayer == null) {
        break missingId;
      }
      id = R.id.functionGroup;
      // findChildViewById searches below the root; a Group sits in the ConstraintLayout like any
      // child, so it is found the same way.
      Group functionGroup = ViewBindings.findChildViewById(rootView, id);
      if (functionGroup == null) {
        break missingId;
      }
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }
      id = R.id.ivInformation;
      AppCompatImageView ivInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivInformation == null) {
        break missingId;
      }
      id = R.id.ivLikeWallpaper;
      AppCompatImageView ivLikeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeWallpaper == null) {
        break missingId;
      }
      id = R.id.ivLuckyAction;
      AppCompatImageView ivLuckyAction = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyAction == null) {
        break missingId;
      }
      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }
      id = R.id.ivSubscribe;
      AppCompatImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }
      id = R.id.llFunction;
      // llFunction and llPuzzleUnlock are both LinearLayouts, so swapping their ids in the layout
      // would still pass these checks.
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }
      id = R.id.llPuzzleUnlock;
      LinearLayout llPuzzleUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llPuzzleUnlock == null) {
        break missingId;
      }
      id = R.id.puzzleRePlayer;
      AppCompatTextView puzzleRePlayer = ViewBindings.findChildViewById(rootView, id);
      if (puzzleRePlayer == null) {
        break missingId;
      }
      id = R.id.statusPage;
      // coinsEntryLayout and statusPage are assigned to their own view types, so another kind of
      // view under either id fails with ClassCastException.
      StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
      if (statusPage == null) {
        break missingId;
      }
      id = R.id.tvFunction;
      AppCompatTextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }
      id = R.id.tvWallpaperAuthor;
      AppCompatTextView tvWallpaperAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperAuthor == null) {
        break missingId;
      }
      id = R.id.valueLayout;
      FrameLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityWallpaperDetailBinding((ConstraintLayout) rootView, adLayout, bgDetailControl, coinsEntryLayout, dialogDimLayer, functionGroup, ivBack, ivDownload, ivInformation, ivLikeWallpaper, ivLuckyAction, ivPreview, ivSubscribe, llFunction, llPuzzleUnlock, puzzleRePlayer, statusPage, tvFunction, tvWallpaperAuthor, valueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when tvWallpaperAuthor is absent, the message is the prefix plus a resource
    // name ending in id/tvWallpaperAuthor.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout stored at construction, not a fresh lookup.
    return rootView;
  }
}
