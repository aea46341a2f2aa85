/*
 * Form screen for posting a banter. onCreate looks up the views, wires the text watcher, the
 * picture chooser, and the back and post buttons, and reads the club names once to fill the rival
 * spinner. post checks the text and the selection, locks the inputs and stamps postTime. It then
 * either uploads the picked picture, with ImageUploadListener carrying on from there, or builds a
 * text post map and calls postToFeed at once. postToFeed creates a new feed document; after that
 * write succeeds, two PostSuccessListeners get the two clubs' banter references, and a lambda
 * records the feed id for the author and hands off to PostResetListener. clubs, imageUri and
 * postTime are the state these asynchronous steps share.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;

import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.SquareImageView;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts a banter against a rival club: a text, optionally with a picture that is uploaded to
 * Storage first. The post goes to Firestore feed/<id> (waiting for review), its time under both
 * clubs' banters/<club>/<id>, and user_banters/<uid>/MY_BANTERS for the profile; then the form
 * is reset and the review notice shown.
 */
public class CreateBantersActivity extends AppCompatActivity {

    /**
     * onActivityResult checks this code to tell the picture chooser's result apart from any other
     * result.
     */
    static final int PICK_IMAGE_REQUEST = 1;

    Context context;
    Spinner spn_against_club;
    EditText et_status_text;
    SquareImageView siv_content_image;
    RelativeLayout rl_add_image;
    RelativeLayout rl_btn_press;
    RelativeLayout rl_back;
    TextView tv_btn_text;
    TextView tv_title_text;
    MKLoader mk_create_post_loader;

    /**
     * Filled by ClubNamesListener and kept whole; only the spinner's copy drops the user's own
     * club.
     */
    final List<String> clubs = new ArrayList<>();
    /** The picked picture, or null for a text banter. */
    Uri imageUri;
    /** The time of the post being saved, also the name of its picture. */
    long postTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_banters);
        context = this;

        spn_against_club = findViewById(R.id.spn_against_club);
        et_status_text = findViewById(R.id.et_status_text);
        siv_content_image = findViewById(R.id.siv_content_image);
        rl_add_image = findViewById(R.id.rl_add_image);
        rl_btn_press = findViewById(R.id.rl_btn_press);
        rl_back = findViewById(R.id.rl_back);
        tv_btn_text = findViewById(R.id.tv_btn_text);
        tv_title_text = findViewById(R.id.tv_title_text);
        mk_create_post_loader = findViewById(R.id.mk_create_post_loader);
        mk_create_post_loader.setVisibility(View.GONE);

        tv_title_text.setText(R.string.app_name);
        et_status_text.addTextChangedListener(new StatusTextWatcher(this));
        rl_add_image.setOnClickListener(v -> startActivityForResult(Intent.createChooser(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "Select File"), PICK_IMAGE_REQUEST));
        rl_back.setOnClickListener(v -> onBackPressed());
        rl_btn_press.setOnClickListener(v -> post());

        // The club names are the child keys of select_club, read once.
        FirebaseDatabase.getInstance().getReference().child("select_club").addListenerForSingleValueEvent(new ClubNamesListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started, so leaving this screen always
        // opens it, whatever sits below in the back stack.
        startActivity(new Intent(context, MainActivity.class));
    }

    /** The rival clubs: every club but the user's own. */
    final void populateClubSpinner(List<String> clubs) {
        List<String> rivals = new ArrayList<>(clubs);
        // removeAll with a singleton removes every entry equal to the user's club. If the session
        // club is null, only null entries are removed, so every club stays in the list.
        rivals.removeAll(Collections.singleton(UserSession.getInstance(context).getUserClub()));
        spn_against_club.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, rivals));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guard skips cancelled picks, other request codes and results without a URI, so
        // imageUri keeps any earlier pick in those cases.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            Glide.with(getApplicationContext()).load(imageUri).into(siv_content_image);
            siv_content_image.setVisibility(View.VISIBLE);
            rl_add_image.setVisibility(View.GONE);
        }
    }

    private void post() {
        // Trimming makes whitespace-only text count as empty, and the trimmed text is what gets
        // posted.
        String text = et_status_text.getText().toString().trim();
        if (text.isEmpty()) {
            et_status_text.setError(getString(R.string.required_field));
            return;
        }
        // The selection is null until ClubNamesListener has filled the spinner, or when the user's
        // club is the only one; in that case the tap does nothing, with no message.
        if (spn_against_club.getSelectedItem() == null) {
            return;
        }
        // Inputs are locked before any asynchronous work so a second tap cannot start another
        // post; enableInputs is what unlocks them.
        disableInputs();
        mk_create_post_loader.setVisibility(View.VISIBLE);
        // postTime is the post's content_time, the Storage name of its picture and the id of the
        // author's own-banter document.
        postTime = System.currentTimeMillis();
        String fileName = String.valueOf(postTime);
        if (imageUri != null) {
            // The picture goes to banters/<postTime>.jpg, and ImageUploadListener receives the
            // reference and fileName to carry on.
            StorageReference imageRef = FirebaseStorage.getInstance().getReference().child("banters").child(fileName + ".jpg");
            imageRef.putFile(imageUri)
                    .addOnSuccessListener(new ImageUploadListener(this, imageRef, fileName))
                    .addOnFailureListener(new ImageUploadFailureListener(this));
        } else {
            UserSession session = UserSession.getInstance(context);
            Map<String, Object> post = new HashMap<>();
            post.put("content_club_against", spn_against_club.getSelectedItem());
            post.put("content_club_for", session.getUserClub());
            post.put("content_owner_id", session.getUserId());
            post.put("content_time", postTime);
            post.put("content_title", text);
            post.put("content_type", "text");
            // The flag is stored as the string "false", not as a boolean.
            post.put("visibility_flag", "false");
            postToFeed(post, fileName, String.valueOf(spn_against_club.getSelectedItem()), session.getUserClub());
        }
    }

    /**
     * Writes the post to the feed; once it is there, its time under both clubs' banters and the
     * user's own-banters record.
     */
    final void postToFeed(Map<String, Object> post, String fileName, String againstClub, String forClub) {
        // document() with no path creates a reference with a fresh random id before anything is
        // written, so feedId is known in time to name both clubs' nodes and the own-banter record.
        DocumentReference feedDocument = FirebaseFirestore.getInstance().collection("feed").document();
        String feedId = feedDocument.getId();
        DatabaseReference banters = FirebaseDatabase.getInstance().getReference().child("banters");
        String text = String.valueOf(post.get("content_title"));
        String author = String.valueOf(post.get("content_owner_id"));
        // This is null for a text post, which has no content_image; saveTimestamp then puts a null
        // value, and Realtime Database stores no child for it.
        String imageUrl = (String) post.get("content_image");
        Map<String, Object> ownBanter = new HashMap<>();
        ownBanter.put("feed_id", feedId);
        // Success listeners added to the same task run on the main thread, in the order they were
        // added. None of them run if the feed write fails, and nothing here handles that failure,
        // so the inputs stay locked and the loader stays visible.
        feedDocument.set(post)
                .addOnSuccessListener(new PostSuccessListener(this, text, author, banters.child(againstClub).child(feedId), imageUrl))
                .addOnSuccessListener(new PostSuccessListener(this, text, author, banters.child(forClub).child(feedId), imageUrl))
                .addOnSuccessListener(aVoid -> {
                    // Clearing imageUri makes the next post from this form a text post unless a
                    // new picture is picked.
                    imageUri = null;
                    // The document is keyed by the post time under the author's id, and its body
                    // holds only the feed id.
                    FirebaseFirestore.getInstance().collection("user_banters").document(author)
                            .collection(AppConstants.MY_BANTERS).document(fileName).set(ownBanter)
                            .addOnSuccessListener(new PostResetListener(this));
                });
    }

    /** The post's time, with its text, author and picture, under a club's banters node. */
    final void saveTimestamp(String text, String author, DatabaseReference reference, String imageUrl) {
        Map<String, Object> timestamp = new HashMap<>();
        // This reads the field rather than a parameter. It relies on post() not running again
        // before earlier saves finish, which disableInputs ensures.
        timestamp.put("content_time", postTime);
        timestamp.put("content_title", text);
        timestamp.put("content_owner_id", author);
        timestamp.put("content_image", imageUrl);
        reference.setValue(timestamp);
    }

    private void disableInputs() {
        et_status_text.setEnabled(false);
        spn_against_club.setEnabled(false);
        // The picture button is locked too, so the picture cannot change while an upload is
        // running.
        rl_add_image.setEnabled(false);
        rl_btn_press.setEnabled(false);
    }

    final void enableInputs() {
        et_status_text.setEnabled(true);
        spn_against_club.setEnabled(true);
        rl_add_image.setEnabled(true);
        rl_btn_press.setEnabled(true);
    }

    final void showReviewNotice() {
        // The OK button only dismisses the dialog; nothing else follows from it.
        new AlertDialog.Builder(context)
                .setMessage(R.string.banter_review_notice)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
