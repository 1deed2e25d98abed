package app.util

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** A short toast through the application context, so it holds no reference to the caller. */
fun Context.showToast(resId: Int) {
    Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(text: CharSequence) {
    Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
}

/** Nothing is shown once the fragment has left its host. */
fun Fragment.showToast(resId: Int) {
    context?.showToast(resId)
}

fun Fragment.showToast(text: CharSequence) {
    context?.showToast(text)
}

@JvmName("showToastIn")
fun showToast(context: Context, resId: Int) = context.showToast(resId)

@JvmName("showToastIn")
fun showToast(context: Context, text: CharSequence) = context.showToast(text)

@JvmName("showToastIn")
fun showToast(fragment: Fragment, resId: Int) = fragment.showToast(resId)

@JvmName("showToastIn")
fun showToast(fragment: Fragment, text: CharSequence) = fragment.showToast(text)
