/*
 * Bean with three string fields, empty by default, and two long timestamps that default to 0. The
 * underscores in the accessor names make the bean property names equal the field names, for
 * example getContent_id maps to content_id.
 */
package app.model;

public class CommentItem {
    String comment_owner_id="", user_comment="", content_id="";
    long content_time, last_updated_content_time;

    public String getComment_owner_id() {
        return comment_owner_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public long getContent_time() {
        return content_time;
    }

    public long getLast_updated_content_time() {
        return last_updated_content_time;
    }

    public String getUser_comment() {
        return user_comment;
    }

    public void setComment_owner_id(String comment_owner_id) {
        this.comment_owner_id = comment_owner_id;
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

    public void setUser_comment(String user_comment) {
        this.user_comment = user_comment;
    }
}
