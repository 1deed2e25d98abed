/*
 * Full-screen placement bound to the "diy_save_enter_i" key, with no overrides.
 */
package ads

object DiySaveEnterPlacement : FullScreenPlacement("diy_save_enter_i")
