/*
 * String keys for database nodes, document fields and Intent extras, so code that writes a value
 * and code that reads it agree on the spelling. Some values are shared: USER_NAME_KEY and
 * USER_NAME are both "user_name", so either works. USER_CLUB is "user_selected_club", which
 * differs from UserSession's "user_club", so the two keys cannot stand in for each other.
 */
package app.banters.core.util;

/**
 * Node names, field names and extras shared by the screens.
 */
public final class AppConstants {

    public static final String USER_ID_KEY = "user_id";
    public static final String USER_NAME_KEY = "user_name";
    public static final String USER_NAME = "user_name";
    public static final String USER_PIC = "user_pic";
    public static final String PIC_TYPE = "pic_type";
    public static final String PIC_TYPE_BASE64 = "BASE64";
    public static final String USER_CLUB = "user_selected_club";
    public static final String CLUB_HISTORY = "club_history";

    public static final String FEED_ID = "FEED_ID";
    public static final String CLUB_EXTRA = "USER_CLUB_BANTER";

    public static final String MY_BANTERS = "my_banters";
    public static final String BOOKMARKS_COLLECTION = "my_bookmarks";
    public static final String COMMENTS = "comments";
    public static final String COMMENT_COUNTER = "content_comment_counter";
    public static final String COMMENT_ORDER_FIELD = "content_time";
    public static final String COMMENT_OWNER_ID = "comment_owner_id";
    public static final String REPLY_OWNER_ID = "uid";
    public static final String SUPPORT_CHILD = "queries";

    public static final String FAQ_NODE = "faq";
    public static final String ABOUT_US_KEY = "about_us";
    public static final String SHARE_COUNT_KEY = "app_share_counter";
    public static final String UPDATE_INFO_KEY = "update_info";
    public static final String UPDATE_FLAG_KEY = "update_available";
    public static final String FORCE_UPDATE_KEY = "force_update";
    public static final String DOWNLOAD_LINK_KEY = "download_link";
    /**
     * Ends with a space so a version name can be appended directly.
     */
    public static final String VERSION_LABEL = "Version ";

    /**
     * The private constructor blocks instances; the class only holds constants.
     */
    private AppConstants() {
    }
}
