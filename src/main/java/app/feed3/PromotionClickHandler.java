/*
 * Handles taps on two kinds of list rows. Kind 0 is a promotion card: depending on its type it
 * posts a SingleEvent on the view model's int, string or pair event, then logs a card_click event.
 * Any other kind is a user profile row whose item and position go to the adapter's click listener.
 * Adapter, item and position are fixed when the handler is built, so a row that later moves keeps
 * its bind-time position.
 */
package app.feed3;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatro.wallpaper.WallpaperApplication;
import com.tallatro.wallpaper.data.model.promotion.PromotionItem;
import com.tallatro.wallpaper.data.model.user.profile.UserProfile;

import app.util.AppUtils;
import ui.viewmodel.SingleEvent;
import kotlin.Pair;
import app.click.ProfileClickListener;
import app.util2.SystemUtils;
import app.telemetry.AnalyticsTracker;
import ui.userprofile.UserProfileListAdapter;

public final class PromotionClickHandler implements View.OnClickListener {

    public final RecyclerView.Adapter target;
    public final Object item;
    public final int position;
    public final int kind;

    /**
     * Argument order is adapter, item, position, kind; adapter and item must match the kind for
     * the casts in onClick.
     */
    public PromotionClickHandler(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // target starts as "unKnown" and is replaced with what the card points at; it is used only
        // in the analytics event.
        String target = "unKnown";
        int position;
        switch (this.kind) {
            case 0: {
                PromotionAdapter promotionAdapter = (PromotionAdapter) this.target;
                PromotionItem promotionItem = (PromotionItem) this.item;
                position = this.position;
                AppUtils.checkParameterNotNull(promotionAdapter, "this$0");
                AppUtils.checkParameterNotNull(promotionItem, "$item");
                WallpapersViewModel viewModel = promotionAdapter.getViewModel();
                // With no view model, nothing is posted and no event is logged.
                if (viewModel != null) {
                    int type = promotionItem.getType();
                    // Type 0 cards carry a selection number, posted as an int event and logged as
                    // target; select 5 logs target "5".
                    if (type == 0) {
                        viewModel.getIntEvent().setValue(new SingleEvent(promotionItem.getSelect()));
                        target = String.valueOf(promotionItem.getSelect());
                    } else if (type != 1) {
                        target = "unKnown";
                    } else {
                        // Type 1 cards name an application id; an empty id posts nothing but still
                        // logs the empty id as target.
                        boolean hasApplicationId = promotionItem.getApplicationId().length() > 0;
                        if (hasApplicationId) {
                            String applicationId = promotionItem.getApplicationId();
                            PackageManager packageManager = WallpaperApplication.holder.getContext().getPackageManager();
                            AppUtils.checkNotNullExpression(packageManager, "WallpaperApplication.context.packageManager");
                            // If SystemUtils reports the package enabled, the id is posted as a
                            // string event; otherwise id and refer are posted together as a pair,
                            // only when refer is non-empty.
                            if (SystemUtils.INSTANCE.isPackageEnabled(applicationId, packageManager)) {
                                viewModel.getStringEvent().setValue(new SingleEvent(promotionItem.getApplicationId()));
                            } else {
                                boolean hasRefer;
                                if (promotionItem.getRefer().length() > 0) {
                                    hasRefer = true;
                                } else {
                                    hasRefer = false;
                                }
                                if (hasRefer) {
                                    viewModel.getPairEvent().setValue(new SingleEvent(new Pair(promotionItem.getApplicationId(), promotionItem.getRefer())));
                                }
                            }
                        }
                        target = promotionItem.getApplicationId();
                    }
                    // n is 1-based: the card at position 2 logs n = 3, together with target.
                    AnalyticsTracker.logEvent("page", "card_click", com.facebook.appevents.o_2.bundle(new Pair[]{new Pair("n", Integer.valueOf(position + 1)), new Pair("target", target)}));
                }
                return;
            }
            default: {
                UserProfileListAdapter adapter = (UserProfileListAdapter) this.target;
                UserProfile userProfile = (UserProfile) this.item;
                position = this.position;
                AppUtils.checkParameterNotNull(adapter, "this$0");
                AppUtils.checkParameterNotNull(userProfile, "$item");
                // The listener is optional; with none set the tap is ignored.
                ProfileClickListener<UserProfile> listener = adapter.getClickListener();
                if (listener != null) {
                    listener.onItemClick(userProfile, position);
                }
                return;

            }
        }
    }
}
