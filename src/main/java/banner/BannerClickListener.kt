package banner

import android.view.View

/** Reports a click on a banner page's item to the adapter's listener. */
class BannerClickListener<T>(
    private val adapter: BannerAdapter<T, *>,
    private val data: T,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onResult(data)
    }
}
