package app.model;

/**
 * Holds only content_time, which stays 0 until set.
 */
public class ContentTimestamp {
    long content_time;

    public long getContent_time() {
        return content_time;
    }

    public void setContent_time(long content_time) {
        this.content_time = content_time;
    }
}
