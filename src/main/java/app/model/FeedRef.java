package app.model;

/**
 * feed_id starts empty rather than null.
 */
public class FeedRef {
    String feed_id="";

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }
}
