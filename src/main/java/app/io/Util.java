/*
 * Holds one static factory that returns an empty, ArrayDeque-backed Queue.
 */
package app.io;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Small helpers shared by the app.io classes.
 */
public class Util {

    /**
     * An empty queue with room for size elements before it grows; PooledInputStream pools its
     * recycled instances in one.
     */
    public static <T> Queue<T> createQueue(int size) {
        // ArrayDeque has no size cap and throws on null elements.
        return new ArrayDeque<T>(size);
    }
}
