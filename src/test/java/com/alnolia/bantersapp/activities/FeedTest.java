/*
 * Robolectric tests for the feed list in MainActivity. @Before seeds four feed documents with
 * times 1000 to 4000: a text banter f1 by u2 with counters and a like count, an image banter f2 by
 * u1, a news item f3 with its own share counter, and f4, whose visibility_flag is false. main()
 * grants storage permissions, starts the activity and lays out the list, and card() returns the
 * bound holder at a position. Tests click parts of the cards and check the counts shown, the
 * database and document paths written, and the intents started.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

public class FeedTest extends BantersTestCase {

    /**
     * Base64 text used as u2's picture; only its presence and its reuse as encodedImage are
     * checked.
     */
    private static final String PIC = Base64.encodeToString(new byte[] {1, 2, 3}, Base64.DEFAULT);

    @Before
    public void feed() {
        session("u1", "Sam", "Arsenal");
        dbSet("user_profile/u1", map("user_name", "Sam", "user_selected_club", "Arsenal"));
        dbSet("user_profile/u2", map("user_name", "Bob", "user_selected_club", "Chelsea", "pic_type", "BASE64", "user_pic", PIC));
        fsSet("feed/f1", map("content_type", "text", "content_title", "Chelsea all day", "content_owner_id", "u2", "content_time", 1000L,
                "content_club_for", "Chelsea", "content_club_against", "Arsenal", "visibility_flag", "true"));
        fsSet("feed/f2", map("content_type", "image", "content_title", "Look", "content_owner_id", "u1", "content_time", 2000L,
                "content_image", "file:///nowhere.png", "content_club_for", "Arsenal", "content_club_against", "Chelsea", "visibility_flag", "true"));
        fsSet("feed/f3", map("content_type", "news", "content_title", "Transfer news", "content_time", 3000L,
                "content_link", "https://example.com/news", "content_share_counter", 4L, "visibility_flag", "true"));
        fsSet("feed/f4", map("content_type", "text", "content_title", "In review", "content_owner_id", "u1", "content_time", 4000L,
                "content_club_for", "Arsenal", "content_club_against", "Everton", "visibility_flag", "false"));
        // f1's counters and like count live outside the feed document; likes are stored as strings
        // and counters as longs.
        dbSet("content_counter/f1", map("content_comment_counter", 2L, "content_share_counter", 1L));
        dbSet("reaction_count/f1", map("like", "3"));
    }

    private MainActivity main() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = start(MainActivity.class);
        layout(activity.rv_feed_cards);
        return activity;
    }

    private MainActivity.FeedCardViewHolder card(MainActivity activity, int position) {
        return (MainActivity.FeedCardViewHolder) row(activity.rv_feed_cards, position);
    }

    @Test
    public void seeTheFeedNewestFirst() {
        MainActivity activity = main();
        // Newest first by content_time: f4 (4000) at 0, f3 at 1, f2 at 2 and f1 at 3; f4 is
        // counted, but its card is hidden because visibility_flag is false.
        assertEquals(4, activity.rv_feed_cards.getAdapter().getItemCount());
        assertEquals(View.GONE, card(activity, 0).cv_feed_cards.getVisibility());
        MainActivity.FeedCardViewHolder news = card(activity, 1);
        // News cards show the share counter from their own document and no profile picture.
        assertEquals("4 share(s)", news.tv_content_share_count.getText().toString());
        assertTrue(news.tv_content_share_count.isShown());
        assertEquals(View.GONE, news.ll_profile_pic.getVisibility());
        assertEquals(View.VISIBLE, card(activity, 2).siv_content_image.getVisibility());
        MainActivity.FeedCardViewHolder text = card(activity, 3);
        assertEquals("Bob", text.tv_user_name.getText().toString());
        assertEquals("Chelsea all day", text.tv_content_title.getText().toString());
        // f1's like string "3" is shown, the absent dislike count shows 0, and the comment and
        // share counts come from content_counter/f1.
        assertEquals("3 " + string(R.string.like_text), text.tv_content_like_count.getText().toString());
        assertEquals("0 " + string(R.string.dislike_text), text.tv_content_dislike_count.getText().toString());
        assertEquals("2 comment(s)", text.tv_content_comments_count.getText().toString());
        assertEquals("1 share(s)", text.tv_content_share_count.getText().toString());
        assertEquals(PIC, text.encodedImage);
        assertNotNull(text.civ_profile_pic.getDrawable());
        // The device token is stored as a value in a map under u1's registration_token.
        Map<?, ?> tokens = (Map<?, ?>) db("user_profile/u1/registration_token");
        assertEquals(FirebaseInstanceId.getInstance().getToken(), tokens.values().iterator().next());

        ((RecyclerView.Adapter) activity.rv_feed_cards.getAdapter()).bindViewHolder(text, 2);
        // The text holder was just rebound to position 2 (f2, which has no counters); later writes
        // to f1's counts must not reach it, so it keeps f2's zero values.
        dbSet("reaction_count/f1/like", "9");
        dbSet("content_counter/f1/content_comment_counter", 7L);
        assertEquals("0 " + string(R.string.like_text), text.tv_content_like_count.getText().toString());
        assertEquals("0 comment(s)", text.tv_content_comments_count.getText().toString());

        // After destroy, notification writes no longer change the icon, which keeps the grey
        // drawable.
        destroy(activity);
        dbSet("user_notification/u1/f1", map("content_type", "comment"));
        assertEquals(R.drawable.notification_grey, shadowOf(activity.iv_notifications.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullToRefreshReloadsTheFeed() {
        MainActivity activity = main();
        fsSet("feed/f5", map("content_type", "text", "content_title", "Fresh", "content_owner_id", "u2", "content_time", 5000L, "visibility_flag", "true"));
        // A refresh through SwipeRefreshListener reloads the feed; f5 at 5000 is now newest and
        // takes position 0.
        new SwipeRefreshListener(activity).onRefresh();
        layout(activity.rv_feed_cards);
        assertEquals(5, activity.rv_feed_cards.getAdapter().getItemCount());
        assertEquals("Fresh", card(activity, 0).tv_content_title.getText().toString());
    }

    @Test
    public void likeAndDislikeMoveTheCounts() {
        MainActivity.FeedCardViewHolder text = card(main(), 3);
        // The first like records u1's reaction and raises the like string from "3" to "4"; a
        // second like is refused with a toast and leaves it at "4".
        click(text.ll_content_like);
        assertEquals("like", db("reaction_count/f1/u1"));
        assertEquals("4 " + string(R.string.like_text), text.tv_content_like_count.getText().toString());
        click(text.ll_content_like);
        assertEquals(string(R.string.already_like_text), toast());
        assertEquals("4", db("reaction_count/f1/like"));

        // Switching to dislike moves the counts: like drops back to "3" and dislike rises to "1";
        // a repeat dislike is refused.
        click(text.ll_content_dislike);
        assertEquals("dislike", db("reaction_count/f1/u1"));
        assertEquals("3", db("reaction_count/f1/like"));
        assertEquals("1 " + string(R.string.dislike_text), text.tv_content_dislike_count.getText().toString());
        click(text.ll_content_dislike);
        assertEquals(string(R.string.already_dislike_text), toast());

        // Switching back restores like to "4" and drops dislike to "0".
        click(text.ll_content_like);
        assertEquals("4", db("reaction_count/f1/like"));
        assertEquals("0", db("reaction_count/f1/dislike"));
    }

    @Test
    public void bookmarkAndUnbookmark() {
        MainActivity activity = main();
        MainActivity.FeedCardViewHolder text = card(activity, 3);
        // The bookmark document id is the feed's content_time (1000 for f1) and holds feed_id; the
        // label takes the title colour, then returns to the icon colour on removal.
        click(text.ll_content_bookmark);
        assertEquals("f1", fs("user_banters/u1/my_bookmarks/1000").get("feed_id"));
        assertEquals(activity.getResources().getColor(R.color.theme_title_color), text.tv_content_bookmark.getCurrentTextColor());
        click(text.ll_content_bookmark);
        assertNull(fs("user_banters/u1/my_bookmarks/1000"));
        assertEquals(activity.getResources().getColor(R.color.feed_icons), text.tv_content_bookmark.getCurrentTextColor());
    }

    /**
     * Checks that the last started intent is a chooser wrapping ACTION_SEND whose stream is a
     * content URI from the app's own provider authority.
     */
    private void assertSharedScreenshot(MainActivity activity) {
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alnolia.bantersapp.provider", stream.getAuthority());
    }

    @Test
    public void shareABanterAndANewsItem() {
        MainActivity activity = main();
        // Sharing f1 raises content_counter/f1 from 1 to 2, while sharing the news item f3 raises
        // the counter in the feed document itself from 4 to 5.
        click(card(activity, 3).ll_content_share);
        assertEquals(2L, db("content_counter/f1/content_share_counter"));
        assertSharedScreenshot(activity);

        click(card(activity, 1).ll_news_share);
        assertEquals(5L, fs("feed/f3").get("content_share_counter"));
        assertSharedScreenshot(activity);
    }

    @Test
    public void openCommentsLinksHistoryAndClubs() {
        MainActivity activity = main();
        MainActivity.FeedCardViewHolder text = card(activity, 3);
        // Tapping a banter card or its comment button opens the comments for that feed.
        click(text.cv_feed_cards);
        Intent comments = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(BanterCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("f1", comments.getStringExtra("FEED_ID"));
        click(text.ll_content_comment);
        assertEquals("f1", shadowOf(activity.getApplication()).getNextStartedActivity().getStringExtra("FEED_ID"));

        // Tapping a news card opens its content_link as the intent data, recorded on the
        // activity's shadow rather than the application's.
        click(card(activity, 1).cv_feed_cards);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/news", link.getDataString());

        // The owner's name opens UserHistoryActivity with both the id and the name.
        click(text.tv_user_name);
        Intent history = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(UserHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("u2", history.getStringExtra("USER_ID"));
        assertEquals("Bob", history.getStringExtra("USER_NAME"));

        // Confirms that the against-club badge is on screen before the click; f1's against club,
        // Arsenal, is passed as USER_CLUB_BANTER.
        assertTrue(text.civ_against_club.getGlobalVisibleRect(new Rect()));
        click(text.civ_against_club);
        Intent club = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SelectedClubBantersActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("Arsenal", club.getStringExtra("USER_CLUB_BANTER"));
    }

    @Test
    public void notificationsIconFollowsTheNotifications() {
        MainActivity activity = main();
        // The icon is grey with no notifications, and a write under user_notification/u1 switches
        // it to red while the screen is open.
        assertEquals(R.drawable.notification_grey, shadowOf(activity.iv_notifications.getDrawable()).getCreatedFromResId());
        dbSet("user_notification/u1/f1", map("content_type", "comment"));
        assertEquals(R.drawable.notifications_red, shadowOf(activity.iv_notifications.getDrawable()).getCreatedFromResId());
        click(activity.rl_notifications);
        assertEquals(UserNotifications.class.getName(), nextScreen(activity));
    }

    @Test
    public void promotionalButtonShowsAndOpensItsLink() {
        MainActivity activity = main();
        assertEquals(View.VISIBLE, activity.tv_spcl_events.getVisibility());
        assertEquals("Match day", activity.tv_spcl_events.getText().toString());
        click(activity.tv_spcl_events);
        assertEquals("https://example.com/match-day", shadowOf(activity).getNextStartedActivity().getDataString());
        // Clearing promotional_button hides the button, so the screen follows that node while it
        // is open.
        dbSet("static_text/1/promotional_button", null);
        assertEquals(View.GONE, activity.tv_spcl_events.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = main();
        // The first back press only shows the exit toast, and a second press right after it
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(string(R.string.clickBackToExit), toast());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
