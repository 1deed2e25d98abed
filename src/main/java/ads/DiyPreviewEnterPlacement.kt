/*
 * Full-screen placement bound to the "diy_preview_enter_i" key, with no overrides.
 */
package ads

object DiyPreviewEnterPlacement : FullScreenPlacement("diy_preview_enter_i")
