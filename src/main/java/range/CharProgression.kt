package range

import progression.ProgressionUtil

/**
 * A progression of values of type `Char`.
 */
open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {

    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = ProgressionUtil.getProgressionLastElement(start.code, endInclusive.code, 1).toChar()

    /**
     * Step of the iteration. Always positive.
     */
    public val step: Int = 1

    /**
     * Each call builds a fresh iterator, so the same progression can be walked any number of
     * times.
     */
    public override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

}
