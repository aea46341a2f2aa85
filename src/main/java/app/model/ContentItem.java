/*
 * Plain bean with nine string fields, four int counters and one long time. Each getter and setter
 * only reads or writes its own field, with no checks. The accessor names keep the underscores, so
 * the bean property names they give equal the field names: getContent_like_counter maps to
 * content_like_counter.
 */
package app.model;

public class ContentItem {
    /**
     * Every string starts empty, so a field that was never set reads "" and not null.
     */
    String content_club_against="", content_club_for="", content_image="", content_owner_id="", content_title="", content_type="", content_link="", pic_type="", visibility_flag="";
    /**
     * The counters start at 0 and are stored just as given. Nothing here keeps them non-negative
     * or in step with each other.
     */
    int content_comment_counter, content_dislike_counter, content_like_counter, content_share_counter;
    /**
     * Stored as a plain long with no unit conversion, and 0 until it is set.
     */
    long content_time;

    public String getContent_club_against() {
        return content_club_against;
    }

    public String getContent_club_for() {
        return content_club_for;
    }

    public int getContent_comment_counter() {
        return content_comment_counter;
    }

    public int getContent_dislike_counter() {
        return content_dislike_counter;
    }

    public String getContent_image() {
        return content_image;
    }

    public int getContent_like_counter() {
        return content_like_counter;
    }

    public String getContent_link() {
        return content_link;
    }

    public String getContent_owner_id() {
        return content_owner_id;
    }

    public int getContent_share_counter() {
        return content_share_counter;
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

    public String getPic_type() {
        return pic_type;
    }

    public String getVisibility_flag() {
        return visibility_flag;
    }

    public void setContent_club_against(String content_club_against) {
        this.content_club_against = content_club_against;
    }

    public void setContent_club_for(String content_club_for) {
        this.content_club_for = content_club_for;
    }

    /**
     * Replaces the count outright. Adding one means reading the value, adding to it and setting it
     * again.
     */
    public void setContent_comment_counter(int content_comment_counter) {
        this.content_comment_counter = content_comment_counter;
    }

    public void setContent_dislike_counter(int content_dislike_counter) {
        this.content_dislike_counter = content_dislike_counter;
    }

    public void setContent_image(String content_image) {
        this.content_image = content_image;
    }

    public void setContent_like_counter(int content_like_counter) {
        this.content_like_counter = content_like_counter;
    }

    public void setContent_link(String content_link) {
        this.content_link = content_link;
    }

    public void setContent_owner_id(String content_owner_id) {
        this.content_owner_id = content_owner_id;
    }

    public void setContent_share_counter(int content_share_counter) {
        this.content_share_counter = content_share_counter;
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

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public void setVisibility_flag(String visibility_flag) {
        this.visibility_flag = visibility_flag;
    }
}
