/*
 * Shows one comment of a feed item with its replies, lets the signed-in user post new replies and
 * edit their own, and notifies users about replies. onCreate reads the feed and comment ids from
 * the Intent, builds Firestore and Realtime Database references from them, loads the comment
 * header and the current user's pictures, and attaches a FirestoreRecyclerAdapter that streams
 * replies ordered by content_time. Posting adds a Firestore document, bumps a Realtime Database
 * counter and then reloads reply ids to send notifications; editing first archives the old text in
 * Realtime Database and then updates the reply. The inner view holder shares the activity's
 * references, including the static userProfileRef and the new-reply box it hides while editing.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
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

import app.model.CommentRecord;
import app.model.ContentNotification;
import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.TextViewSolid;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ReplyCommentActivity extends AppCompatActivity {
    /**
     * Firestore collection user_reply/<feedId>/<commentId> with one document per reply; set in
     * initFirebaseRefs and used for posting, editing and notification lookups.
     */
    CollectionReference replyCollection;
    DocumentReference commentDocument;
    /**
     * replyCounterRef points at reply_counter/<feedId>/<commentId>/content_reply_counter;
     * editedCommentsRef points at user_edited_comments, where earlier texts of edited replies are
     * kept.
     */
    DatabaseReference replyCounterRef, editedCommentsRef;
    /**
     * Static so the inner holder reaches it as ReplyCommentActivity.userProfileRef; each onCreate
     * reassigns it.
     */
    static DatabaseReference userProfileRef;
    StorageReference storageRef;
    /**
     * commentOwnerId, commentText and contentTime are filled asynchronously by loadCommentDetails
     * and stay null or 0 until its read succeeds; editedCommentText is shared by every row.
     */
    String feedId, commentId, commentOwnerId,commentText,editedCommentText;
    long contentTime;
    RelativeLayout rl_comment_box;
    RelativeLayout rl_back;
    TextView tv_title_text;
    LinearLayout ll_banter_comments;
    CircleImageView civ_profile_pic;
    CircleImageView civ_user_profile_club;
    ProgressBar pb_profile_pic_progress;
    TextView tv_user_name;
    TextView tv_comment_time;
    TextView tv_banter_comments_title;
    RecyclerView rv_banter_reply_comments;
    CircleImageView civ_user_profile_pic;
    ProgressBar pb_user_profile_pic_progress;
    CircleImageView civ_user_club;
    LinearLayout ll_comment;
    EditText et_comment;
    TextView tv_post_comment;
    LinearLayoutManager layoutManager;
    /**
     * Reply document ids in ascending content_time order, rebuilt on each loadReplyIds call.
     */
    List<String> replyIds;
    Context context;
    /**
     * One query feeds both the adapter and loadReplyIds, so both list replies in the same
     * ascending content_time order.
     */
    Query orderedReplyQuery;
    String unusedText;
    String unusedLabel;
    FirestoreRecyclerAdapter<CommentRecord, ReplyViewHolder> replyAdapter;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation mirrors the left_in/left_out entrance played in onCreate.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        // The content view must be set before ButterKnife binds, since the binding looks views up
        // in this window.
        setContentView(R.layout.activity_reply_comment);
        applyStatusBarColor();
        context = ReplyCommentActivity.this;
        ButterKnife.bind(context, this);
        // readIntentExtras must run before initFirebaseRefs and loadCommentDetails, which build
        // paths from feedId and commentId; initFirebaseRefs must run before loadCurrentUser and
        // setupReplyAdapter, which use userProfileRef and orderedReplyQuery.
        readIntentExtras();
        initFirebaseRefs();
        loadCommentDetails();
        loadCurrentUser();
        setListeners();

        setupReplyAdapter();

    }

    /**
     * Window.setStatusBarColor exists only from API 21, hence the version check; translucency is
     * cleared and system bar backgrounds enabled so the colour is drawn.
     */
    private void applyStatusBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.notification_bar_color));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A missing extra leaves feedId or commentId null.
     */
    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            feedId = intent.getStringExtra("FEED_ID");
            commentId = intent.getStringExtra("COMMENT_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFirebaseRefs() {
        try {
            // Needs tv_title_text bound by ButterKnife beforehand; any exception in this block is
            // only logged and leaves the later references unset.
            tv_title_text.setText(R.string.reply);
            storageRef = FirebaseStorage.getInstance().getReference();
            userProfileRef = FirebaseDatabase.getInstance().getReference().child("user_profile");
            // keepSynced keeps the local cache of this path current, so the many single-value
            // profile reads can be answered from it.
            userProfileRef.keepSynced(true);

            replyCounterRef = FirebaseDatabase.getInstance().getReference().child("reply_counter").child(feedId).child(commentId).child("content_reply_counter");
            replyCounterRef.keepSynced(true);
            replyCollection = FirebaseFirestore.getInstance().collection("user_reply").document(feedId).collection(commentId);
            // Ascending content_time puts the oldest reply first and the newest at the last
            // position.
            orderedReplyQuery = replyCollection.orderBy("content_time", Query.Direction.ASCENDING);

            editedCommentsRef = FirebaseDatabase.getInstance().getReference().child("user_edited_comments");
            editedCommentsRef.keepSynced(true);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            layoutManager.setStackFromEnd(false);

            // Right after this, change animations are turned off on the default item animator so a
            // row whose data updates is redrawn in place rather than cross-faded.
            rv_banter_reply_comments.setLayoutManager(layoutManager);


            ((DefaultItemAnimator) Objects.requireNonNull(rv_banter_reply_comments.getItemAnimator())).setSupportsChangeAnimations(false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads user_comments/<feedId>/comments/<commentId> once; each field is copied only if
     * present, and bindCommentHeader runs only after a successful read because it needs
     * commentOwnerId.
     */
    private void loadCommentDetails() {
        // Read the original comment from the Firestore comments subcollection
        commentDocument = FirebaseFirestore.getInstance().collection("user_comments").document(feedId).collection("comments").document(commentId);
        commentDocument.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.contains("comment_owner_id")) {
                    commentOwnerId = String.valueOf(document.get("comment_owner_id"));
                }
                if (document.contains("content_time")) {
                    // Going through String.valueOf lets a stored number or a numeric string both
                    // parse to a long.
                    contentTime = Long.parseLong(String.valueOf(document.get("content_time")));
                }
                if (document.contains("user_comment")) {
                    commentText = String.valueOf(document.get("user_comment"));
                }
                bindCommentHeader();
            }
        });


    }

    /**
     * Opens the user's history only when the header name view holds at least one character,
     * passing the uid and the displayed name.
     */
    void checkUserNameText(String uid) {
        if (tv_user_name.getText().toString().length() >= 1 && !tv_user_name.getText().toString().equals(null) && tv_user_name.getText().toString() != null) {
            Intent intent = new Intent(context, UserHistoryActivity.class);
            intent.putExtra("USER_ID", uid);
            intent.putExtra("USER_NAME", tv_user_name.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void loadCurrentUser() {
        try {
            // One-off read of the signed-in user's profile to fill the avatar and club badge
            // beside the new-reply box; requireNonNull throws when there is no session or uid, and
            // the catch below only logs it.
            userProfileRef.child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(context)).getUserId())).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A profile that does not exist, or a cancelled read, leaves the pictures
                    // unchanged.
                    if (dataSnapshot.exists()) {
                        // Profiles hold user_pic (with pic_type) and user_selected_club, whose badge is Storage "<club>.png".
                        CommentPicListener.showPictures(context, dataSnapshot, civ_user_club, civ_user_profile_pic, pb_user_profile_pic_progress);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the reply's REPLY_OWNER_ID and picks whom to notify, comparing ids without regard to
     * case. Example with comment owner A and current user C: a reply by A notifies nobody, a reply
     * by C notifies A, and a reply by B notifies B. Every notification carries the parent
     * comment's text and the current user's name.
     */
    private void notifyCommentOwner(String latestReplyId) {
        replyCollection.document(latestReplyId).get().addOnCompleteListener(task -> {
            String notifyPersonId;
            String currentUserName,cUserId;
            if (task.isSuccessful()) {
                notifyPersonId = String.valueOf(task.getResult().get(AppConstants.REPLY_OWNER_ID));

                 currentUserName = Objects.requireNonNull(UserSession.getInstance(context)).getUserName();
                 cUserId = Objects.requireNonNull(UserSession.getInstance(context)).getUserId();

                // Both of the first two branches do nothing, so any reply written by the comment
                // owner ends here.
                if (notifyPersonId.equalsIgnoreCase(cUserId) && notifyPersonId.equalsIgnoreCase(commentOwnerId))
                {
                    // Reply author is both the current user and the comment owner: no notification
                }
                else if (notifyPersonId.equalsIgnoreCase(commentOwnerId))
                {
                    // Reply author is the comment owner: no notification
                }
               else if (notifyPersonId.equalsIgnoreCase(cUserId))
                {
                    sendCommentNotification(commentOwnerId, currentUserName, feedId, commentId, commentText,System.currentTimeMillis());
                }
                else
                {
                    sendCommentNotification(notifyPersonId, currentUserName, feedId, commentId, commentText,System.currentTimeMillis());
                }
            }
        });

    }


    private void setListeners() {
        et_comment.addTextChangedListener(new NewReplyTextWatcher(ReplyCommentActivity.this));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The back arrow goes through onBackPressed so it plays the same exit
                    // animation.
                    onBackPressed();
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_post_comment.setOnClickListener(view -> {
            try {
                // Only an empty string is rejected; text of spaces passes.
                if (et_comment.getText().toString().isEmpty()) {
                    et_comment.setError(getString(R.string.required_field));
                } else {
                    // Disabled until postComment's success or failure listener re-enables it, which
                    // blocks a second post while the write is pending.
                    tv_post_comment.setEnabled(false);
                    postComment();
                }
            } catch (Exception ignored) {
                Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The adapter is tied to this activity's lifecycle and also started at once; each reply
     * snapshot is mapped to CommentRecord and shown through ReplyViewHolder.setData.
     */
    private void setupReplyAdapter() {
        try {
            FirestoreRecyclerOptions<CommentRecord> options = new FirestoreRecyclerOptions.Builder<CommentRecord>().setLifecycleOwner(this).setQuery(orderedReplyQuery, CommentRecord.class).build();
            replyAdapter = new FirestoreRecyclerAdapter<CommentRecord, ReplyViewHolder>(options) {
                @Override
                protected void onBindViewHolder(@NonNull final ReplyViewHolder viewHolder, int position, @NonNull CommentRecord model) {
                    viewHolder.setData(model.getUid(), model.getContent_time(), model.getUser_comment(), model.getLast_updated_content_time(), model.getContent_id());
                }

                @NonNull
                @Override
                public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    // Inflated with the parent but not attached, so the RecyclerView supplies the
                    // layout params and attaches the row itself.
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_banter_comments, viewGroup, false);
                    return new ReplyViewHolder(view);
                }
            };
            replyAdapter.startListening();
            rv_banter_reply_comments.setAdapter(replyAdapter);



        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Fetches every reply id once in the adapter's order and hands them, with replyCount, to
     * notifyRecentReplies.
     */
    private  void loadReplyIds(int replyCount)
    {
        // In content_time order, the adapter's order, so the last index is the latest reply.
        orderedReplyQuery.get().addOnCompleteListener(task -> {
            replyIds = new ArrayList<>();
            if (task.isSuccessful())
            {
                for (QueryDocumentSnapshot document : Objects.requireNonNull(task.getResult()))
                {
                    String key = document.getId();
                    replyIds.add(key);

                }
            }
            // Reached on failure too, with an empty list.
            notifyRecentReplies(replyIds,replyCount);
        });

    }

    /**
     * Builds a reply holding the uid, the text and two equal timestamps; equal times are what
     * setData reads as not edited.
     */
    private void postComment() {
        Map<String, Object> commentDataMap = new HashMap<>();
        commentDataMap.put("uid", Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(context)).getUserId()));

        commentDataMap.put("user_comment", et_comment.getText().toString());
        Long timeStamp = System.currentTimeMillis();
        // Stored as a long so content_time orders numerically in orderedReplyQuery.
        commentDataMap.put("content_time", Long.parseLong(String.valueOf(timeStamp)));
        commentDataMap.put("last_updated_content_time", Long.parseLong(String.valueOf(timeStamp)));
        replyCollection.add(commentDataMap).addOnSuccessListener(documentReference -> {
            // The document id exists only after add returns, so content_id is written in a second
            // update; setData later passes content_id as the key for edits.
            String replyId = documentReference.getId();
            replyCollection.document(replyId).update("content_id", replyId).addOnCompleteListener(task -> {
            });
            // Clearing the box and re-enabling the button happen only on success, so a failed post
            // keeps the text for a retry.
            et_comment.setText("");
            tv_post_comment.setEnabled(true);
            AppUtils.hideKeyboard(this);
            AppEventsLogger eventLogger = AppEventsLogger.newLogger(this);
            Bundle params = new Bundle();
            params.putString("Contact", Objects.requireNonNull(UserSession.getInstance(context)).getContact());
            eventLogger.logEvent("User_Activity_On_Content", params);
            // The counter and the notification pass run only after the add has succeeded.
            incrementReplyCounter();
            scrollToLatestReply();

        }).addOnFailureListener(e -> {
            // The typed text stays, and the button is enabled again for a retry.
            Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            tv_post_comment.setEnabled(true);
        });
    }

    /**
     * Scrolls to the last adapter position, then passes the adapter's current item count to
     * loadReplyIds, where it decides how many of the newest replies are visited.
     */
    private void scrollToLatestReply()
    {

        try {
            rv_banter_reply_comments.smoothScrollToPosition(Objects.requireNonNull(rv_banter_reply_comments.getAdapter())
                    .getItemCount() - 1);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        loadReplyIds(rv_banter_reply_comments.getAdapter().getItemCount());
    }

    private void bindCommentHeader() {
        // Needs commentOwnerId from loadCommentDetails; ReplyCommentUserListener receives the
        // owner's profile.
        userProfileRef.child(commentOwnerId).addListenerForSingleValueEvent(new ReplyCommentUserListener(ReplyCommentActivity.this));
        tv_banter_comments_title.setText(commentText);
        // AppUtils.formatTime takes the time as a decimal string.
        tv_comment_time.setText(AppUtils.formatTime(String.valueOf(contentTime)));
    }

    private void incrementReplyCounter() {

        // A transaction keeps concurrent increments from overwriting each other; Firebase may call
        // doTransaction again with a newer value.
        replyCounterRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                long currentReplyCount;
                // A missing value becomes "null", fails to parse and counts as 0, so the counter
                // is written as 1; a stored 4 becomes 5.
                final String replyCount = String.valueOf(mutableData.getValue());

                try {
                    currentReplyCount = Long.parseLong(replyCount);
                } catch (NumberFormatException ignored) {
                    currentReplyCount = 0;
                }
                mutableData.setValue(++currentReplyCount);
                return Transaction.success(mutableData);
            }

            // The outcome of the transaction is ignored.
            @Override
            public void onComplete(DatabaseError databaseError, boolean committed,
                                   DataSnapshot dataSnapshot) {

            }
        });
    }

    /**
     * Visits reply ids from index replyCount - 1 backwards. For counts 1 to 4 every index down to
     * 0 is visited; otherwise the lower bound is replyIds.size() - 6. Example: replyCount 7 with 7
     * ids visits indices 6 down to 1, six calls; an exception in any branch is caught and logged.
     */
    private void  notifyRecentReplies(List<String> replyIds, int replyCount)
    {
        if (replyCount == 1)
        {
            try
            {
                // Notify the latest reply
                int replyPosition = replyCount - 1;
                for (int i = replyPosition; i >= 0; i--)
                {
                    // Each call makes its own Firestore read before deciding whom to notify.
                    notifyCommentOwner(replyIds.get(i));
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else if (replyCount == 2)
        {
            try
            {
                // Notify the latest two replies

                int replyPosition = replyCount - 1;
                for (int i = replyPosition; i >=0; i--)
                {
                    notifyCommentOwner(replyIds.get(i));
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else if (replyCount == 3)
        {
            try
            {
                // Notify the latest three replies
                int replyPosition = replyCount - 1;
                for (int i = replyPosition; i >=0; i--)
                {
                     notifyCommentOwner(replyIds.get(i));
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else if (replyCount == 4)
        {
            try
            {
                // Notify the latest four replies
                int replyPosition = replyCount - 1;
                for (int i = replyPosition; i >=0; i--)
                {
                    notifyCommentOwner(replyIds.get(i));
                }

            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else {
            try {
                // Notify replies from the latest down to the sixth-last one
                int replyPosition = replyCount - 1;
                // The upper bound comes from replyCount and the lower bound from the list size.
                for (int i = replyPosition; i >= replyIds.size() - 6; i--)
                {
                    notifyCommentOwner(replyIds.get(i));
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }


    /**
     * Writes a ContentNotification of type "reply" to user_notification/<uid>/<commentKey>; keyed
     * by comment id, a later reply notification about the same comment for the same user replaces
     * the earlier one. Success and failure are ignored.
     */
    private void sendCommentNotification(String uid, String userName, String feedKey, String commentKey, String comment, long postTime) {
        try {
            DatabaseReference contentNotificationRef = FirebaseDatabase.getInstance().getReference().child("user_notification");
            ContentNotification contentNotification = new ContentNotification("reply", feedKey, userName, comment, postTime);
            Map<String, Object> postData = contentNotification.notificationToMap();
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put(commentKey, postData);
            contentNotificationRef.child(uid).updateChildren(childUpdates).addOnSuccessListener(aVoid -> {
            }).addOnFailureListener(e -> {

            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    @Keep
    public class ReplyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_profile_pic, civ_user_profile_club;
        TextView tv_comment_reply, tv_user_name, tv_user_comments, tv_edit_comment,tv_content_time;
        TextViewSolid tv_edit_post_comment, tv_close_edit_comment;
        EditText et_edit_comment;
        LinearLayout ll_comment_reply, ll_comment;


        ProgressBar pb_profile_pic_progress;
        String user_pic, user_name,encodedImage;

        private ReplyViewHolder(@NonNull View itemView) {
            super(itemView);

            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Runs after binding because it uses the bound views; the reply-to-reply row is hidden
            // for every reply.
            ll_comment_reply.setVisibility(View.GONE);
            et_edit_comment.addTextChangedListener(new ReplyTextWatcher(ReplyViewHolder.this));
        }

        /**
         * Same check as the activity's, but on the row's own name view and starting from the row's
         * context.
         */
        private  void checkUserNameText(String uid)
        {
            if (tv_user_name.getText().toString().length()>=1 && !tv_user_name.getText().toString().equals(null) && tv_user_name.getText().toString() !=null)
            {
                Intent intent = new Intent(itemView.getContext(),UserHistoryActivity.class);
                intent.putExtra("USER_ID",uid);
                intent.putExtra("USER_NAME",tv_user_name.getText().toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(intent);
            }


        }
        /**
         * Saves oldComment at user_edited_comments/<key>/<lastUpdatedContentTime>, then sets
         * last_updated_content_time to now and the new text in two separate Firestore updates.
         * Example: a reply created at T and edited at T2 archives the original under key/T and
         * sets last_updated to T2, so the next bind shows "(edited)". A failed archive write only
         * shows a toast; the Firestore updates are still issued.
         */
        private void postEditedComment(String oldComment, String editedComment,String key, long lastUpdatedContentTime) {

            try {

                editedCommentsRef.child(key).child(String.valueOf(lastUpdatedContentTime)).setValue(oldComment)
                        .addOnSuccessListener(aVoid -> {

                        }).addOnFailureListener(e -> Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show());

                Long timeStamp = System.currentTimeMillis();
                replyCollection.document(key).update("last_updated_content_time",timeStamp);
                replyCollection.document(key).update("user_comment",editedComment);
                et_edit_comment.setText("");
                tv_edit_post_comment.setEnabled(true);
                AppUtils.hideKeyboard(ReplyCommentActivity.this);

            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }
          private void setData(final String uid, long content_time, final String user_comment, final long lastUpdatedContentTime,final String key) {
              // The edit control appears only on the signed-in user's own replies.
              if (uid.equalsIgnoreCase(UserSession.getInstance(itemView.getContext().getApplicationContext()).getUserId()))
            {
                tv_edit_comment.setVisibility(View.VISIBLE);
            }
              else
            {
                tv_edit_comment.setVisibility(View.GONE);
            }
            // Hidden on every bind because rows are recycled; the edit click below shows it.
            tv_close_edit_comment.setVisibility(View.GONE);

            try{
                // Fetches the author's profile on each bind; the name is set only when user_name
                // exists.
                ReplyCommentActivity.userProfileRef.child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists())
                        {

                            if (dataSnapshot.child("user_name").exists())
                            {
                                user_name = dataSnapshot.child("user_name").getValue().toString();
                                tv_user_name.setText(user_name);
                            }
                            // Profiles hold user_pic (with pic_type) and user_selected_club, whose badge is Storage "<club>.png".
                            CommentPicListener.showPictures(itemView.getContext(), dataSnapshot, civ_user_profile_club, civ_profile_pic, pb_profile_pic_progress);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

            }catch (Exception exception)
            {
                exception.printStackTrace();
            }

              try
              {
                  // Tapping either the name or the avatar opens that author's history.
                  tv_user_name.setOnClickListener(view -> {
                      checkUserNameText(uid);
                  });
                  civ_profile_pic.setOnClickListener(view -> {
                      checkUserNameText(uid);
                  });
              }
              catch (Exception exception)
              {
                  exception.printStackTrace();
              }

            tv_content_time.setText(AppUtils.formatTime(String.valueOf(content_time)));
            tv_user_comments.setText(user_comment);
            // Enters edit mode: hides the activity's new-reply box and the row's text, and shows
            // the row editor prefilled with the trimmed text captured at bind time.
            tv_edit_comment.setOnClickListener(v -> {
                tv_edit_comment.setVisibility(View.GONE);
                tv_close_edit_comment.setVisibility(View.VISIBLE);
                rl_comment_box.setVisibility(View.GONE);
                tv_user_comments.setVisibility(View.GONE);
                ll_comment.setVisibility(View.VISIBLE);
                et_edit_comment.setText("");
                String actualComment = user_comment.trim();
                et_edit_comment.setText(actualComment);
            });


            // The marker appears only when lastUpdatedContentTime has exactly 13 decimal digits
            // and differs from content_time; a value of 0 shows nothing, and an unedited reply
            // keeps the equal times postComment wrote.
            if (String.valueOf(lastUpdatedContentTime).length() == 13) {
                if (Long.compare(lastUpdatedContentTime, content_time) == 0) {
                    //do nothing
                } else {
                    tv_user_comments.append(Html.fromHtml(" <small><font color=#989898>(edited)</font></small>"));
                }
            }


            tv_close_edit_comment.setOnClickListener(new CloseReplyEditClickListener(ReplyViewHolder.this));
            // An empty edit is rejected; otherwise the row returns to its normal view before the
            // write, and the old text passed on is user_comment as captured at bind time.
            tv_edit_post_comment.setOnClickListener(view -> {
                try {
                    if (et_edit_comment.getText().toString().isEmpty()) {
                        et_edit_comment.setError(getString(R.string.required_field));
                    } else {
                        ll_comment.setVisibility(View.GONE);
                        tv_user_comments.setVisibility(View.VISIBLE);
                        rl_comment_box.setVisibility(View.VISIBLE);
                        tv_edit_post_comment.setEnabled(true);
                        // Stored in the activity field shared by every row.
                        editedCommentText = et_edit_comment.getText().toString();
                        postEditedComment(user_comment, editedCommentText,key,lastUpdatedContentTime);

                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            });


        }
    }
}
