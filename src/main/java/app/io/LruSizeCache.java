/*
 * Holds key-value pairs up to a total size and drops the least recently used first. The
 * LinkedHashMap keeps access order, so get and put move a key to the tail and the head is the
 * eldest. currentSize is the sum of getSize over the stored values, and trimToSize removes entries
 * from the head until the total fits. With the default getSize of 1, maxSize is simply an entry
 * count.
 */
package app.io;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于size的LRU缓存
 *
 * @param <T> 键类型
 * @param <Y> 值类型
 */
public class LruSizeCache<T, Y> {
	private final LinkedHashMap<T, Y> cache = new LinkedHashMap<T, Y>(100, 0.75f, true);
    private final int initialSize;
    private int currentSize = 0;
    private int maxSize;
    
    public LruSizeCache(int size){
    	this.initialSize = size;
    	this.maxSize = size;
    }
    
    public Y get(T key){
    	return cache.get(key);
    }
    
    public int getCurrentSize(){
    	return currentSize;
    }
    
    public Y remove(T key) {
        final Y value = cache.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }
    
    public void clear() {
        trimToSize(0);
    }
    
    public Y put(T key, Y item){
    	final int itemSize = getSize(item);
        // An item whose size reaches maxSize is not stored. It goes to onItemEvicted instead, and
        // any old value under the key stays.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        Y result = cache.put(key, item);
        if(item != null)
        	currentSize += getSize(item);
        // When a key is replaced, the old value's size comes off, so currentSize counts only the
        // values still held.
        if(result != null)
        	currentSize -= getSize(result);
        evictToMaxSize();
        return result;
    }
    
    private void evictToMaxSize() {
        trimToSize(maxSize);
    }
    
    protected void trimToSize(int size){
        Map.Entry<T, Y> last;
        while (currentSize > size) {
            // In access order, the first entry is the least recently used.
            last = cache.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            final T key = last.getKey();
            cache.remove(key);
            onItemEvicted(key, toRemove);
        }
    }
    
    /** 普通逐出时发起的动作 */
    protected void onItemEvicted(T key, Y value){    	
        // optional override
    }
    
    protected int getSize(Y item){
    	return 1;
    }
}
