package app.analytics

import android.widget.ImageView

/** Shows a wallpaper's like state (1 liked, else not) on a like icon, as its selected state. */
fun ImageView.updateLikeState(state: Int) {
    isSelected = state == 1
}
