/*
 * Lists fifteen popup placements: DEFAULT, four fixed sides, three AUTO_ choices and seven RESULT_
 * values.
 */
package usage

internal enum class PopupPosition constructor() {
    DEFAULT(),
    LEFT(),
    RIGHT(),
    TOP(),
    BOTTOM(),
    AUTO_HORIZONTAL(),
    AUTO_VERTICAL(),
    AUTO_SIDE(),
    RESULT_LEFT(),
    RESULT_RIGHT(),
    RESULT_TOP(),
    RESULT_BOTTOM(),
    RESULT_HORIZONTAL(),
    RESULT_VERTICAL(),
    RESULT_SIDE()
}
