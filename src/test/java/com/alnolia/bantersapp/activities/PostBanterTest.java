/*
 * Covers posting a banter from the main screen's create button. The text case checks that a post
 * is written to the feed and to per-club and per-user indexes. The picture case first fails
 * because the chosen file does not exist, then succeeds with a real file. open() signs in u1 of
 * Arsenal and starts CreateBantersActivity from the intent MainActivity fired. post() fills the
 * text, picks the first rival club, presses the button and returns the single feed id. Both tests
 * need the feed to be empty beforehand, because post() asserts exactly one entry.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class PostBanterTest extends BantersTestCase {

    /**
     * The activity is started from the very intent MainActivity launched, so the screen receives
     * exactly what the main screen sent. The visible-rect check makes sure the rival-club spinner
     * is really on screen.
     */
    private CreateBantersActivity open() {
        session("u1", "Sam", "Arsenal");
        MainActivity main = start(MainActivity.class);
        click(main.iv_create_banter);
        CreateBantersActivity activity = start(CreateBantersActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(activity.spn_against_club.getGlobalVisibleRect(new Rect()));
        return activity;
    }

    private String post(CreateBantersActivity activity, String text) {
        activity.et_status_text.setText(text);
        // Position 0 is the first rival in the spinner, Chelsea, which is why postATextBanter
        // expects Chelsea as content_club_against.
        activity.spn_against_club.setSelection(0);
        click(activity.rl_btn_press);
        Map<String, Map<String, Object>> feed = fsAll("feed");
        assertEquals(1, feed.size());
        return feed.keySet().iterator().next();
    }

    @Test
    public void postATextBanter() {
        CreateBantersActivity activity = open();
        assertEquals(6, activity.spn_against_club.getCount());
        assertEquals("Chelsea", activity.spn_against_club.getItemAtPosition(0));
        // Short text leaves the button with a background that is not a plain ColorDrawable. Longer
        // text swaps it for a ColorDrawable of the exact colour value asserted next.
        activity.et_status_text.setText("Short");
        assertTrue(activity.tv_btn_text.getBackground() != null && !(activity.tv_btn_text.getBackground() instanceof ColorDrawable));
        activity.et_status_text.setText("A long enough banter");
        assertEquals(0xFF2BB673, ((ColorDrawable) activity.tv_btn_text.getBackground()).getColor());

        String feedId = post(activity, "Chelsea will never win");
        Map<String, Object> banter = fs("feed/" + feedId);
        assertEquals("Chelsea will never win", banter.get("content_title"));
        assertEquals("text", banter.get("content_type"));
        // A new banter starts with visibility_flag set to the string false. It is indexed under
        // both clubs' banters nodes with the same content_time, and under the owner's my_banters
        // keyed by that time and pointing back at the feed id.
        assertEquals("false", banter.get("visibility_flag"));
        assertEquals("Arsenal", banter.get("content_club_for"));
        assertEquals("Chelsea", banter.get("content_club_against"));
        assertEquals("u1", banter.get("content_owner_id"));
        assertEquals(banter.get("content_time"), db("banters/Chelsea/" + feedId + "/content_time"));
        assertEquals(banter.get("content_time"), db("banters/Arsenal/" + feedId + "/content_time"));
        assertEquals(feedId, fs("user_banters/u1/my_banters/" + banter.get("content_time")).get("feed_id"));
        // After a post the field is cleared, the button is enabled again and a dialog shows the
        // review notice.
        assertEquals("", activity.et_status_text.getText().toString());
        assertTrue(activity.rl_btn_press.isEnabled());
        assertEquals(string(R.string.banter_review_notice), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(activity.rl_back);
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void postAPictureBanterAndFailAnUpload() throws Exception {
        CreateBantersActivity activity = open();
        click(activity.rl_add_image);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked URI points at a cache file that was never written. The post therefore fails
        // with the image-path toast, the text field stays editable and nothing reaches the feed.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app().getCacheDir(), "missing.png"))));
        assertEquals(View.VISIBLE, activity.siv_content_image.getVisibility());
        activity.et_status_text.setText("Look at this");
        click(activity.rl_btn_press);
        assertEquals(string(R.string.image_path_error), toast());
        assertTrue(activity.et_status_text.isEnabled());
        assertTrue(fsAll("feed").isEmpty());

        File picture = new File(app().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A few bytes are written only so that the file exists and can be read when the banter
            // is posted.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        click(activity.rl_add_image);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Map<String, Object> banter = fs("feed/" + post(activity, "Look at this"));
        assertEquals("image", banter.get("content_type"));
        // The image reference is built from content_time with a jpg extension, so a time T gives
        // /banters/T.jpg. content_image must resolve to a file on disk, and the preview must be
        // hidden again after the post.
        assertEquals("/banters/" + banter.get("content_time") + ".jpg", banter.get("content_image_ref"));
        assertTrue(new File(Uri.parse((String) banter.get("content_image")).getPath()).isFile());
        assertNotNull(db("banters/Chelsea"));
        assertEquals(View.GONE, activity.siv_content_image.getVisibility());
    }
}
