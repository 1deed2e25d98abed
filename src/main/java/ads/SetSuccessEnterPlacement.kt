/*
 * Full-screen placement bound to the "set_success_enter_i" key, with no overrides.
 */
package ads

object SetSuccessEnterPlacement : FullScreenPlacement("set_success_enter_i")
