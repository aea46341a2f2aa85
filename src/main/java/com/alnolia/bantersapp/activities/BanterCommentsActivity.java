package com.alnolia.bantersapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.model.CommentItem;
import app.model.ContentNotification;
import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.SquareImageView;
import com.alnolia.bantersapp.customclasses.TextViewSolid;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <h1>BanterCommentsActivity</h1>
 * BanterCommentsActivity activity
 * This activity show comments related to banter title and user name
 * With help of RecyclerView list of comments are shown
 * Layout for rows of comment list is done though custom_banter_comments
 * Users can post comment related to banter
 */
public class BanterCommentsActivity extends AppCompatActivity {
    /**
     * Each holds what this screen's feed load wrote, and stays null until that load succeeds.
     */
    String contentOwnerId, userName, contentTitle, feedId, contentImageUrl;
    /**
     * This is static so CommentsViewHolder and the listeners can reach it. It is only assigned in
     * initReferences.
     */
    static DatabaseReference userProfileRef;
    long contentTime;
    Context context;
    TextView tv_banter_comments;
    TextView tv_comment_time;
    TextView tv_user_name;
    TextView tv_read_banters;
    TextViewSolid tv_post_comment;
    EditText et_comment;
    CircleImageView civ_profile_pic;
    CircleImageView civ_user_profile_club;
    CircleImageView civ_user_profile_pic;
    CircleImageView civ_user_club;
    RelativeLayout rl_back;
    TextView tv_title_text;
    ProgressBar pb_profile_pic_progress;
    ProgressBar pb_user_profile_pic_progress;
    RecyclerView rv_banter_comments;
    RelativeLayout rl_comment_box;
    List<String> commentIds;
    LinearLayoutManager layoutManager;
    FirestoreRecyclerAdapter<CommentItem, CommentsViewHolder> commentsAdapter;
    CollectionReference userCommentsCollection, feedCollection;
    DocumentReference feedDocument;
    Intent intent;
    List<String> commentIdList;
    Query commentsQuery;
    StorageReference storageRef;
    String pendingCommentId, newCommentId;
    DatabaseReference contentCounterRef, editedCommentsRef;
    /**
     * This method load banter comment header related to selected banter from MainActivity
     * Method get banter user image, name, submitted time, Title and content image
     */
    private void loadContentDetails() {
        try {
            // The callback runs asynchronously, so contentOwnerId and the other fields are unset
            // until it succeeds. A failed task or a banter that is gone leaves the header empty and
            // the fields unchanged.
            feedDocument.get().addOnCompleteListener((Task<DocumentSnapshot> task) -> {
                if (task.isSuccessful() && task.getResult().exists()) {
                    DocumentSnapshot documentSnapshot = task.getResult();
                    if(documentSnapshot.contains("content_owner_id")) {
                        contentOwnerId = String.valueOf(documentSnapshot.get("content_owner_id"));
                    }
                    if(documentSnapshot.contains("content_time")) {
                        // This accepts a stored number or a numeric string. Any other text makes
                        // parseLong throw inside the callback, outside the surrounding try.
                        contentTime = Long.parseLong(String.valueOf(documentSnapshot.get("content_time")));
                    }
                    if(documentSnapshot.contains("content_title")) {
                        contentTitle = String.valueOf(documentSnapshot.get("content_title"));
                    }
                    if(documentSnapshot.contains("content_image")) {
                        contentImageUrl = String.valueOf(documentSnapshot.get("content_image"));
                    }

                    // Runs only after the fields above are filled, because showContentHeader looks
                    // up contentOwnerId.
                    showContentHeader();

                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This method fetch feed id from intent
     */
    private void readFeedIdFromIntent() {
        try {
            intent = getIntent();
            // Every reference built in initReferences is keyed by this id, so this must run before
            // it.
            feedId = intent.getStringExtra(AppConstants.FEED_ID);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This method set the text for title and gets all database references
     * this include feed, counters and comments reference
     */
    private void initReferences() {
        try {
            tv_title_text.setText(getString(R.string.comments));
            //Fetch counter
            contentCounterRef=FirebaseDatabase.getInstance().getReference().child("content_counter").child(feedId).child(AppConstants.COMMENT_COUNTER);
            contentCounterRef.keepSynced(true);

            userProfileRef = FirebaseDatabase.getInstance().getReference().child("user_profile");
            userProfileRef.keepSynced(true);

            userCommentsCollection = FirebaseFirestore.getInstance().collection("user_comments").document(feedId).collection(AppConstants.COMMENTS);
            feedDocument = FirebaseFirestore.getInstance().collection("feed").document(feedId);
            feedCollection = FirebaseFirestore.getInstance().collection("feed");
            // scrollToLatestComment treats the last adapter position in this order as the latest
            // comment.
            commentsQuery = userCommentsCollection.orderBy(AppConstants.COMMENT_ORDER_FIELD, Query.Direction.ASCENDING);

            storageRef = FirebaseStorage.getInstance().getReference();
            //Vertical list, stacked from the top
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            layoutManager.setStackFromEnd(false);
            rv_banter_comments.setLayoutManager(layoutManager);
            //By setting below code to false the RecyclerView flickering will be
            //prevented, even when we do notifyItemChanged() or notifyDataSetChanged().
            ((DefaultItemAnimator) Objects.requireNonNull(rv_banter_comments.getItemAnimator())).setSupportsChangeAnimations(false);

            commentIds = new ArrayList<>();
            editedCommentsRef = FirebaseDatabase.getInstance().getReference().child("user_edited_comments");
            editedCommentsRef.keepSynced(true);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * This method sets the listeners for the comment box, the back button,
     * the post button and the read banters text
     */
    private void setListeners() {
        //Text Change listener for Enter Comment edit text
        et_comment.addTextChangedListener(new NewCommentTextWatcher(BanterCommentsActivity.this));
        //Click to go back
        rl_back.setOnClickListener(v -> {
            try {
                onBackPressed();
            }catch (Exception e) {
                e.printStackTrace();
            }
        });
        //Click to post banter comment
        tv_post_comment.setOnClickListener(v -> {
            try {
                // Only an empty box is rejected; text of spaces alone is posted.
                if (et_comment.getText().toString().isEmpty()) {
                    et_comment.setError(getString(R.string.required_field));
                }else {
                    // Stays disabled until add() reports back. Both the success and failure
                    // callbacks re-enable it, so this button never starts a second post while one
                    // is pending.
                    tv_post_comment.setEnabled(false);
                    postComment();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        });
        //Click here to read banter titles
        tv_read_banters.setOnClickListener(v -> {
            showContentDialog();
        });

    }
    /*
    This method load comments from comments collection based on feed id
    All comments are shown in RecyclerView
     */
    private void setupCommentsAdapter() {
        try {
            FirestoreRecyclerOptions<CommentItem> response = new FirestoreRecyclerOptions.Builder<CommentItem>()
                    .setQuery(commentsQuery, CommentItem.class)
                    .build();
            commentsAdapter = new FirestoreRecyclerAdapter<CommentItem, CommentsViewHolder>(response) {
                @Override
                protected void onBindViewHolder(@NonNull CommentsViewHolder commentsViewHolder, int i, @NonNull CommentItem commentItem) {
                    String comment_owner_id = commentItem.getComment_owner_id();
                    long content_time = commentItem.getContent_time();
                    String user_comment = commentItem.getUser_comment();
                    String comment_id = commentItem.getContent_id();
                    long last_updated_content_time = commentItem.getLast_updated_content_time();

                    commentsViewHolder.setData(comment_owner_id,content_time,user_comment,comment_id, last_updated_content_time);

                }

                @NonNull
                @Override
                public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_banter_comments,parent,false);

                    return new CommentsViewHolder(view);
                }
            };

            // From here the adapter updates rows from query snapshots on its own, including
            // comments posted or edited by others.
            commentsAdapter.startListening();
            commentsAdapter.notifyDataSetChanged();
            rv_banter_comments.setAdapter(commentsAdapter);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This method fetch user profile of the current user
     * user_id is used as key in user profile reference
     * Fetched data is handled by BanterCommentsClubListener
     */
    private void loadCurrentUserProfile() {
        // Unlike the other setup steps this is not inside a try. A missing session or user id
        // throws NullPointerException out of onCreate.
        userProfileRef.child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(context)).getUserId())).addListenerForSingleValueEvent(new BanterCommentsClubListener(BanterCommentsActivity.this));

    }

    //Shows the banter content in a full screen dialog
    private void showContentDialog() {
        // Nothing to show until the banter's header has loaded.
        if (contentOwnerId == null) return;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_content);
        // The back key cannot dismiss the dialog; only tv_close_content_dialog does.
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //Makes background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView tv_user_name_dialog = dialog.findViewById(R.id.tv_user_name);
        TextView tv_comment_time_dialog = dialog.findViewById(R.id.tv_comment_time);
        TextView tv_banter_comments_dialog = dialog.findViewById(R.id.tv_banter_comments);
        TextViewSolid tv_close_content_dialog = dialog.findViewById(R.id.tv_close_content_dialog);
        SquareImageView siv_dialog_content_image = dialog.findViewById(R.id.siv_dialog_content_image);
        ProgressBar pb_dialog_content_image = dialog.findViewById(R.id.pb_dialog_content_image);
        CircleImageView civ_profile_pic_dialog = dialog.findViewById(R.id.civ_profile_pic);
        CircleImageView civ_user_profile_club_dialog = dialog.findViewById(R.id.civ_user_profile_club);
        ProgressBar pb_profile_pic_progress_dialog = dialog.findViewById(R.id.pb_profile_pic_progress);

        //Set data
        //Load image
        userProfileRef.child(contentOwnerId).addListenerForSingleValueEvent(new CommentPicListener(BanterCommentsActivity.this, civ_user_profile_club_dialog,civ_profile_pic_dialog,pb_profile_pic_progress_dialog));

        //Load User Name
        tv_user_name_dialog.setText(userName);
        //Load Time
        tv_comment_time_dialog.setText(AppUtils.formatTime(String.valueOf(contentTime)));
        //Load Content Title
        tv_banter_comments_dialog.setText(contentTitle);
        //Load Content Image
        feedDocument.get().addOnCompleteListener((Task<DocumentSnapshot> task) -> {
            if (task.isSuccessful()) {
                DocumentSnapshot documentSnapshot = task.getResult();
                if(documentSnapshot.contains("content_image")) {
                    siv_dialog_content_image.setVisibility(View.VISIBLE);
                    contentImageUrl = String.valueOf(documentSnapshot.get("content_image"));
                    DrawableRequestBuilder requestCreator = Glide.with(getApplicationContext()).load(contentImageUrl);
                    requestCreator.skipMemoryCache(true);
                    requestCreator.error(R.drawable.ic_image_error);
                    requestCreator.override(600,600);
                    requestCreator.into(siv_dialog_content_image);
                    pb_dialog_content_image.setVisibility(View.GONE);
                }else {
                    siv_dialog_content_image.setVisibility(View.GONE);
                    pb_dialog_content_image.setVisibility(View.GONE);
                }
            }
        });
        dialog.show();
        //CLick to dismiss
        tv_close_content_dialog.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /*
     * This method by default method to comment on banter
     * What ever data is entered by user is saved here in database
     */
    private void postComment() {
        Map<String, Object> banterCommentsParams = new HashMap<>();
        // With no session or user id this throws before add(). The click handler's catch swallows
        // it, and the post button stays disabled.
        banterCommentsParams.put("comment_owner_id", Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(context)).getUserId()));

        banterCommentsParams.put("user_comment",et_comment.getText().toString());
        //Add time
        Long now_time= Long.parseLong(String.valueOf(System.currentTimeMillis()));
        // Both time fields get the same value, so setData shows no "(edited)" marker until an edit
        // moves last_updated_content_time forward.
        banterCommentsParams.put("content_time",now_time);
        //Last updated content time
        banterCommentsParams.put("last_updated_content_time", now_time);

        // add() generates the document id, and content_id is written in a second update. Until
        // that update lands, the document exists without content_id and the adapter may already
        // bind it.
        userCommentsCollection.add(banterCommentsParams).addOnSuccessListener(documentReference -> {
            // You can either keep doc ref.id as it is OR you can update the document once again with same content id
            newCommentId = documentReference.getId();
            // comment doc id
            userCommentsCollection.document(newCommentId).update("content_id", newCommentId).addOnCompleteListener(task -> {
                // Comment content id updated for unique record
            });
            // The box is reset without waiting for the content_id update to finish.
            et_comment.setText("");
            tv_post_comment.setEnabled(true);

            AppUtils.hideKeyboard(BanterCommentsActivity.this);
            //send logs
            AppEventsLogger mFirebaseAnalytics = AppEventsLogger.newLogger(this);
            Bundle params1 = new Bundle();
            params1.putString("Contact", Objects.requireNonNull(UserSession.getInstance(context)).getContact());
            mFirebaseAnalytics.logEvent("User_Activity_On_Content", params1);

            //Update Content Comment Count
            incrementCommentCounter();

            scrollToLatestComment();

        }).addOnFailureListener ((e) -> {
            //If comment failed to post then handle here: the typed text stays for a retry
            Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            tv_post_comment.setEnabled(true);
        });

    }
    /**
     * This method scrolls to the latest comment
     * and then notifies the recent commenters
     */
    private void scrollToLatestComment() {
        try {
            rv_banter_comments.smoothScrollToPosition(Objects.requireNonNull(rv_banter_comments.getAdapter()).getItemCount() - 1);

        } catch(Exception e ) {
            e.printStackTrace();
        }
        //Get comments ids in List
        fetchCommentIds(rv_banter_comments.getAdapter().getItemCount());

    }
    private void showContentHeader() {
        tv_comment_time.setText(AppUtils.formatTime(String.valueOf(contentTime)));
        tv_banter_comments.setText(contentTitle);
        userProfileRef.child(contentOwnerId).addListenerForSingleValueEvent(new BanterCommentsUserListener(BanterCommentsActivity.this));

    }
    /**
     * This method will update number of comment with increment of 1
     * Transaction mode is used to prevent conflict
     */
    private void incrementCommentCounter() {
        // A Realtime Database transaction re-runs on conflicting writes, so concurrent posts are
        // not lost from the count.
        contentCounterRef.runTransaction(new CommentCounterTransaction(BanterCommentsActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //This will start the new activity with animation
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_comments_banters);

        setStatusBarTransparent();

        context = this;
        // Must follow setContentView so the views exist, and precede the steps below that use
        // them.
        ButterKnife.bind(context, this);

        // The order matters. The feed id is needed by initReferences, and initReferences creates
        // feedDocument, userProfileRef and commentsQuery for the calls after it.
        readFeedIdFromIntent();
        initReferences();
        loadContentDetails();//Load Header Content: Title and Image
        loadCurrentUserProfile();
        setListeners();
        setupCommentsAdapter();
    }
    private void setStatusBarTransparent() {
        try {
            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bar_color));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentsAdapter != null) {
            commentsAdapter.stopListening();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always returns to a fresh MainActivity and finishes this one, whatever started it.
        startActivity(new Intent(context, MainActivity.class));
        //This will start the new activity with animation
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    private void notifyCommentOwner(String comment_id) {

        userCommentsCollection.document(comment_id).get().addOnCompleteListener( (Task<DocumentSnapshot> task) -> {
            if (task.isSuccessful()) {
                DocumentSnapshot documentSnapshot = task.getResult();
                // The owner id is read fresh from the document, so it reflects the stored comment
                // and not the bound row.
                String comment_owner_id = String.valueOf(documentSnapshot.get(AppConstants.COMMENT_OWNER_ID));
                String loginUserName = Objects.requireNonNull(UserSession.getInstance(context)).getUserName();
                String loginUserId = Objects.requireNonNull(UserSession.getInstance(context)).getUserId();

                // Owner A, current user B. A comment by C notifies C, a comment by B notifies A,
                // and a comment by A notifies no one. A comment_owner_id missing from the document
                // becomes the text "null", which matches neither id.
                if (!(comment_owner_id.equalsIgnoreCase(loginUserId) || comment_owner_id.equalsIgnoreCase(contentOwnerId))) {
                    //The commenter is different from current user and content owner id
                    sendNotification(comment_owner_id, loginUserName, feedId, contentTitle, System.currentTimeMillis());
                } else {
                    //Now there is two possibility
                    if ((comment_owner_id.equalsIgnoreCase(contentOwnerId))) {
                        //Comment is from content owner, no notification is sent
                    }else if ((comment_owner_id.equalsIgnoreCase(loginUserId))) {
                        //Comment is from current user, so notify only owner
                        sendNotification(contentOwnerId, loginUserName, feedId, contentTitle, System.currentTimeMillis());
                    }

                }

            }
        });

    }
    /**
     * This method open user history activity for specific user
     * For specific user user_id is required and sent over intent
     * @param user_id
     */
    void checkUserNameText(String user_id) {
        if (!(tv_user_name.getText().toString().length() < 1 || tv_user_name.getText().toString().equals(null) || tv_user_name.getText().toString() == null)) {
            Intent intent = new Intent(context, UserHistoryActivity.class);
            intent.putExtra("USER_ID", user_id);
            intent.putExtra("USER_NAME", tv_user_name.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    /**
     * This method will fetch id's of comments related to selected banter
     * @param totalComments
     */
    private void fetchCommentIds(int totalComments) {
        // In COMMENT_ORDER_FIELD order, the adapter's display order, so the last index is the
        // latest comment.
        commentsQuery.get().addOnCompleteListener((Task<QuerySnapshot> task) -> {
            // On a failed fetch the list stays empty, and the first lookup in
            // notifyRecentCommenters throws into its catch.
            commentIdList = new ArrayList<>();
            if (task.isSuccessful()) {
                for (QueryDocumentSnapshot document : Objects.requireNonNull(task.getResult())) {
                    String id = document.getId();
                    commentIdList.add(id);
                }
            }
            notifyRecentCommenters(commentIdList, totalComments);
        });

    }
    /**
     * This method will make update to most recent commenters
     * @param comment_ids
     * @param count
     */
    private void notifyRecentCommenters(List<String> comment_ids, int count) {
        try {
            // count is the adapter's item count, used as the top index into comment_ids. Counts 1
            // to 4 notify indices count-1 down to 0. Otherwise the loop runs from count-1 down to
            // size-6; with count and size both 10 that is indices 9 to 4, six calls. The first
            // out-of-range index ends the whole loop in the catch.
            if (count == 1) {
                //Notify last 1 commenter including current commenter
                for (int c = count-1; c >= 0; c--) {
                    notifyCommentOwner(comment_ids.get(c));
                }

            }else if (count == 2) {
                //Notify last 2 commenter including current commenter
                for (int c = count-1; c >= 0; c--) {
                    notifyCommentOwner(comment_ids.get(c));
                }

            } else if (count == 3) {
                //Notify last 3 commenter including current commenter

                for (int c = count-1; c >= 0; c--) {
                    notifyCommentOwner(comment_ids.get(c));
                }

            } else if (count == 4) {
                //Notify last 4 commenter including current commenter
                for (int c = count-1; c >= 0; c--) {
                    notifyCommentOwner(comment_ids.get(c));
                }


            } else {
                //Notify the most recent commenters
                for (int c = count-1; c >= comment_ids.size()-6; c--) {
                    notifyCommentOwner(comment_ids.get(c));
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * This method will send notification to user for comment and mention
     * Notification works using Firebase database method
     * @param comment_owner_id
     * @param loginUserName
     * @param feedId
     * @param saved_content_title
     * @param now_time
     */
    private void sendNotification(String comment_owner_id, String loginUserName, String feedId, String saved_content_title, long now_time) {

        try {

                DatabaseReference mDatabaseReference = FirebaseDatabase.getInstance().getReference().child("user_notification");
                ContentNotification contentNotification = new ContentNotification("comment", feedId,  loginUserName,
                        saved_content_title,  now_time);
                //Fetch data map from notification and send to Firebase
                Map<String, Object> notificationValues = contentNotification.notificationToMap();
                Map<String, Object> childUpdated = new HashMap<>();
                childUpdated.put(feedId, notificationValues);

                // The entry is keyed by feedId under the recipient. A later comment notification
                // for the same feed replaces the earlier one instead of adding a second entry.
                mDatabaseReference.child(comment_owner_id).updateChildren(childUpdated).addOnSuccessListener((result) -> {
                    //Data updated successfully
                }).addOnFailureListener((error) -> {
                    //Failure is ignored
                });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Keeps code shrinking from removing or renaming the class that the ViewBinding class is tied
     * to.
     */
    @Keep
    public class CommentsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user_name;
        TextView tv_content_time;
        TextView tv_user_comments;
        CircleImageView civ_profile_pic;
        CircleImageView civ_user_profile_club;
        ProgressBar pb_profile_pic_progress;
        TextView tv_comment_reply;
        LinearLayout ll_comment_reply;
        TextViewSolid tv_edit_comment;
        LinearLayout ll_comment_box;
        LinearLayout ll_comment;
        CircleImageView civ_user_profile_pic;
        ProgressBar pb_user_profile_pic_progress;
        CircleImageView civ_user_club;
        TextViewSolid tv_edit_post_comment;
        EditText et_edit_comment;
        TextViewSolid tv_close_edit_comment;
        DatabaseReference ref_reply_counter;
        final CommentReplyCountListener replyCountListener = new CommentReplyCountListener(this);
        String user_edited_comment, user_club_pic, user_name, content_reply_counter;

        private CommentsViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                // If binding fails it is only logged, and the view fields stay null.
                ButterKnife.bind(this, itemView);
            }catch (Exception e) {
                e.printStackTrace();
            }
            //Text Change listener for Enter Comment edit text, once per row
            et_edit_comment.addTextChangedListener(new CommentTextWatcher(this));

        }
        /**
         * This method set data for comment row of RecyclerView
         * @param comment_owner_id
         * @param content_time
         * @param user_comment
         * @param comment_id
         * @param last_updated_content_time
         */
        private void setData(String comment_owner_id, long content_time, String user_comment, String comment_id, long last_updated_content_time) {
            //Reply Comment Counter; the row stops following the comment it showed before
            if (ref_reply_counter != null) {
                ref_reply_counter.removeEventListener(replyCountListener);
            }
            ref_reply_counter = FirebaseDatabase.getInstance().getReference().child("reply_counter").child(feedId).child(comment_id);
            ref_reply_counter.keepSynced(true);
            //Show edit option only if comment is from current user
            if(comment_owner_id.equalsIgnoreCase(UserSession.getInstance(itemView.getContext().getApplicationContext()).getUserId())) {
                tv_edit_comment.setVisibility(View.VISIBLE);
            } else {
                tv_edit_comment.setVisibility(View.GONE);
            }
            tv_close_edit_comment.setVisibility(View.GONE);
            //Set user profile pic, user name and club
            try {
                // Name and pictures are filled asynchronously. Until that happens tv_user_name is
                // empty and checkUserNameText does nothing.
                userProfileRef.child(comment_owner_id).addListenerForSingleValueEvent(new CommentUserDataListener(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
            //Load Time
            tv_content_time.setText(AppUtils.formatTime(String.valueOf(content_time)));
            //Set user comment
            tv_user_comments.setText(user_comment);
            //If there any edited comment then this will apply
            String last_updated_content_time1 = String.valueOf(last_updated_content_time);
            // A missing last_updated_content_time reads as 0, and "0" has length 1, so no marker
            // is shown. New posts store the same value in both time fields, so they pass this
            // check and fail the next one.
            if(last_updated_content_time1.length() == 13)
            {
                //found edited content
                if(last_updated_content_time != content_time) {
                    tv_user_comments.append(Html.fromHtml(" <small><font color=#989898>" +"(edited)" + "</font></small>"));
                }
            }
            //On click edit comment
            tv_edit_comment.setOnClickListener(v -> {
                //Show edit requirements
                tv_edit_comment.setVisibility(View.GONE);
                tv_close_edit_comment.setVisibility(View.VISIBLE);
                // rl_comment_box is the activity's main input, not this row's ll_comment_box, so
                // editing any row hides it.
                rl_comment_box.setVisibility(View.GONE);
                tv_user_comments.setVisibility(View.GONE);
                ll_comment.setVisibility(View.VISIBLE);
                et_edit_comment.setText("");
                String original_comment = user_comment;
                String original_comment_trim = original_comment.trim();
                // The edit box gets the trimmed text, while the untrimmed user_comment is what
                // gets archived.
                et_edit_comment.setText(original_comment_trim);

            });
            //On edit close
            tv_close_edit_comment.setOnClickListener(v -> {
                //Hide edit requirements
                tv_close_edit_comment.setVisibility(View.GONE);
                tv_edit_comment.setVisibility(View.VISIBLE);
                tv_user_comments.setVisibility(View.VISIBLE);
                ll_comment.setVisibility(View.GONE);
                rl_comment_box.setVisibility(View.VISIBLE);
            });
            tv_edit_post_comment.setOnClickListener(v -> {
                try{
                    if (et_edit_comment.getText().toString().isEmpty()) {
                        et_edit_comment.setError(getString(R.string.required_field));
                    } else {
                        //Hide edit requirements
                        ll_comment.setVisibility(View.GONE);
                        tv_user_comments.setVisibility(View.VISIBLE);
                        rl_comment_box.setVisibility(View.VISIBLE);
                        tv_edit_post_comment.setEnabled(true);
                        user_edited_comment = et_edit_comment.getText().toString();
                        String original_comment = user_comment;
                        //Update the comment now
                            postEditedComment(original_comment, user_edited_comment, comment_id, last_updated_content_time);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //Click to reply on particular comment with comment ID
            ll_comment_reply.setOnClickListener(v -> {
                Intent intent = new Intent(context, ReplyCommentActivity.class);
                intent.putExtra("FEED_ID", feedId);
                intent.putExtra("COMMENT_ID", comment_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(intent);
            });

            //Open User History
            try {
                tv_user_name.setOnClickListener(v -> checkUserNameText(comment_owner_id));

                civ_profile_pic.setOnClickListener(v -> checkUserNameText(comment_owner_id));
            }catch (Exception e) {
                e.printStackTrace();
            }


            ref_reply_counter.addValueEventListener(replyCountListener);


        }
        /**
         * This method check in user name is not empty
         * Then user history activity open on click of user name in each row of comment
         * @param user_id
         */
        private void checkUserNameText(String user_id) {
            // Only the length test can fail, since toString() never returns null. The intent
            // therefore fires only once the profile listener has set a name.
            if (!(tv_user_name.getText().toString().length() < 1 || tv_user_name.getText().toString().equals(null) || tv_user_name.getText().toString() == null)) {
                Intent intent = new Intent(itemView.getContext(), UserHistoryActivity.class);
                intent.putExtra("USER_ID", user_id);
                intent.putExtra("USER_NAME", tv_user_name.getText().toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(intent);
            }

        }
        private void postEditedComment(final String original_comment, final String updated_comment, final String comment_id, final long last_updated_content_time) {
            try {

                // The pre-edit text is archived under user_edited_comments/<comment_id>/<previous
                // last_updated_content_time>. The first edit uses the posting time, and each later
                // edit uses the time of the edit before it, so the keys stay distinct.
                editedCommentsRef.child(comment_id).child(String.valueOf(last_updated_content_time)).setValue(original_comment)
                        .addOnSuccessListener((result) -> {
                            //Original comment saved
                        }).addOnFailureListener((error) -> {
                    //Something went wrong, show an error
                    Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                });
                // The current time becomes the new last_updated_content_time and the archive key
                // for the next edit.
                Long now_time= System.currentTimeMillis();

                // These are two separate writes. A snapshot listener can see the new time, and so
                // the "(edited)" marker, before the new text arrives.
                userCommentsCollection.document(comment_id).update("last_updated_content_time", now_time);
                userCommentsCollection.document(comment_id).update("user_comment", updated_comment);

                //Reset Comment Box
                et_edit_comment.setText("");
                tv_edit_post_comment.setEnabled(true);
                AppUtils.hideKeyboard(BanterCommentsActivity.this);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
