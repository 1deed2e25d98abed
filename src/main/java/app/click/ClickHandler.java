/*
 * Routes clicks from many adapters, view holders and screens through one View.OnClickListener,
 * with kind picking the behavior. Each instance holds two captured objects, first and second,
 * whose types depend on kind. onClick casts them to those types, so a handler built with a
 * mismatched pair throws ClassCastException when clicked. Kinds 0 through 9 each forward to a
 * callback, a listener or a URL, and every other kind logs an event and opens the saved-wallpapers
 * screen.
 */
package app.click;

import android.content.Intent;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.wallpaper.data.model.Author;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.args.WallpaperArgs;
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem;
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper;
import com.tallatro.wallpaper.data.model.diy.DiyStickerItem;
import com.tallatro.wallpaper.data.model.feed.ItemWallpaper;
import com.tallatro.wallpaper.data.model.story.Story;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;
import com.tallatro.wallpaper.ui.my.settings.model.SnsPage;
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import app.analytics.ActivityScopeUtils;
import app.charge.pager.ChargePackItemAdapter;
import app.diy.crop.CropShapeAdapter;
import app.diy2.StickerAdapter;
import app.dispatch.ViewUtils;
import app.feed3.PromotionHolder;
import app.feed3.WallpaperItemHolder;
import app.settings.SnsPageAdapter;
import app.story.StoryAdapter;
import app.telemetry.AnalyticsTracker;
import app.util2.SystemUtils;
import app.util.AppUtils;
import app.wallpaper.detail.InformationDialogFragment;
import feed.adapter.CoupleWallpaperPagerAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Holds the receiver or callback for the chosen kind, such as an adapter, a fragment, a
     * function or a view holder. For the default kind it is a WallpaperArgs that may be null.
     */
    public final Object first;

    /**
     * Holds the payload for the chosen kind, such as the clicked item, a Path or a view holder.
     * For the default kind it is the SetWpSuccessActivity that gets launched from.
     */
    public final Object second;

    /**
     * Selects the switch branch; every value outside 0 to 9 takes the default branch.
     */
    public final int kind;

    public ClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.first;
                OnItemClickListener onItemClickListener = (OnItemClickListener) this.second;
                AppUtils.checkParameterNotNull(viewHolder, "$holder");
                AppUtils.checkParameterNotNull(onItemClickListener, "$clickListener");
                // The position is read at click time rather than bind time, so it reflects later
                // item moves. A holder that is no longer bound reports RecyclerView.NO_POSITION,
                // and that -1 is passed through to the listener.
                onItemClickListener.onItemClick(viewHolder, viewHolder.getBindingAdapterPosition());
                break;

            case 1:
                CoupleWallpaperPagerAdapter coupleWallpaperPagerAdapter = (CoupleWallpaperPagerAdapter) this.first;
                CoupleWallpaper coupleWallpaper = (CoupleWallpaper) this.second;
                AppUtils.checkParameterNotNull(coupleWallpaperPagerAdapter, "this$0");
                AppUtils.checkParameterNotNull(coupleWallpaper, "$item");
                coupleWallpaperPagerAdapter.getOnItemClick().invoke(coupleWallpaper);
                break;

            case 2:
                InformationDialogFragment informationDialogFragment = (InformationDialogFragment) this.first;
                Author author = (Author) this.second;
                InformationDialogFragment.Companion factory = InformationDialogFragment.Companion;
                AppUtils.checkParameterNotNull(informationDialogFragment, "this$0");
                AppUtils.checkParameterNotNull(author, "$author");
                FragmentActivity activity = informationDialogFragment.requireActivity();
                AppUtils.checkNotNullExpression(activity, "requireActivity()");
                // A false result from openUrl means the author page could not be opened, and the
                // network error toast is shown. On success nothing more is done.
                if (!SystemUtils.INSTANCE.openUrl(activity, author.getHomeUrl())) {
                    ActivityScopeUtils.showToast(informationDialogFragment, R.string.network_error);
                    break;
                }
                break;

            case 3:
                StickerAdapter stickerAdapter = (StickerAdapter) this.first;
                DiyStickerItem diyStickerItem = (DiyStickerItem) this.second;
                AppUtils.checkParameterNotNull(stickerAdapter, "this$0");
                AppUtils.checkParameterNotNull(diyStickerItem, "$item");
                // The sticker listener is optional, and with none set the click is ignored. When
                // it is set, it receives only the sticker's URL, not the whole item.
                Function1 onItemClick = stickerAdapter.getClickListener();
                if (onItemClick != null) {
                    onItemClick.invoke(diyStickerItem.getUrl());
                    break;
                }
                break;

            case 4:
                CropShapeAdapter cropShapeAdapter = (CropShapeAdapter) this.first;
                Path path = (Path) this.second;
                AppUtils.checkParameterNotNull(cropShapeAdapter, "this$0");
                AppUtils.checkParameterNotNull(path, "$path");
                // The listener hears about the shape first, and then the selected state moves so
                // that one shape view stays selected. The previously stored view is cleared, the
                // clicked view is marked, and the clicked view is stored so the next click can
                // clear it.
                cropShapeAdapter.getListener().onShapeSelected(path);
                View previousSelected = cropShapeAdapter.getSelectedView();
                if (previousSelected != null) {
                    previousSelected.setSelected(false);
                }
                view.setSelected(true);
                cropShapeAdapter.setSelectedView(view);
                break;

            case 5:
                Function1 itemClickCallback = (Function1) this.first;
                final ItemWallpaper itemWallpaper = (ItemWallpaper) this.second;
                final WallpaperItemHolder.Factory holderFactory = WallpaperItemHolder.Factory;
                AppUtils.checkParameterNotNull(itemClickCallback, "$onItemClick");
                AppUtils.checkParameterNotNull(itemWallpaper, "$item");
                itemClickCallback.invoke(itemWallpaper);
                break;

            case 6:
                Function1 wallpaperClickCallback = (Function1) this.first;
                final Wallpaper wallpaper = (Wallpaper) this.second;
                final PromotionHolder.Companion companion = PromotionHolder.Companion;
                AppUtils.checkParameterNotNull(wallpaperClickCallback, "$onItemClick");
                AppUtils.checkParameterNotNull(wallpaper, "$wallpaper");
                wallpaperClickCallback.invoke(wallpaper);
                break;

            case 7:
                final ChargePackItemAdapter chargePackItemAdapter = (ChargePackItemAdapter) this.first;
                final ChargePackItem chargePackItem = (ChargePackItem) this.second;
                AppUtils.checkParameterNotNull(chargePackItemAdapter, "this$0");
                AppUtils.checkParameterNotNull(chargePackItem, "$item");
                chargePackItemAdapter.getOnItemClick().invoke(chargePackItem);
                break;

            case 8:
                StoryAdapter storyAdapter = (StoryAdapter) this.first;
                StoryAdapter.OnlineStoryViewHolder onlineStoryViewHolder = (StoryAdapter.OnlineStoryViewHolder) this.second;
                AppUtils.checkParameterNotNull(storyAdapter, "this$0");
                AppUtils.checkParameterNotNull(onlineStoryViewHolder, "this$1");
                // getOrNull yields null for an index outside the list, for example -1 from a
                // holder that is no longer bound. A stale click therefore neither throws nor
                // reports a story, and an unset onStoryClick also drops the click.
                Story story = CollectionsKt.getOrNull(storyAdapter.getItems(), onlineStoryViewHolder.getBindingAdapterPosition());
                if (story != null) {
                    Function1 onStoryClick = storyAdapter.getOnStoryClick();
                    if (onStoryClick != null) {
                        onStoryClick.invoke(story);
                        break;
                    }
                }
                break;

            case 9:
                final SnsPageAdapter snsPageAdapter = (SnsPageAdapter) this.first;
                final SnsPageAdapter.SnsPageViewHolder snsPageViewHolder = (SnsPageAdapter.SnsPageViewHolder) this.second;
                AppUtils.checkParameterNotNull(snsPageAdapter, "this$0");
                AppUtils.checkParameterNotNull(snsPageViewHolder, "$holder");
                // Uses the same bounds-checked lookup as the story case, so an out-of-range
                // position skips the page callback.
                SnsPage snsPage = CollectionsKt.getOrNull(snsPageAdapter.getItems(), snsPageViewHolder.getBindingAdapterPosition());
                if (snsPage != null) {
                    snsPageAdapter.getOnItemClick().invoke(snsPage);
                    break;
                }
                break;

            default:
                WallpaperArgs wallpaperArgs = (WallpaperArgs) this.first;
                SetWpSuccessActivity setWpSuccessActivity = (SetWpSuccessActivity) this.second;
                int defaultPosition = SetWpSuccessActivity.DEFAULT_POSITION;
                AppUtils.checkParameterNotNull(setWpSuccessActivity, "this$0");
                // The arguments may be null or may carry no wallpaper. In either case the event is
                // still logged, with Bundle.EMPTY in place of the wallpaper parameters.
                Wallpaper argsWallpaper = wallpaperArgs != null ? wallpaperArgs.getWallpaper() : null;
                String source = setWpSuccessActivity.getSource();
                AppUtils.checkParameterNotNull(source, "source");
                final Bundle params = argsWallpaper != null ? ViewUtils.createBundle(argsWallpaper, source, null) : Bundle.EMPTY;
                AnalyticsTracker.logEvent("set_success", "history_click", params);
                // Opens the personal wallpaper screen with Saved as the my_wallpaper_select extra
                // and set_success as the source extra. The launch goes through
                // AppUtils.startActivitySafely rather than a direct startActivity call.
                Intent intent = new Intent(setWpSuccessActivity, MyWallpaperActivity.class);
                intent.putExtra("source", "set_success");
                intent.putExtra("my_wallpaper_select", "Saved");
                AppUtils.startActivitySafely(setWpSuccessActivity, intent);
                break;
        }
    }
}
