// Stand-in for a merged helper of the media engine: kind 1 is ExoPlayer's ConditionVariable (b: is
// open, e(): opens it and wakes the waiting threads).
package androidx.appcompat.app;

public final class v0_2 {
    public boolean b;

    public v0_2(int kind) {
    }

    public synchronized boolean e() {
        if (b) {
            return false;
        }
        b = true;
        notifyAll();
        return true;
    }
}
