/*
 * LiveData observer that applies designer-screen state to the activity's view binding. Mode 0
 * reads an Integer state and picks one of four layouts. These are the blocked view, an
 * empty-result message in place of the list, a stripped profile showing only that message and a
 * back-circle navigation icon, or the normal list for any other value, including null. Any other
 * mode reads a Boolean following flag and swaps which of nameText and subtitleText is visible. In
 * the visibility values, 0 is View.VISIBLE and 8 is View.GONE.
 */
package ui.designer;

import android.content.Context;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import app.binding.WallpaperDetailBinding2;
import app.click.BindingActivity;

import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class DesignerStateObserver implements Observer {

    public final int mode;

    public final DesignerActivity activity;

    public DesignerStateObserver(DesignerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        // id holds 8, View.GONE, and only the subtitle line in the Boolean mode uses it.
        int id = 8;
        switch (mode) {
            case 0:
                DesignerActivity host = activity;
                // Each check below tests for null first, so a null state falls through to the
                // normal-list branch instead of throwing.
                Integer state = (Integer) obj;
                // 1 shows the blocked view, 3 an empty list, 2 hides the whole profile.
                if (state != null && state.intValue() == 1) {
                    host.showBlockedState();
                } else if (state != null && state.intValue() == 3) {
                    // In the empty-result state, the list gives way to the placeholder image and
                    // the no_result text, and the header views are left untouched.
                    View listRecycler = ((WallpaperDetailBinding2) host.getViewBinding()).listRecycler;
                    listRecycler.setVisibility(8);
                    View imageView = ((WallpaperDetailBinding2) host.getViewBinding()).imageView;
                    imageView.setVisibility(0);
                    ((WallpaperDetailBinding2) host.getViewBinding()).titleView.setText(host.getString(R.string.no_result));
                    View titleView = ((WallpaperDetailBinding2) host.getViewBinding()).titleView;
                    titleView.setVisibility(0);
                } else if (state != null && state.intValue() == 2) {
                    WallpaperDetailBinding2 binding = (WallpaperDetailBinding2) host.getViewBinding();
                    // Every profile view except the placeholder image, the title and the toolbar
                    // is set to GONE.
                    View listRecycler = binding.listRecycler;
                    listRecycler.setVisibility(8);
                    View editIconView = binding.editIconView;
                    editIconView.setVisibility(8);
                    View divider = binding.divider;
                    divider.setVisibility(8);
                    View thumbnailView = binding.thumbnailView;
                    thumbnailView.setVisibility(8);
                    View avatarView = binding.avatarView;
                    avatarView.setVisibility(8);
                    View backIconView = binding.backIconView;
                    backIconView.setVisibility(8);
                    View titleText = binding.titleText;
                    titleText.setVisibility(8);
                    View descriptionText = binding.descriptionText;
                    descriptionText.setVisibility(8);
                    View moreIconView = binding.moreIconView;
                    moreIconView.setVisibility(8);
                    View closeIconView = binding.closeIconView;
                    closeIconView.setVisibility(8);
                    View favoriteIconView = binding.favoriteIconView;
                    favoriteIconView.setVisibility(8);
                    View shareIconView = binding.shareIconView;
                    shareIconView.setVisibility(8);
                    View shareButtonIcon = binding.shareButtonIcon;
                    shareButtonIcon.setVisibility(8);
                    View footerText = binding.footerText;
                    footerText.setVisibility(8);
                    View commentRecycler = binding.commentRecycler;
                    commentRecycler.setVisibility(8);
                    View statsLayout = binding.statsLayout;
                    statsLayout.setVisibility(8);
                    View infoLayout = binding.infoLayout;
                    infoLayout.setVisibility(8);
                    View nameText = binding.nameText;
                    nameText.setVisibility(8);
                    View subtitleText = binding.subtitleText;
                    subtitleText.setVisibility(8);
                    View headerText = binding.headerText;
                    headerText.setVisibility(8);
                    View spacer = binding.spacer;
                    spacer.setVisibility(8);
                    View loadingProgress = binding.loadingProgress;
                    loadingProgress.setVisibility(8);
                    View imageView = binding.imageView;
                    imageView.setVisibility(0);
                    binding.titleView.setText(host.getString(R.string.no_result));
                    View titleView = binding.titleView;
                    titleView.setVisibility(0);
                    // The toolbar is not hidden and receives the back-circle icon, loaded through
                    // AppCompatResources from the application context.
                    Toolbar toolbar = binding.toolbar;
                    Context applicationContext = host.getApplicationContext();
                    toolbar.setNavigationIcon(AppCompatResources.getDrawable(applicationContext, R.drawable.ic_back_circle));
                } else {
                    // Null and any unlisted value restore the list and hide the image and title.
                    // Views that state 2 set to GONE stay hidden, because this branch touches only
                    // these three.
                    View listRecycler = ((WallpaperDetailBinding2) host.getViewBinding()).listRecycler;
                    listRecycler.setVisibility(0);
                    View imageView = ((WallpaperDetailBinding2) host.getViewBinding()).imageView;
                    imageView.setVisibility(8);
                    View titleView = ((WallpaperDetailBinding2) host.getViewBinding()).titleView;
                    titleView.setVisibility(8);
                }
                break;
            default:
                BindingActivity host2 = activity;
                // Expects a non-null Boolean, because unboxing null would throw.
                Boolean following = (Boolean) obj;
                View nameText = ((WallpaperDetailBinding2) host2.getViewBinding()).nameText;
                // The two conditions are opposite, so exactly one view shows. For example, true
                // gives nameText GONE and subtitleText VISIBLE.
                nameText.setVisibility(!following.booleanValue() ? 0 : 8);
                View subtitleText = ((WallpaperDetailBinding2) host2.getViewBinding()).subtitleText;
                subtitleText.setVisibility(following.booleanValue() ? 0 : id);
                break;
        }
    }
}
