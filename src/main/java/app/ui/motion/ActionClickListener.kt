package app.ui.motion

/**
 * 在用户快速连续点击时执行 [action] 的点击监听器。
 */
class ActionClickListener(val action: () -> Unit) : DoubleClickListener() {

}
