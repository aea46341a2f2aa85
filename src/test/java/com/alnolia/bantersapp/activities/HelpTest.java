/*
 * Drives the help screens against seeded test data: the help menu's links, the FAQ list, the
 * contact-us chat and the about page. Every test runs after signedIn has created a session for
 * user u1 with club Arsenal, so paths such as user_help_support/u1 match that id. The contact test
 * checks both directions of the chat. A query typed into the activity is written under that user's
 * queries node, and a reply written straight into the database shows up in the same list as an
 * incoming row.
 */
package com.alnolia.bantersapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnolia.bantersapp.BantersTestCase;
import com.alnolia.bantersapp.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

public class HelpTest extends BantersTestCase {

    /**
     * Runs before each test so every screen opens with a signed-in user. The id u1 and the name
     * and club given here are what contactUs later expects inside the stored query.
     */
    @Before
    public void signedIn() {
        session("u1", "Sam", "Arsenal");
    }

    /**
     * Reads the text of a child view in a list row; the cast throws if the id names a view that is
     * not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void helpMenu() {
        HelpSectionActivity activity = start(HelpSectionActivity.class);
        click(activity.tv_faqs);
        assertEquals(HelpActivity.class.getName(), nextScreen(activity));
        click(activity.tv_contact_us);
        assertEquals(HelpSupportActivity.class.getName(), nextScreen(activity));
        click(activity.rl_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faqFromTheSeedData() {
        HelpActivity activity = start(HelpActivity.class);
        // The list is laid out before its rows are read, so that row 0 has a bound view to
        // inspect.
        layout(activity.rv_help);
        assertEquals(2, activity.rv_help.getAdapter().getItemCount());
        View first = row(activity.rv_help, 0).itemView;
        assertEquals("How do I post a banter?", text(first, R.id.tv_help_question));
        assertTrue(text(first, R.id.tv_help_answer).startsWith("Tap the pen"));
        // After destroy the adapter is expected to report zero rows, so the activity must drop the
        // FAQ entries when it goes away.
        destroy(activity);
        assertEquals(0, activity.rv_help.getAdapter().getItemCount());
    }

    @Test
    public void contactUs() {
        HelpSupportActivity activity = start(HelpSupportActivity.class);
        // With no queries yet, the empty-state view shows and the send button is hidden. The
        // button appears only while the query field holds text and hides again once the field is
        // cleared.
        assertEquals(View.VISIBLE, activity.rl_no_data.getVisibility());
        assertEquals(View.GONE, activity.tv_post_query.getVisibility());
        activity.et_user_query.setText("x");
        assertEquals(View.VISIBLE, activity.tv_post_query.getVisibility());
        activity.et_user_query.setText("");
        assertEquals(View.GONE, activity.tv_post_query.getVisibility());
        // Even when clicked while hidden, an empty query is refused with the required-field error,
        // and nothing is stored: the later size check expects exactly one message.
        click(activity.tv_post_query);
        assertEquals(string(R.string.required_field), String.valueOf(activity.et_user_query.getError()));

        activity.et_user_query.setText("Where is my banter?");
        click(activity.tv_post_query);
        Map<?, ?> messages = (Map<?, ?>) db("user_help_support/u1/queries");
        assertEquals(1, messages.size());
        Map<?, ?> message = (Map<?, ?>) messages.values().iterator().next();
        assertEquals("Where is my banter?", message.get("msg"));
        assertEquals("user", message.get("posted_by"));
        // The stored time is a string holding a positive number. The detail strings must carry the
        // session's name and club and the text 1.0 from the device details.
        assertTrue(Long.parseLong((String) message.get("time")) > 0);
        assertTrue(((String) message.get("userDetails")).contains("Sam"));
        assertTrue(((String) message.get("userDetails")).contains("Arsenal"));
        assertTrue(((String) message.get("appDeviceDetails")).contains("1.0"));
        assertEquals("", activity.et_user_query.getText().toString());

        // A reply with posted_by set to support is written directly into the database. The list
        // must pick it up without any user action: the empty view hides, the user's own message
        // stays first and the reply comes second showing only the incoming card.
        dbSet("user_help_support/u1/queries/zzz", map("msg", "It is in review", "posted_by", "support", "time", "1600000000000"));
        RecyclerView list = activity.rv_user_query_support;
        layout(list);
        assertEquals(View.GONE, activity.rl_no_data.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View outgoing = row(list, 0).itemView;
        assertEquals(View.VISIBLE, outgoing.findViewById(R.id.outgoing_card).getVisibility());
        assertEquals("Where is my banter?", text(outgoing, R.id.outgoing_text));
        View incoming = row(list, 1).itemView;
        assertEquals(View.VISIBLE, incoming.findViewById(R.id.incomming_card).getVisibility());
        assertEquals(View.GONE, incoming.findViewById(R.id.outgoing_card).getVisibility());
        assertEquals("It is in review", text(incoming, R.id.incomming_text));
    }

    @Test
    public void aboutUs() {
        AboutUsActivity activity = start(AboutUsActivity.class);
        assertTrue(activity.tv_about_us.getText().toString().startsWith("Banters is where football fans meet"));
        // The about text must come from the seeded content, and the loader must be hidden once
        // that text has arrived.
        assertEquals(View.GONE, activity.mk_loader_about_us.getVisibility());
    }
}
