/*
 * Four-argument fun interface returning Unit; R is used only by the Function supertype.
 */
package util.functional

fun interface QuadConsumer<P1, P2, P3, P4, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4)
}
