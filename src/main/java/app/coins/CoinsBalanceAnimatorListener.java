/*
 * Writes an animator's current value as text into a coin balance view on each frame. Type 0
 * targets a CoinsViewLayout directly, and any other type targets the coins view inside a
 * NewUserRewardDialog's binding.
 */
package app.coins;

import android.animation.ValueAnimator;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;

import app.util.AppUtils;

import dialog.NewUserRewardDialog;

public final class CoinsBalanceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (type) {
            case 0: {
                ((CoinsViewLayout) target).setBalanceText(animator.getAnimatedValue().toString());
                break;
            }
            default: {
                NewUserRewardDialog dialog = (NewUserRewardDialog) target;
                NewUserRewardDialog.Companion companion = NewUserRewardDialog.Companion;
                AppUtils.checkParameterNotNull(dialog, "this$0");
                // Frames that arrive after the dialog is no longer added skip the update, so the
                // binding is not touched once the dialog has left its host.
                if (dialog.isAdded()) {
                    dialog.getBinding().coins.setBalanceText(animator.getAnimatedValue().toString());
                }
                break;
            }
        }
    }

    public CoinsBalanceAnimatorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
