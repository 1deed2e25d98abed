/*
 * Draws indices by weight without repeats, tracking picked indices, their weights and how many
 * remain, until reset clears everything.
 */
package app.coins.lucky

class WeightedDrawer {

    val items = ArrayList<Any>()
    val weights = ArrayList<Double>()
    val pickedIndices = linkedSetOf<Int>()
    val pickedWeights = arrayListOf<Double>()
    var remainingCount = -1

    /** 从权重随机抽取一个索引（使用累计概率法）*/
    fun drawIndex(): Int {
        val random = Math.random()
        val list = ArrayList(weights)
        list.add(random)
        list.sort()
        // The index equals how many weights sort below the random value: weights [0.2, 0.5, 0.9]
        // with 0.6 give 2, while 0.95 gives 3, past the last weight; a repeat draws again.
        val index = list.indexOf(random)
        if (pickedIndices.contains(index)) {
            return drawIndex()
        } else {
            markPicked(index)
        }
        return index
    }

    /** 标记某个已中奖的项 */
    fun markPicked(index: Int) {
        pickedIndices += index
        weights.getOrNull(index)?.also {
            pickedWeights += it
            remainingCount = weights.size - pickedWeights.size
        }
    }

    /** 重置抽奖状态 */
    fun reset() {
        remainingCount = -1
        items.clear()
        weights.clear()
        pickedIndices.clear()
        pickedWeights.clear()
    }
}
