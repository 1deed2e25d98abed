package app.core

/**
 * A function that takes a specific number of arguments.
 * @param R the return type of the function.
 */
public interface ArityFunction<out R> : Function<R> {
    /**
     * The number of arguments this function takes.
     */
    public fun getArity(): Int
}
