package app.dispatch2;

/** @noinspection ALL*/
public final class DelegatingTask {
    /**
     * kind decides what first and second hold.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

}
