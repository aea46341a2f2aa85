/*
 * Notification bean with four strings and a long time. It is built either empty, for bean mapping,
 * or through the five-argument constructor. notificationToMap flattens it into a map with String
 * keys for writing.
 */
package app.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class ContentNotification {
    String content_type="", content_feed_id="", content_user_name="", content_title="";
    long content_time;

    /**
     * The public no-argument constructor lets the Firebase mapper create an instance and then fill
     * it through the setters.
     */
    public ContentNotification(){
    }

    public String getContent_feed_id() {
        return content_feed_id;
    }

    public long getContent_time() {
        return content_time;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getContent_user_name() {
        return content_user_name;
    }

    @Exclude
    public Map<String, Object> notificationToMap(){
        HashMap<String, Object> notification = new HashMap<>();
        notification.put("content_type", content_type);
        notification.put("content_feed_id", content_feed_id);
        notification.put("content_user_name", content_user_name);
        notification.put("content_title", content_title);
        // The long time is autoboxed to a Long in the map.
        notification.put("content_time", content_time);

        return notification;
    }

    public void setContent_feed_id(String content_feed_id) {
        this.content_feed_id = content_feed_id;
    }

    public void setContent_time(long content_time) {
        this.content_time = content_time;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setContent_user_name(String content_user_name) {
        this.content_user_name = content_user_name;
    }

    /**
     * Takes its arguments in the same order in which notificationToMap writes its keys.
     */
    public ContentNotification(String content_type, String content_feed_id, String content_user_name, String content_title, long content_time) {
        this.content_type = content_type;
        this.content_feed_id = content_feed_id;
        this.content_user_name = content_user_name;
        this.content_title = content_title;
        this.content_time = content_time;
    }
}
