/*
 * An InputStream that forwards to a wrapped stream but catches IOExceptions from read and skip. It
 * stores the exception and returns -1, or 0 for skip. obtain takes an instance from a shared
 * static queue, or makes one, and attaches the stream. recycle detaches the stream, clears the
 * exception and puts the instance back in the queue. Callers check getException after reading and
 * must not touch an instance once it is recycled.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * 可读取byte[]的pooled InputStream
 * <br>
 * 如遇到IOException异常需要手动检测getException()返回结果是否null
 * 使用完后需调用recycle()
 * 
 *
 */
public class PooledInputStream extends InputStream {
	
	private static final Queue<PooledInputStream> pool = Util.createQueue(0);
	public static PooledInputStream obtain(InputStream inputStream){
		PooledInputStream pooledInputStream;
		// Threads share the queue, so each poll and offer locks on it.
		synchronized(pool){
			pooledInputStream = pool.poll();
		}
		if(pooledInputStream == null)
			pooledInputStream = new PooledInputStream();
		pooledInputStream.setStream(inputStream);
		return pooledInputStream;
	}
	
	
	private InputStream stream;
	private IOException exception;
	
	PooledInputStream(){
	}
	
    @Override
	public int available() throws IOException {
		return stream.available();
	}

	void setStream(InputStream stream) {
		this.stream = stream;
	}


	@Override
	public void close() throws IOException {
		stream.close();
	}

	/**
	 * exception==null 表示读取正常
	 * @return IOException, 可为null
	 */
	public IOException getException() {
		return exception;
	}

	public void recycle() {
		exception = null;
		stream = null;
		synchronized(pool){
			pool.offer(this);
		}
	}


	@Override
	public void mark(int readlimit) {
		stream.mark(readlimit);
	}


	@Override
	public boolean markSupported() {
		return stream.markSupported();
	}


	@Override
	public int read(byte[] buffer) {
		int read;
		try {
			read = stream.read(buffer);
		} catch (IOException e) {
			// The exception stays until recycle, so getException still shows an earlier failure
			// even after later reads succeed.
			exception = e;
			read = -1;
		}
		return read;
	}

	@Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
    	int read;
		try {
			read = stream.read(buffer, byteOffset, byteCount);
		} catch (IOException e) {
			exception = e;
			read = -1;
		}
		return read;
    }
	
	@Override
	public int read() {
		int read;
		try {
			read = stream.read();
		} catch (IOException e) {
			exception = e;
			read = -1;
		}
		return read;
	}

	@Override
	public synchronized void reset() throws IOException {
		stream.reset();
	}

	@Override
	public long skip(long byteCount) {
		long skip;
		try {
			skip = stream.skip(byteCount);
		} catch (IOException e) {
			exception = e;
			// A failure counts as 0 bytes skipped here, not -1.
			skip = 0;
		}
		return skip;
	}

}
