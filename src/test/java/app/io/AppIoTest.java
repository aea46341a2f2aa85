/*
 * Unit tests for three app.io types: a size-bounded LRU cache, a pooled input stream that stores
 * read errors, and a stream limited by its mark. Each test drives one type through a short
 * sequence and checks the sizes, counts and values it reports.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AppIoTest {

    @Test
    public void cacheEvictsLeastRecentlyUsedBySize() {
        List<String> evicted = new ArrayList<>();
        LruSizeCache<String, String> cache = new LruSizeCache<String, String>(10) {
            @Override protected int getSize(String item) {
                return item.length();
            }

            @Override protected void onItemEvicted(String key, String value) {
                evicted.add(key);
            }
        };
        cache.put("a", "aaaa");
        cache.put("b", "bbbb");
        cache.get("a");
        // Reading a made it the more recent entry. Adding c (size 3) to the current 8 exceeds 10,
        // so b is evicted and 4 + 3 = 7 remain.
        cache.put("c", "ccc");
        assertEquals(Arrays.asList("b"), evicted);
        assertNull(cache.get("b"));
        assertEquals(7, cache.getCurrentSize());

        // A value of size 10, the whole limit, is reported as evicted at once while a and c stay,
        // and put returns null.
        assertNull(cache.put("big", "0123456789"));
        assertEquals(Arrays.asList("b", "big"), evicted);
        cache.clear();
        assertEquals(0, cache.getCurrentSize());
    }

    @Test
    public void pooledStreamRecordsErrorsAndIsReused() {
        PooledInputStream failing = PooledInputStream.obtain(new InputStream() {
            @Override public int read() throws IOException {
                throw new IOException("broken");
            }
        });
        // A read that throws returns -1 and keeps the exception for getException() instead of
        // rethrowing it.
        assertEquals(-1, failing.read());
        assertEquals("broken", failing.getException().getMessage());
        failing.recycle();

        PooledInputStream reused = PooledInputStream.obtain(new ByteArrayInputStream(new byte[] {7}));
        // obtain() after recycle() returns the same object, with its stored error cleared.
        assertSame(failing, reused);
        assertNull(reused.getException());
        assertEquals(7, reused.read());
        reused.recycle();
    }

    @Test
    public void limitedStreamStopsAtTheMarkUntilReset() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6}));
        in.mark(3);
        byte[] buffer = new byte[6];
        // With a mark limit of 3, two bytes are read and skip(5) is cut to the one byte that
        // remains. Reads and skips then return -1 until reset() lifts the limit.
        assertEquals(2, in.read(buffer, 0, 2));
        assertEquals(1, in.skip(5));
        assertEquals(-1, in.read());
        assertEquals(-1, in.skip(1));
        in.reset();
        assertEquals(6, in.read(buffer, 0, 6));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, buffer);
    }
}
