/*
 * Callback interface that receives a single integer index through onResult.
 */
package lucky

public interface LuckyResultListener {
    public abstract fun onResult(index: Int)
}
