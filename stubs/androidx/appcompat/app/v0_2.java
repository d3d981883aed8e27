// Stand-in for a merged SDK class that is ExoPlayer's ConditionVariable: b is the open flag,
// c() blocks until it is open, e() opens it and wakes the waiters.
package androidx.appcompat.app;

public class v0_2 {
    public boolean b;

    /** The kind of the merged class; the condition variable has one. */
    public v0_2(int kind) {}

    public synchronized void c() throws InterruptedException {
        while (!b) wait();
    }

    public synchronized boolean e() {
        if (b) return false;
        b = true;
        notifyAll();
        return true;
    }
}
