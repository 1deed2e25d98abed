package launcher;

import android.content.ClipData;
import android.view.View;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * The system's side of View.startDragAndDrop, which has no window manager here to take the drag: the drag the
 * app starts is kept (its view, clip data and local state) for AppLauncher's drag step to deliver, as the system
 * does, and counts as started. Static, so that it serves every view whatever its own shadow.
 */
@Implements(View.class)
public class DragStart extends ShadowView {

    /** The drag the app started last, until the drag step takes it. */
    static View view;
    static ClipData data;
    static Object localState;

    @Implementation
    protected static boolean startDragAndDrop(ClipData clip, View.DragShadowBuilder shadow, Object state, int flags) {
        view = shadow == null ? null : shadow.getView();
        data = clip;
        localState = state;
        return true;
    }
}
