/*
 * Robolectric tests for the banter comments screen and the reply screen, driven through helpers
 * inherited from BantersTestCase. The @Before method seeds a signed-in user u1 and a second user
 * u2. It also seeds one visible text banter f1 owned by u2, two comments on it (c1 by u2, and c2
 * by u1 with a later update time), a reply counter of 3 for c1, and one reply r1 by u1. Each test
 * starts BanterCommentsActivity with FEED_ID f1, or ReplyCommentActivity with FEED_ID f1 and
 * COMMENT_ID c1. It lays out the list so rows are bound, clicks or types into views, and then
 * checks both the views and the data paths the screens write.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

public class CommentsTest extends BantersTestCase {

    /**
     * Non-empty Base64 text stored as u1's picture with pic_type BASE64; the tests only check that
     * some drawable results, never its content.
     */
    private static final String PIC = Base64.encodeToString(new byte[] {1, 2, 3}, Base64.DEFAULT);

    @Before
    public void banterWithComments() {
        // Signs in u1 as Sam supporting Arsenal, so u1 is the owner used for every edit-visibility
        // and notification check below.
        session("u1", "Sam", "Arsenal");
        dbSet("user_profile/u1", map("user_name", "Sam", "user_selected_club", "Arsenal", "pic_type", "BASE64", "user_pic", PIC));
        dbSet("user_profile/u2", map("user_name", "Bob", "user_selected_club", "Chelsea"));
        fsSet("feed/f1", map("content_type", "text", "content_title", "Chelsea all day", "content_owner_id", "u2", "content_time", 1000L,
                "content_club_for", "Chelsea", "content_club_against", "Arsenal", "visibility_flag", "true"));
        // c1 has equal content_time and last_updated_content_time, so it reads as unedited; c2 was
        // updated 1000 ms after creation (1500000001000 to 1500000002000) and is shown with the
        // (edited) suffix.
        fsSet("user_comments/f1/comments/c1", map("comment_owner_id", "u2", "user_comment", "First", "content_time", 1500000000000L,
                "last_updated_content_time", 1500000000000L, "content_id", "c1"));
        fsSet("user_comments/f1/comments/c2", map("comment_owner_id", "u1", "user_comment", "Mine", "content_time", 1500000001000L,
                "last_updated_content_time", 1500000002000L, "content_id", "c2"));
        // The row for c1 takes its reply count from this counter, not from the number of reply
        // documents, so it shows 3 although only r1 exists.
        dbSet("reply_counter/f1/c1/content_reply_counter", 3L);
        fsSet("user_reply/f1/c1/r1", map("uid", "u1", "user_comment", "Agreed", "content_time", 1500000003000L,
                "last_updated_content_time", 1500000003000L, "content_id", "r1"));
    }

    /**
     * Starts the comments screen for f1 and forces a layout pass so rows are bound before
     * comment() looks them up.
     */
    private BanterCommentsActivity comments() {
        BanterCommentsActivity activity = start(BanterCommentsActivity.class,
                new Intent(app(), BanterCommentsActivity.class).putExtra("FEED_ID", "f1"));
        layout(activity.rv_banter_comments);
        return activity;
    }

    private BanterCommentsActivity.CommentsViewHolder comment(BanterCommentsActivity activity, int position) {
        return (BanterCommentsActivity.CommentsViewHolder) row(activity.rv_banter_comments, position);
    }

    /**
     * The two extras match the seeded paths user_comments/f1/comments/c1 and user_reply/f1/c1.
     */
    private ReplyCommentActivity replies() {
        ReplyCommentActivity activity = start(ReplyCommentActivity.class,
                new Intent(app(), ReplyCommentActivity.class).putExtra("FEED_ID", "f1").putExtra("COMMENT_ID", "c1"));
        layout(activity.rv_banter_reply_comments);
        return activity;
    }

    @Test
    public void readTheComments() {
        BanterCommentsActivity activity = comments();
        // The header shows the banter owner u2 (Bob) and the title; the list holds exactly c1 then
        // c2, oldest content_time first.
        assertEquals("Bob", activity.tv_user_name.getText().toString());
        assertEquals("Chelsea all day", activity.tv_banter_comments.getText().toString());
        assertNotNull(activity.civ_user_profile_pic.getDrawable());
        assertEquals(2, activity.rv_banter_comments.getAdapter().getItemCount());
        BanterCommentsActivity.CommentsViewHolder first = comment(activity, 0);
        assertEquals("Bob", first.tv_user_name.getText().toString());
        assertEquals("First", first.tv_user_comments.getText().toString());
        // Counter value 3 plus the reply label; c2 has no counter, so its row shows the bare
        // label.
        assertEquals("3 " + string(R.string.reply), first.tv_comment_reply.getText().toString());
        // The edit control appears only on rows owned by the signed-in u1.
        assertEquals(View.GONE, first.tv_edit_comment.getVisibility());
        BanterCommentsActivity.CommentsViewHolder mine = comment(activity, 1);
        assertEquals("Mine(edited)", mine.tv_user_comments.getText().toString());
        assertEquals(View.VISIBLE, mine.tv_edit_comment.getVisibility());
        assertEquals(string(R.string.reply), mine.tv_comment_reply.getText().toString());

        // Tapping a commenter's name opens UserHistoryActivity for that comment's owner.
        click(comment(activity, 0).tv_user_name);
        Intent history = shadowOf(app()).getNextStartedActivity();
        assertEquals(UserHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("u2", history.getStringExtra("USER_ID"));

        // Rebinds the c1 holder to position 1 (c2), then bumps c1's counter to 5: the holder must
        // keep c2's bare label, so c1's counter listener no longer writes into a rebound holder.
        activity.commentsAdapter.bindViewHolder(first, 1);
        dbSet("reply_counter/f1/c1/content_reply_counter", 5L);
        assertEquals(string(R.string.reply), first.tv_comment_reply.getText().toString());
        // Destroying the screen empties the adapter's list.
        destroy(activity);
        assertEquals(0, activity.commentsAdapter.getItemCount());
    }

    @Test
    public void brokenPicturesLeaveTheScreensWorking() {
        // Replaces both users' pictures with text that is not a usable image; the screens must
        // hide their progress spinners and stay usable rather than fail.
        dbSet("user_profile/u1/user_pic", "abcde");
        dbSet("user_profile/u2", map("user_name", "Bob", "pic_type", "BASE64", "user_pic", "abcde"));
        BanterCommentsActivity comments = comments();
        assertEquals(View.GONE, comments.pb_user_profile_pic_progress.getVisibility());
        assertEquals(View.GONE, comment(comments, 0).pb_profile_pic_progress.getVisibility());
        ReplyCommentActivity activity = replies();
        assertEquals(View.GONE, activity.pb_profile_pic_progress.getVisibility());
        // Clicking the header name still navigates after the broken picture load.
        click(activity.tv_user_name);
        assertEquals(UserHistoryActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void readTheWholeBanterInItsDialog() {
        BanterCommentsActivity activity = comments();
        // Opens the full-banter dialog, which repeats the banter title and owner name.
        click(activity.tv_read_banters);
        Dialog content = dialog();
        assertEquals("Chelsea all day", ((TextView) content.findViewById(R.id.tv_banter_comments)).getText().toString());
        assertEquals("Bob", ((TextView) content.findViewById(R.id.tv_user_name)).getText().toString());
        click(content.findViewById(R.id.tv_close_content_dialog));
        assertFalse(content.isShowing());

        // f9 has no seeded feed document, so the read-more click must leave no dialog showing.
        BanterCommentsActivity gone = start(BanterCommentsActivity.class, new Intent(app(), BanterCommentsActivity.class).putExtra("FEED_ID", "f9"));
        click(gone.tv_read_banters);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void postAComment() {
        BanterCommentsActivity activity = comments();
        // The post button is hidden while the input is empty and appears once text is typed.
        assertEquals(View.GONE, activity.tv_post_comment.getVisibility());
        activity.et_comment.setText("Never");
        assertEquals(View.VISIBLE, activity.tv_post_comment.getVisibility());
        click(activity.tv_post_comment);
        Map<String, Map<String, Object>> all = fsAll("user_comments/f1/comments");
        // Two seeded comments plus the new one; the new key is generated and unknown, so the
        // comment is found by its text.
        assertEquals(3, all.size());
        Map.Entry<String, Map<String, Object>> posted = null;
        for (Map.Entry<String, Map<String, Object>> e : all.entrySet()) {
            if ("Never".equals(e.getValue().get("user_comment"))) posted = e;
        }
        // The stored content_id must equal the document key, and the owner is the signed-in u1.
        assertEquals(posted.getKey(), posted.getValue().get("content_id"));
        assertEquals("u1", posted.getValue().get("comment_owner_id"));
        // No counter was seeded, so the first post makes content_comment_counter 1.
        assertEquals(1L, db("content_counter/f1/content_comment_counter"));
        // The banter owner u2 is notified under the feed id, with type comment and the poster's
        // name.
        Map<?, ?> notification = (Map<?, ?>) db("user_notification/u2/f1");
        assertEquals("comment", notification.get("content_type"));
        assertEquals("Sam", notification.get("content_user_name"));
        // The input is cleared after a successful post.
        assertEquals("", activity.et_comment.getText().toString());
    }

    /** Seven earlier entries by id: the oldest, by u3, has the id that sorts last. */
    private void sevenEarlier(String collection, String owner) {
        // zzzz is u3's only entry, and its time 1400000000000 is older than every other; a3 to a7
        // belong to u1, with times just after the seeded entries.
        fsSet(collection + "/zzzz", map(owner, "u3", "user_comment", "Oldest", "content_time", 1400000000000L, "last_updated_content_time", 1400000000000L));
        for (int i = 3; i <= 7; i++) {
            fsSet(collection + "/a" + i, map(owner, "u1", "user_comment", "More", "content_time", 1500000009000L + i, "last_updated_content_time", 1500000009000L + i));
        }
    }

    @Test
    public void theLatestCommentersAndRepliersAreTold() {
        // u3's only comment is the oldest by time but the last by id, so the absent notification
        // shows that recipients are chosen by time, not by key order.
        sevenEarlier("user_comments/f1/comments", "comment_owner_id");
        BanterCommentsActivity activity = comments();
        activity.et_comment.setText("Never");
        click(activity.tv_post_comment);
        assertNull(db("user_notification/u3"));

        // The same check for the replies on c1, where the owner field is uid.
        sevenEarlier("user_reply/f1/c1", "uid");
        ReplyCommentActivity replies = replies();
        replies.et_comment.setText("Not really");
        click(replies.tv_post_comment);
        assertNull(db("user_notification/u3"));
    }

    @Test
    public void editOwnComment() {
        BanterCommentsActivity activity = comments();
        BanterCommentsActivity.CommentsViewHolder mine = comment(activity, 1);
        // Opening the edit box on u1's own row hides the page's main comment box and prefills the
        // current text.
        click(mine.tv_edit_comment);
        assertEquals(View.VISIBLE, mine.ll_comment.getVisibility());
        assertEquals(View.GONE, activity.rl_comment_box.getVisibility());
        assertEquals("Mine", mine.et_edit_comment.getText().toString());
        // Closing the edit box restores the main comment box.
        click(mine.tv_close_edit_comment);
        assertEquals(View.GONE, mine.ll_comment.getVisibility());
        assertEquals(View.VISIBLE, activity.rl_comment_box.getVisibility());

        click(mine.tv_edit_comment);
        mine.et_edit_comment.setText("Mine, edited");
        click(mine.tv_edit_post_comment);
        // The previous text is archived under the comment id and its old
        // last_updated_content_time, 1500000002000.
        assertEquals("Mine", db("user_edited_comments/c2/1500000002000"));
        Map<String, Object> edited = fs("user_comments/f1/comments/c2");
        assertEquals("Mine, edited", edited.get("user_comment"));
        // The update time moves past the old value.
        assertTrue((Long) edited.get("last_updated_content_time") > 1500000002000L);
        // Editing sends no notification to the banter owner.
        assertNull(db("user_notification/u2"));
        // After posting, the row's edit controls are hidden again.
        assertEquals(View.GONE, comment(activity, 1).tv_close_edit_comment.getVisibility());
    }

    @Test
    public void readTheReplies() {
        BanterCommentsActivity comments = comments();
        // The reply link on c1's row opens the reply screen with COMMENT_ID c1.
        click(comment(comments, 0).ll_comment_reply);
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals("c1", open.getStringExtra("COMMENT_ID"));

        ReplyCommentActivity activity = replies();
        // The header shows the comment's owner and text, and commentText holds the same text.
        assertEquals("Bob", activity.tv_user_name.getText().toString());
        assertEquals("First", activity.tv_banter_comments_title.getText().toString());
        assertEquals("First", activity.commentText);
        assertNotNull(activity.civ_user_profile_pic.getDrawable());
        // Only r1 is listed, even though the counter says 3.
        assertEquals(1, activity.rv_banter_reply_comments.getAdapter().getItemCount());
        ReplyCommentActivity.ReplyViewHolder reply = (ReplyCommentActivity.ReplyViewHolder) row(activity.rv_banter_reply_comments, 0);
        // r1's owner u1 resolves to Sam with the Base64 picture, and the spinner is hidden once
        // the picture is set.
        assertEquals("Sam", reply.tv_user_name.getText().toString());
        assertEquals("Agreed", reply.tv_user_comments.getText().toString());
        assertNotNull(reply.civ_profile_pic.getDrawable());
        assertEquals(View.GONE, reply.pb_profile_pic_progress.getVisibility());
    }

    @Test
    public void postAReply() {
        ReplyCommentActivity activity = replies();
        assertEquals(View.GONE, activity.tv_post_comment.getVisibility());
        activity.et_comment.setText("Not really");
        assertEquals(View.VISIBLE, activity.tv_post_comment.getVisibility());
        click(activity.tv_post_comment);
        // Lays out again so the new reply's row is bound.
        layout(activity.rv_banter_reply_comments);
        assertEquals(2, fsAll("user_reply/f1/c1").size());
        // The seeded counter 3 is incremented to 4.
        assertEquals(4L, db("reply_counter/f1/c1/content_reply_counter"));
        // The comment owner u2 is notified under the comment id c1, with the comment text as the
        // title and the feed id f1.
        Map<?, ?> notification = (Map<?, ?>) db("user_notification/u2/c1");
        assertEquals("reply", notification.get("content_type"));
        assertEquals("First", notification.get("content_title"));
        assertEquals("f1", notification.get("content_feed_id"));
    }

    @Test
    public void editOwnReply() {
        ReplyCommentActivity activity = replies();
        ReplyCommentActivity.ReplyViewHolder reply = (ReplyCommentActivity.ReplyViewHolder) row(activity.rv_banter_reply_comments, 0);
        click(reply.tv_edit_comment);
        assertEquals(View.GONE, activity.rl_comment_box.getVisibility());
        // Clearing the edit text hides the post button, so an empty edit cannot be posted.
        reply.et_edit_comment.setText("");
        assertEquals(View.GONE, reply.tv_edit_post_comment.getVisibility());
        click(reply.tv_close_edit_comment);
        assertEquals(View.VISIBLE, activity.rl_comment_box.getVisibility());
        assertEquals(View.GONE, reply.ll_comment.getVisibility());

        click(reply.tv_edit_comment);
        reply.et_edit_comment.setText("Agreed, mostly");
        click(reply.tv_edit_post_comment);
        // The archive is keyed by the reply id r1 and its old update time 1500000003000; nothing
        // is archived under the parent c1, and u2 is not notified.
        assertEquals("Agreed", db("user_edited_comments/r1/1500000003000"));
        assertEquals("Agreed, mostly", fs("user_reply/f1/c1/r1").get("user_comment"));
        assertNull(db("user_edited_comments/c1"));
        assertNull(db("user_notification/u2"));
    }
}
