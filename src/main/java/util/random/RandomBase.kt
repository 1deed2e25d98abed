/*
 * Base random source. Subclasses supply raw ints, bits, bounded ints and floats, and nextIntRange
 * builds a uniform value in a half-open range from them. DefaultRandom forwards every call to one
 * platform instance created in the companion. It serializes as a marker that resolves back to the
 * shared defaultRandom.
 */
package util.random

import java.io.Serializable

abstract class RandomBase {
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt2(): Int

    open fun nextIntRange(from: Int, until: Int): Int {
        val fromInclusive = from
        val untilExclusive = until
        // until must exceed from, or IllegalArgumentException is thrown with the range in its
        // message.
        require(untilExclusive > fromInclusive) { "Random range is empty: [$from, $until)." }

        val range = untilExclusive - fromInclusive
        // range is positive unless until - from overflowed. An overflow to exactly Int.MIN_VALUE,
        // such as from -1 and until Int.MAX_VALUE, is a span of 2^31 and is handled as a power of
        // two.
        if (range > 0 || range == Int.MIN_VALUE) {
            if ((range and -range) == range) { //Int.MIN_VALUE is a power of 2 too
                // Example: from 10 and until 18 give range 8, which has 28 leading zeros, so bits
                // is 3 and the result is 10 + 0..7.
                val bits = 31 - Integer.numberOfLeadingZeros(range)
                return fromInclusive + nextBits(bits)
            } else {
                while (true) {
                    // ushr 1 makes r non-negative. If r - result + range - 1 overflows, r lies in
                    // the last partial block of range values and is redrawn, which avoids modulo
                    // bias.
                    val r = nextInt2().ushr(1)
                    val result = r % range
                    if (r - result + (range - 1) < 0) {
                        continue
                    } else {
                        return fromInclusive + result
                    }
                }
            }
        } else {
            // Any other overflow means the span exceeds 2^31 values, so whole ints are drawn until
            // one falls inside, and each draw succeeds more than half the time.
            while (true) {
                val rnd = nextInt2()
                if (fromInclusive <= rnd && rnd < untilExclusive)
                    return rnd
            }
        }
    }


    abstract fun nextIntBound(bound: Int): Int


    abstract fun nextFloat2(): Float


    internal class DefaultRandom : RandomBase(), Serializable {

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)

        override fun nextInt2(): Int = platformRandom.nextInt2()

        override fun nextIntBound(bound: Int): Int = platformRandom.nextIntBound(bound)

        override fun nextIntRange(from: Int, until: Int): Int =
            platformRandom.nextIntRange(from, until)


        override fun nextFloat2(): Float = platformRandom.nextFloat2()

        /**
         * Serialization writes SerializedForm in place of this instance, and its readResolve
         * returns defaultRandom, so deserializing yields the shared object.
         */
        private fun writeReplace(): Any = SerializedForm

        private object SerializedForm : Serializable {
            private fun readResolve(): Any = defaultRandom
        }
    }

    companion object {

        val defaultRandom: RandomBase = DefaultRandom()

        val platformRandom = PlatformRandomFactory.instance.create()
    }
}
