/*
 * Bean with a uid, comment text, a content id and two long timestamps that default to 0, each read
 * and written through a plain getter and setter.
 */
package app.model;

public class CommentRecord {
    /**
     * content_id has no initializer, so unlike uid and user_comment it reads as null until it is
     * set.
     */
    String uid="", user_comment="", content_id;
    long content_time, last_updated_content_time;

    public String getContent_id() {
        return content_id;
    }

    public long getContent_time() {
        return content_time;
    }

    public long getLast_updated_content_time() {
        return last_updated_content_time;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_comment() {
        return user_comment;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_time(long content_time) {
        this.content_time = content_time;
    }

    public void setLast_updated_content_time(long last_updated_content_time) {
        this.last_updated_content_time = last_updated_content_time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_comment(String user_comment) {
        this.user_comment = user_comment;
    }
}
