/*
 * Supplies randomness from the calling thread's ThreadLocalRandom, fetched anew on each access.
 */
package app.random

import util.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by the current thread's [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : AbstractRandom() {

    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextIntRange(from: Int, until: Int): Int {
        // from is inclusive and until exclusive, and from must be less than until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
