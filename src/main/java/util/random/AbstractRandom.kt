/*
 * Implements RandomBase on a java.util.Random that subclasses supply through getRandom, which each
 * method calls anew.
 */
package util.random

abstract class AbstractRandom internal constructor() : RandomBase() {

    /**
     * Keeps the top bitCount bits. For 3, nextInt() ushr 29 gives 0..7. For 0, the shift of 32
     * wraps to 0, but the mask (-0 shr 31) is 0, so the result is 0.
     */
    final override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)


    final override fun nextInt2(): Int = getRandom().nextInt()


    final override fun nextIntBound(bound: Int): Int = getRandom().nextInt(bound)


    final override fun nextFloat2(): Float = getRandom().nextFloat()


    abstract fun getRandom(): java.util.Random
}
