/*
 * Robolectric tests of two club screens. AllClubBantersActivity lists clubs with fan counts.
 * SelectedClubBantersActivity lists one club's banters from database keys joined with Firestore
 * feed documents and counters. The @Before method signs in u1 as an Arsenal fan and grants storage
 * permissions. It then seeds a text banter f1 by u2 and a news item n1, indexed under Chelsea, and
 * f1 under Arsenal too. Tests cover rows, reactions, bookmarks, sharing, refresh, switching clubs,
 * and rows that stop updating once rebound or destroyed.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class ClubsTest extends BantersTestCase {

    @Before
    public void banters() {
        session("u1", "Sam", "Arsenal");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        dbSet("user_profile/u2", map("user_name", "Bob", "user_selected_club", "Chelsea"));
        fsSet("feed/f1", map("content_type", "text", "content_title", "Chelsea all day", "content_owner_id", "u2", "content_time", 1000L,
                "content_club_for", "Chelsea", "content_club_against", "Arsenal", "visibility_flag", "true"));
        fsSet("feed/n1", map("content_type", "news", "content_title", "Chelsea news", "content_owner_id", "admin", "content_time", 2000L,
                "content_link", "https://example.com/chelsea", "visibility_flag", "true"));
        // The keys under banters/<club> are the ids that club's feed lists. f1 is listed under
        // both clubs, so switching to Arsenal shows one row.
        dbSet("banters/Chelsea/f1/content_time", 1000L);
        dbSet("banters/Chelsea/n1/content_time", 2000L);
        dbSet("banters/Arsenal/f1/content_time", 1000L);
        dbSet("content_counter/f1", map("content_comment_counter", 2L));
        // Reaction counts are stored as strings; a like raises this one to 4 and a dislike returns
        // it to 3.
        dbSet("reaction_count/f1", map("like", "3"));
    }

    private SelectedClubBantersActivity club(String name) {
        SelectedClubBantersActivity activity = start(SelectedClubBantersActivity.class,
                new Intent(app(), SelectedClubBantersActivity.class).putExtra("USER_CLUB_BANTER", name));
        // Lays the feed out at once, so rows exist before a test asks for them.
        layout(activity.rv_selected_club_feed_cards);
        return activity;
    }

    private SelectedClubBantersActivity.FeedViewHolder card(SelectedClubBantersActivity activity, int position) {
        SelectedClubBantersActivity.FeedViewHolder holder = (SelectedClubBantersActivity.FeedViewHolder) row(activity.rv_selected_club_feed_cards, position);
        // The extra idle lets values loaded for the row reach its views before the test asserts on
        // them.
        idle();
        return holder;
    }

    @Test
    public void allClubsWithTheirFans() {
        dbSet("user_count/Chelsea/club_user_count", "4");
        AllClubBantersActivity activity = start(AllClubBantersActivity.class);
        layout(activity.rv_all_club_banters);
        assertEquals(7, activity.rv_all_club_banters.getAdapter().getItemCount());
        AllClubBantersActivity.AllClubBantersViewholder arsenal = (AllClubBantersActivity.AllClubBantersViewholder) row(activity.rv_all_club_banters, 0);
        AllClubBantersActivity.AllClubBantersViewholder chelsea = (AllClubBantersActivity.AllClubBantersViewholder) row(activity.rv_all_club_banters, 1);
        // Arsenal has no user_count entry, and its row shows 0.
        assertEquals("0", arsenal.tv_user_count.getText().toString());
        assertEquals("4", chelsea.tv_user_count.getText().toString());
        click(chelsea.cv_select_club);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectedClubBantersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Chelsea", next.getStringExtra("USER_CLUB_BANTER"));
        click(activity.rl_back);
        assertTrue(activity.isFinishing());

        RecyclerView.Adapter adapter = activity.rv_all_club_banters.getAdapter();
        // Rebinding the Arsenal holder to position 1 moves it to Chelsea. The Arsenal count
        // written next must not reach it, so it still shows Chelsea's 4.
        adapter.bindViewHolder(arsenal, 1);
        idle();
        dbSet("user_count/Arsenal/club_user_count", "2");
        assertEquals("4", arsenal.tv_user_count.getText().toString());
        destroy(activity);
        // After destroy(), a count change must not reach the old Chelsea row, and the adapter
        // reports no items.
        dbSet("user_count/Chelsea/club_user_count", "5");
        assertEquals("4", chelsea.tv_user_count.getText().toString());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void oneClubsBanters() {
        SelectedClubBantersActivity activity = club("Chelsea");
        assertEquals("Chelsea", activity.tv_title_text.getText().toString());
        assertEquals(2, activity.rv_selected_club_feed_cards.getAdapter().getItemCount());
        SelectedClubBantersActivity.FeedViewHolder banter = card(activity, 0);
        assertEquals("Chelsea all day", banter.tv_content_title.getText().toString());
        assertEquals("Bob", banter.tv_user_name.getText().toString());
        // The like text joins the reaction_count string with the like_text resource; the comment
        // text comes from content_counter.
        assertEquals("3 " + string(R.string.like_text), banter.tv_content_like_count.getText().toString());
        assertEquals("2 comment(s)", banter.tv_content_comments_count.getText().toString());
        assertEquals("Chelsea news", card(activity, 1).tv_content_title.getText().toString());

        ((RecyclerView.Adapter) activity.rv_selected_club_feed_cards.getAdapter()).bindViewHolder(banter, 1);
        idle();
        // Once the holder is rebound to the news item, f1's new counters must not reach it, so it
        // keeps showing 0 likes and 0 comments.
        dbSet("reaction_count/f1/like", "9");
        dbSet("content_counter/f1/content_comment_counter", 7L);
        assertEquals("0 " + string(R.string.like_text), banter.tv_content_like_count.getText().toString());
        assertEquals("0 comment(s)", banter.tv_content_comments_count.getText().toString());
    }

    @Test
    public void aBusyClubListsItsNewestFifty() {
        // These 50 plus f1 and n1 make 52 entries. Only 50 are listed, with n1, the largest
        // content_time, at index 49: the newest 50 in ascending order.
        for (int i = 1; i <= 50; i++) {
            dbSet("banters/Chelsea/old" + i + "/content_time", (long) i);
        }
        FirebaseRecyclerAdapter<?, ?> adapter = (FirebaseRecyclerAdapter<?, ?>) club("Chelsea").rv_selected_club_feed_cards.getAdapter();
        assertEquals(50, adapter.getItemCount());
        assertEquals("n1", adapter.getRef(49).getKey());
    }

    @Test
    public void refreshAndSwitchClub() throws Exception {
        SelectedClubBantersActivity activity = club("Chelsea");
        RecyclerView.Adapter first = activity.rv_selected_club_feed_cards.getAdapter();
        dbSet("banters/Chelsea/f2/content_time", 3000L);
        fsSet("feed/f2", map("content_type", "text", "content_title", "Another", "content_owner_id", "u2", "content_time", 3000L,
                "content_club_for", "Chelsea", "content_club_against", "Everton", "visibility_flag", "true"));
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, so it is
        // read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(activity.srl_feed);
        refresh.onRefresh();
        layout(activity.rv_selected_club_feed_cards);
        // Refresh installs a new adapter that includes f2, giving 3 rows. The first adapter has
        // stopped and reports 0.
        assertEquals(3, activity.rv_selected_club_feed_cards.getAdapter().getItemCount());
        assertEquals(0, first.getItemCount());

        // Row 0 is f1, whose against club is Arsenal. Tapping that image switches the screen to
        // Arsenal, where only f1 is listed.
        click(card(activity, 0).civ_against_club);
        layout(activity.rv_selected_club_feed_cards);
        assertEquals("Arsenal", activity.tv_title_text.getText().toString());
        assertEquals(1, activity.rv_selected_club_feed_cards.getAdapter().getItemCount());
        // Refreshing keeps the switched club, still with one row.
        refresh.onRefresh();
        layout(activity.rv_selected_club_feed_cards);
        assertEquals(1, activity.rv_selected_club_feed_cards.getAdapter().getItemCount());
        destroy(activity);
        assertEquals(0, activity.rv_selected_club_feed_cards.getAdapter().getItemCount());
    }

    @Test
    public void likeAndDislikeHere() {
        SelectedClubBantersActivity.FeedViewHolder banter = card(club("Chelsea"), 0);
        click(banter.ll_content_like);
        // A like stores u1's reaction under reaction_count/f1/u1 and raises the like text from 3
        // to 4. A second like only shows a toast.
        assertEquals("like", db("reaction_count/f1/u1"));
        assertEquals("4 " + string(R.string.like_text), banter.tv_content_like_count.getText().toString());
        click(banter.ll_content_like);
        assertEquals(string(R.string.already_like_text), toast());
        // Switching to dislike moves the counts: like back to 3 and dislike to 1.
        click(banter.ll_content_dislike);
        assertEquals("dislike", db("reaction_count/f1/u1"));
        assertEquals("3", db("reaction_count/f1/like"));
        assertEquals("1", db("reaction_count/f1/dislike"));
        click(banter.ll_content_dislike);
        assertEquals(string(R.string.already_dislike_text), toast());
    }

    @Test
    public void aGuestsBookmarkTapDoesNothing() {
        // putString with a null value removes user_id, so the bookmark tap must write nothing for
        // u1.
        session(null, "Sam", "Arsenal");
        click(card(club("Chelsea"), 0).ll_content_bookmark);
        assertNull(fs("user_banters/u1/my_bookmarks/1000"));
    }

    @Test
    public void bookmarkShareAndOpen() {
        SelectedClubBantersActivity activity = club("Chelsea");
        SelectedClubBantersActivity.FeedViewHolder banter = card(activity, 0);
        click(banter.ll_content_bookmark);
        // Bookmarks are keyed by the banter's content_time, 1000, and hold the feed id.
        assertEquals("f1", fs("user_banters/u1/my_bookmarks/1000").get("feed_id"));

        click(banter.ll_content_share);
        // A banter's share count goes to the Realtime Database, while a news item's goes to its
        // Firestore document.
        assertEquals(1L, db("content_counter/f1/content_share_counter"));
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps a send intent whose stream URI uses the app's FileProvider authority.
        assertEquals("com.alnolia.bantersapp.provider", stream.getAuthority());

        SelectedClubBantersActivity.FeedViewHolder news = card(activity, 1);
        click(news.ll_news_share);
        assertEquals(1L, fs("feed/n1").get("content_share_counter"));
        click(news.cv_feed_cards);
        // Tapping a news card opens its content_link.
        assertEquals("https://example.com/chelsea", shadowOf(app()).getNextStartedActivity().getDataString());

        // Fetched again because row() scrolled to position 1, so position 0 may have a different
        // holder.
        banter = card(activity, 0);
        click(banter.ll_content_comment);
        assertEquals("f1", shadowOf(app()).getNextStartedActivity().getStringExtra("FEED_ID"));
        // Tapping the author's name opens UserHistoryActivity with the owner id.
        click(banter.tv_user_name);
        Intent history = shadowOf(app()).getNextStartedActivity();
        assertEquals(UserHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("u2", history.getStringExtra("USER_ID"));
    }
}
