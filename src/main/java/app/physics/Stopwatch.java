/*
 * Measures elapsed time from construction or the last reset using System.nanoTime.
 */
package app.physics;

public final class Stopwatch {
    public long startTime;

    public Stopwatch() {
        reset();
    }

    public final float getElapsedMillis() {
        // The integer division runs first and drops sub-microsecond digits: 2,345,678 ns becomes
        // 2345 microseconds, then 2.345 ms.
        return (System.nanoTime() - this.startTime) / 1000L * 1.0f / 1000.0f;
    }

    public final void reset() {
        this.startTime = System.nanoTime();
    }
}
