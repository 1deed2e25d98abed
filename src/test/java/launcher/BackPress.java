package launcher;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Activity.onBackPressed as on a phone: back finishes the activity through its own finish() (an override that
 * sets a result runs), where Robolectric's ShadowActivity marks it finished by itself, past the app's finish().
 */
@Implements(Activity.class)
public class BackPress extends ShadowActivity {

    @Implementation
    @Override
    protected void onBackPressed() {
        realActivity.finishAfterTransition();
    }
}
