/*
 * Describes one configured coin task and decides whether it is usable. The valid getter switches
 * on the numeric type constants in the companion, and for the continuous check-in type it recurses
 * into exactly seven sub-tasks.
 */
package com.tallatro.wallpaper.data.model.coin

data class Task(
    val type: Int,
    val title: String,
    val value: Int? = null,
    val probability: Double? = 0.0,
    val rewards: List<CoinReward>?,
    val subTasks: List<Task>? = null
) {
    /**
     * 任务配置是否有效
     */
    val valid: Boolean
        get() {
            // An empty title fails every type before the switch runs. Types with no branch, such
            // as 101 or 500, also give false.
            if (title.isEmpty()) return false
            return when (type) {
                // 看一个广告任务 [rewards]不为空
                TASK_WATCH_A_VIDEO -> rewards.isNullOrEmpty().not()
                // 每日签到任务 [value]不为空
                TASK_DAILY_CHECK_IN -> value != null
                // 连续签到任务 天数在[TASK_CONTINUOUS_CHECK_IN_DAY1, TASK_CONTINUOUS_CHECK_IN_DAY7]之间 [value]不为空
                in TASK_CONTINUOUS_CHECK_IN_DAY1..TASK_CONTINUOUS_CHECK_IN_DAY7 -> value != null
                // 连续签到总任务 [subTasks]必须是7个且都有效
                TASK_CONTINUOUS_CHECK_IN -> subTasks != null && subTasks.size == 7 && subTasks.all { it.valid }
                // 大转盘配置 [subTasks]必须是10个
                TASK_LUCKY_CONFIG -> subTasks != null && subTasks.size == 10
                else -> false
            }
        }


    companion object {

        const val TASK_WATCH_A_VIDEO = 100

        const val DIALOG_WATCH_A_VIDEO = 101

        const val TASK_DAILY_CHECK_IN = 200

        const val TASK_CONTINUOUS_CHECK_IN = 300

        const val TASK_CONTINUOUS_CHECK_IN_DAY1 = 301

        const val TASK_CONTINUOUS_CHECK_IN_DAY7 = 307

        const val TASK_LUCKY_CONFIG = 400

        const val TASK_NEW_USER_CLAIMED = 500
    }
}
