/*
 * Turns input into output by linear interpolation between evenly spaced samples in values, giving
 * 0 at or below 0 and 1 at or above 1.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        } else if (input <= 0) {
            return 0;
        } else {
            // With 5 values, input 0.6 gives leftIndex 2, start 0.5, and blends values[2] toward
            // values[3] by 0.4.
            final int leftIndex = Math.min((int) (input * (values.length - 1)), values.length - 2);
            final float start = leftIndex * step;
            return (values[leftIndex + 1] - values[leftIndex]) * ((input - start) / step) + values[leftIndex];
        }
    }

}
