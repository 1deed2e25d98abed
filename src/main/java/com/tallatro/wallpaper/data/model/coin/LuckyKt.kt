@file:JvmName("LuckyKt")

package com.tallatro.wallpaper.data.model.coin

/**
 * The lucky config task's sub-tasks, one slice each, in order; all start undrawn.
 */
fun List<Task>.toLuckyList(): List<Lucky> = map {
    Lucky(it.title, it.value ?: 0, it.probability ?: 0.0)
}

/**
 * Takes each slice's state from the cached slice at the same position; slices past the end of
 * the cache keep theirs.
 */
fun List<Lucky>.syncTargetLuckyState(cached: List<Lucky>) {
    forEachIndexed { index, lucky ->
        cached.getOrNull(index)?.let { lucky.state = it.state }
    }
}

fun List<Lucky>.toProbabilityList(): List<Double> = map { it.probability }
