/*
 * Wraps a stream so that, after mark(n), at most n more bytes can be read or skipped before it
 * reports end of stream, and reset() rewinds the stream and lifts the cap. readLimit holds the
 * bytes still allowed. clampToLimit shrinks each request to that amount, and consumeLimit takes
 * off what was actually moved.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 提供可设限制byte数上限的inputstream
 * 
 *
 */
public class LimitedInputStream extends FilterInputStream {
	 /**
	  * Integer.MIN_VALUE means no cap, so a fresh stream passes every call straight through.
	  */
	 private int readLimit = Integer.MIN_VALUE;
	
    /**
     * Constructs a new {@code LimitedInputStream} on the {@code InputStream}
     * {@code in}.
     *
     * @param in the InputStream to read from.
     */
    public LimitedInputStream(final InputStream in) {
        super(in);
    }
    
    /**
     * Returns -1 when the cap is used up, the rest of the cap when the request is larger, and
     * otherwise the request as is: with cap 10, a request of 50 gives 10.
     */
    private long clampToLimit(long num){
    	if(readLimit == 0)
    		return -1;
    	else if(readLimit != Integer.MIN_VALUE && num > readLimit)
    		return readLimit;
    	else
    		return num;
    }
    
    private void consumeLimit(long num){
    	if(readLimit == Integer.MIN_VALUE)
    		return;
    	// -1 means end of stream, so nothing moved and the cap stays as it was.
    	if(num != -1)
    		readLimit = (int) (readLimit - num);
    }
    
    
    @Override
    public int available() throws IOException {
    	return readLimit == Integer.MIN_VALUE ? super.available() : Math.min(readLimit, super.available());
    }
    
    @Override
    public void mark(int readlimit) {
    	super.mark(readlimit);        
        // From here on, the caller's readlimit is also the byte cap.
        readLimit = readlimit;
    }
    
    /**
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() throws IOException {
    	if(clampToLimit(1) == -1)
    		return -1;
    	int read = super.read();
    	consumeLimit(1);
    	return read;
    }
    
	@Override
	public void reset() throws IOException {
		super.reset();
		// Goes back to no cap, so reads are free again until the next mark.
		readLimit = Integer.MIN_VALUE;
	}

    @Override
    public long skip(long byteCount) throws IOException {
        long l = clampToLimit(byteCount);
        if (l == -1) {
            return -1;
        }
        l = super.skip(l);
        consumeLimit(l);
        return l;
    }
    
    /**
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public int read(final byte[] buffer, final int byteOffset, final int byteCount) throws IOException {
    	// After mark(10), read(buf, 0, 50) asks the inner stream for only 10 bytes. If all 10
    	// come, the cap drops to 0 and the next read returns -1.
    	int limitedCount = (int) clampToLimit(byteCount);
    	if (limitedCount == -1)
            return -1;
    	
    	int read = super.read(buffer, byteOffset, limitedCount);
    	
    	consumeLimit(read);
    	return read;
    }

}
