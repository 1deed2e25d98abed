/*
 * Click listener shared by two kinds of button on the background edit screen. Kind 0 selects
 * element 2, and any other kind saves the wallpaper. Saving goes ahead at once when no story is
 * set, the user is premium, the story is free, or the story is already in the unlocked list.
 * Otherwise an unlock dialog is shown, with the story and source in its arguments, and nothing is
 * saved.
 */
package app.diy.bgedit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.ActivityScopeUtils;
import app.analytics.AnalyticsEvents;
import app.core.AppSetupHelper;
import app.util.AppUtils;
import com.tallatro.wallpaper.data.model.story.Story;
import com.tallatro.wallpaper.data.model.story.StoryUnlockKt;
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity;
import unlock.dialog.ui.StoryUnlockDialogFragment;


public final class DiyBgEditClickListener implements View.OnClickListener {
    public final DiyBgEditActivity activity;
    public final int kind;

    public DiyBgEditClickListener(DiyBgEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The kind is fixed at construction, so one class can serve several views; any value other
        // than 0 falls to the save branch.
        switch (kind) {
            case 0:
                AppUtils.checkParameterNotNull(activity, "this$0");
                activity.handleElementClick(2);
                break;

            default:
                AppUtils.checkParameterNotNull(activity, "this$0");
                final Story story = activity.getDiyViewModel().story;
                // With no story loaded there is nothing to unlock, so control skips this block and
                // reaches the save below.
                if (story != null) {
                    final DiyBgEditViewModel bgViewModel = activity.getBgViewModel();
                    // Any one condition is enough to save. For example, a paid story that is not
                    // in unlockedStories, for a user who is not premium, goes to the dialog.
                    if (AppSetupHelper.isPremium() || story.isFree()
                            || StoryUnlockKt.contains(bgViewModel.unlockedStories, story)) {
                        activity.saveWallpaper();
                        return; // early return
                    } else {
                        // The source must be non-null here because it is written into the dialog's
                        // arguments.
                        final String source = activity.source;
                        AppUtils.checkParameterNotNull(source, "source");
                        final StoryUnlockDialogFragment instance = new StoryUnlockDialogFragment();
                        final Bundle bundle = new Bundle();
                        ActivityScopeUtils.putSource(bundle, source);
                        bundle.putParcelable("story", story);
                        instance.setArguments(bundle);

                        final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                        // The dialog is shown under the tag unlock_story, and the wallpaper is not
                        // saved on this path.
                        AnalyticsEvents.showDialogSafely(instance, supportFragmentManager, "unlock_story");
                        return; // early return
                    }
                }
                activity.saveWallpaper();
                break;
        }
    }
}
