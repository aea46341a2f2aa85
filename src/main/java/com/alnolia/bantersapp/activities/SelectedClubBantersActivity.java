/*
 * Reads a club name from the launching intent and builds a list of the newest banters posted for
 * that club. A realtime-database query over banters/<club> feeds a FirebaseRecyclerAdapter. For
 * each row, the row key is used to read the full post from the Firestore feed collection, and
 * FeedViewHolder.setData then lays out the card and attaches its taps and live counters. onCreate
 * has to run initViews before loadClubBanters, since initViews sets the static feedCollection and
 * storageRef that the adapter and setData use. The share taps capture the card as a JPEG,
 * watermark it and hand it to a share chooser.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import app.model.ContentTimestamp;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.SquareImageView;
import com.alnolia.bantersapp.customclasses.TextViewSolid;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Shows the banters of one club, named by the CLUB_EXTRA intent extra. It has a header image
 * and a list that is rebuilt each time loadClubBanters runs, whether from create, from
 * pull-to-refresh or from a tap on a club icon in a card.
 */
public class SelectedClubBantersActivity extends AppCompatActivity {
    //Variables
    Context activityContext;
    /**
     * The club on screen. A tap on a club icon in a card changes it, and refreshFeed reads it
     * back, so a pull-to-refresh reloads whichever club was chosen last.
     */
    String clubName;
    /**
     * Built in initViews with reverse layout, so the last adapter item, the newest under the
     * ascending content_time query, is drawn at the top.
     */
    LinearLayoutManager layoutManager;
    /**
     * Static, so it is shared by every instance of this activity and reset by each initViews.
     * onBindViewHolder and setData both read it without a null check.
     */
    static CollectionReference feedCollection;
    /**
     * The root of the default storage bucket. Club icons are read from it as the club name
     * followed by the dot_png_text string.
     */
    static StorageReference storageRef;
    //Views
    @BindView(R.id.srl_feed)
    SwipeRefreshLayout srl_feed;
    /**
     * Hidden as soon as the adapter is attached, not when the first rows arrive.
     */
    @BindView(R.id.loader_selected_club_feed_cards)
    MKLoader loader_selected_club_feed_cards;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_banters_selected_club)
    RelativeLayout rl_banters_selected_club;
    @BindView(R.id.rv_selected_club_feed_cards)
    RecyclerView rv_selected_club_feed_cards;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.civ_banters_selected_club)
    CircleImageView civ_banters_selected_club;
    //Firebase
    DatabaseReference clubRef;
    /**
     * The ordered, limited view of clubRef that the adapter options are built from.
     */
    Query clubQuery;
    /**
     * Replaced on every loadClubBanters call. The old adapter is stopped first, and onDestroy
     * stops whichever adapter is current.
     */
    FirebaseRecyclerAdapter<ContentTimestamp, FeedViewHolder> adapter;
    //Intent
    Intent intent;

    /**
     * super.onBackPressed finishes the activity first; the transition set after it then applies to
     * that finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        /*
          finishes current activity and calls transition animation
         */
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /*
    Function sets the screen status bar color
    input: none
    output: none
     */
    private void styleStatusBar() {
        // Any failure here is only printed, and the status bar keeps its theme colour.
        try {
            // Window.setStatusBarColor exists only from API 21, so older devices skip the whole
            // block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // The colour only takes effect when the bar is not translucent and the window
                // draws the system bar backgrounds, hence these two flag changes first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bar_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Function for refreshing the swipe layout
    private void refreshFeed() {
        // Rebuilds the whole adapter for the club in the clubName field, the club on screen.
        loadClubBanters(clubName);
    }

    //Function gets called when activity is created
    private void initViews() {
        // Any exception is printed. An exception before the two static references are set leaves
        // them as they were, and loadClubBanters then falls into its icon fallback.
        try {
            rl_banters_selected_club.setVisibility(View.VISIBLE);
            tv_title_text.setText(clubName);
            /*
            To scroll listview from latest position
            */
            layoutManager = new LinearLayoutManager(SelectedClubBantersActivity.this, LinearLayoutManager.VERTICAL, true);
            layoutManager.setStackFromEnd(true);
            rv_selected_club_feed_cards.setLayoutManager(layoutManager);
            ((DefaultItemAnimator) Objects.requireNonNull(rv_selected_club_feed_cards.getItemAnimator())).setSupportsChangeAnimations(false);
            // Realtime-database keys in the list are used as document ids in this collection.
            feedCollection = FirebaseFirestore.getInstance().collection("feed");
            storageRef = FirebaseStorage.getInstance().getReference();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Function sets click listeners on views
    private void setListeners() {
        //Onclick listener for back funtion
        rl_back.setOnClickListener(view -> onBackPressed());
        // Pull-to-refresh rebuilds the whole adapter instead of refreshing the rows in place.
        srl_feed.setOnRefreshListener(this::refreshFeed);
    }

    //Call pipeline to initialize and setup functions and pipelines
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
          Performs transition animation fo Activity call
         */
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_selected_club_banters);
        activityContext = this;
        // Must follow setContentView, because the @BindView lookups need the inflated layout.
        ButterKnife.bind(activityContext, this);
        intent = getIntent();
        // Null if the extra is absent. The later database child lookup then throws into
        // loadClubBanters' catch and no list is built.
        clubName = intent.getStringExtra(AppConstants.CLUB_EXTRA);
        styleStatusBar();
        initViews();
        setListeners();
        // The first build of the list. Refresh and club-icon taps call the same method again.
        loadClubBanters(clubName);
    }

    //Activity Lifecycle pipeline fucntion
    @Override
    protected void onDestroy() {
        // Detaches the current adapter's database listener so no rows are bound after the activity
        // is gone.
        super.onDestroy();
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    //Function loads banters for club passed
    //Input: String [club_name]
    //Output: None
    private void loadClubBanters(String clubName) {
        // The header icon is loaded first, and asynchronously. The list build below does not wait
        // for it.
        try {
            // The download URL lookup for <club><dot_png_text> runs in the background. Success
            // loads that URL and failure loads the bundled football icon.
            storageRef.child(clubName + getResources().getString(R.string.dot_png_text)).getDownloadUrl().addOnSuccessListener(uri -> {
                DrawableRequestBuilder imageRequest = Glide.with(getApplicationContext())
                        .load(uri);
                // Decoded at 500x500. skipMemoryCache means each load comes from the disk cache or
                // the network, and DiskCacheStrategy.ALL stores both the source and the resized
                // result.
                imageRequest.override(500, 500);
                imageRequest.skipMemoryCache(true);
                imageRequest.error(R.drawable.ic_image_error);
                imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                imageRequest.into(civ_banters_selected_club);
            }).addOnFailureListener(e12 -> {
                DrawableRequestBuilder imageRequest = Glide.with(getApplicationContext())
                        .load(R.drawable.football_icon);
                imageRequest.skipMemoryCache(true);
                imageRequest.error(R.drawable.ic_image_error);
                imageRequest.override(300, 300);
                imageRequest.into(civ_banters_selected_club);
            });
        } catch (Exception e12) {
            try {
                DrawableRequestBuilder imageRequest = Glide.with(getApplicationContext())
                        .load(R.drawable.football_icon);
                imageRequest.skipMemoryCache(true);
                imageRequest.error(R.drawable.ic_image_error);
                imageRequest.override(300, 300);
                imageRequest.into(civ_banters_selected_club);
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            // keepSynced keeps a local copy of banters/<club> fresh even while no listener is
            // attached.
            clubRef = FirebaseDatabase.getInstance().getReference().child("banters").child(clubName);
            clubRef.keepSynced(true);
            // Only the last 50 children in content_time order, the newest, are listed.
            clubQuery = clubRef.orderByChild("content_time").limitToLast(50);
            // Clears the pull-to-refresh spinner right away, before any data has arrived.
            srl_feed.setRefreshing(false);
            FirebaseRecyclerOptions<ContentTimestamp> options = new FirebaseRecyclerOptions.Builder<ContentTimestamp>()
                    .setQuery(clubQuery, ContentTimestamp.class)
                    .build();

            // The list of the club shown before stops listening.
            if (adapter != null) {
                adapter.stopListening();
            }
            adapter = new FirebaseRecyclerAdapter<ContentTimestamp, FeedViewHolder>(options) {

                @Override
                protected void onBindViewHolder(FeedViewHolder holder, int position, ContentTimestamp model) {
                    //Getting the feed id of the selected card content
                    String feedID = getRef(holder.getAdapterPosition()).getKey();
                    holder.itemView.setTag(feedID);
                    // Each bind starts a new document read. Nothing here caches the result, so
                    // scrolling back to a row reads it again.
                    feedCollection.document(feedID).get().addOnCompleteListener(task1 -> {
                        // Documents without content_type, failed reads and reads that end after
                        // the card was rebound to another post are skipped. setData is not called,
                        // so the card's views stay as they were.
                        if (task1.isSuccessful() && feedID.equals(holder.itemView.getTag()) && task1.getResult().contains("content_type")) {
                            // For image posts content_image becomes mUrl and the link is empty.
                            // Every listed field must be present, because requireNonNull throws
                            // when a get returns null, and nothing in this listener catches that.
                            if (task1.getResult().get("content_type").equals("image")) {
                                holder.setData(
                                        feedID,
                                        Objects.requireNonNull(task1.getResult().get("visibility_flag")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_club_against")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_club_for")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_image")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_type")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_owner_id")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_time")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_title")).toString(), ""
                                );
                            } else if (task1.getResult().get("content_type").equals("text")) {
                                // Text posts pass an empty image URL but still need both club
                                // fields.
                                holder.setData(
                                        feedID,
                                        Objects.requireNonNull(task1.getResult().get("visibility_flag")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_club_against")).toString(), Objects.requireNonNull(task1.getResult().get("content_club_for")).toString(),
                                        "",
                                        Objects.requireNonNull(task1.getResult().get("content_type")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_owner_id")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_time")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_title")).toString(), ""
                                );
                            } else {
                                // Any other type, news included, gets empty club names and image,
                                // and must carry content_link, which the card tap opens.
                                holder.setData(
                                        feedID,
                                        Objects.requireNonNull(task1.getResult().get("visibility_flag")).toString(),
                                        "", "", "",
                                        Objects.requireNonNull(task1.getResult().get("content_type")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_owner_id")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_time")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_title")).toString(),
                                        Objects.requireNonNull(task1.getResult().get("content_link")).toString()
                                );
                            }
                        }
                    });
                }

                @Override
                public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Inflated with the parent for its layout params but not attached, because the
                    // list attaches the view itself.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_feed_cards, parent, false);
                    FeedViewHolder viewHolder = new FeedViewHolder(view);
                    return viewHolder;
                }
            };
            // startListening begins the query. setAdapter swaps out the previous club's adapter,
            // which was already stopped above.
            adapter.startListening();
            adapter.notifyDataSetChanged();
            rv_selected_club_feed_cards.setAdapter(adapter);
            loader_selected_club_feed_cards.setVisibility(View.GONE);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Keep
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        final SelectedClubBantersActivity activity = SelectedClubBantersActivity.this;
        TextViewSolid tv_content_bookmark;
        TextView tv_read_more;
        CardView cv_feed_cards;
        LinearLayout ll_feed_card_parent;
        LinearLayout ll_clubs;
        LinearLayout ll_content_bookmark;
        LinearLayout ll_content;
        LinearLayout ll_parent_share_bookmark;
        LinearLayout ll_content_like;
        LinearLayout ll_content_comment;
        LinearLayout ll_content_share;
        SquareImageView siv_content_image;
        LinearLayout ll_profile_pic;
        TextView tv_user_name;
        TextView tv_content_title;
        TextView tv_content_time;
        TextView tv_content_like_count;
        LinearLayout ll_content_comments_hide;
        TextView tv_content_dislike_count;
        TextView tv_content_comments_count;
        TextView tv_content_share_count;
        CircleImageView civ_against_club;
        CircleImageView civ_user_club;
        CircleImageView civ_user_profile_club;
        CircleImageView civ_profile_pic;
        LinearLayout ll_news_share_space;
        LinearLayout ll_news_share;
        LinearLayout ll_content_dislike;
        ProgressBar pb_profile_pic_progress;
        /**
         * Rebuilt on every setData call for the post being bound.
         */
        DatabaseReference ref_user_profile;
        DocumentReference ref_feed_id;
        /**
         * Set only when the session holds a user_id. The bookmark tap handler is attached only
         * while it is non-null.
         */
        DocumentReference ref_user_banters;
        String encodedImage;
        /**
         * The references the two live listeners are attached to now, kept so a rebind can detach
         * them before attaching to the new post.
         */
        DatabaseReference countersRef, reactionsRef;
        /**
         * Created once per holder and reused on every bind, so removeEventListener gets the very
         * instance that was added.
         */
        final FeedCountsListener countersListener = new FeedCountsListener(this);
        final LikeCountListener reactionsListener = new LikeCountListener(this);

        /**
         * A binding failure is printed and leaves some view fields null. Later setData calls then
         * throw into their own catch blocks.
         */
        public FeedViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds the feed card for the given feed id: news, image and text posts,
         * bookmarks, shares, likes, dislikes, comments and the club images.
         */
        private void setData(String feedID, String visibility_flag, String contentClubAgainst, String contentClubFor, String mUrl, String contentType, String contentOwnerID, String contentTime, String contentTitle, String contentLink) {
            // Only the value "false", in any case, hides the card and its parent. Any other string
            // shows them, so a recycled hidden card becomes visible again.
            if (visibility_flag.equalsIgnoreCase("false")) {
                cv_feed_cards.setVisibility(View.GONE);
                ll_feed_card_parent.setVisibility(View.GONE);
            } else {
                cv_feed_cards.setVisibility(View.VISIBLE);
                ll_feed_card_parent.setVisibility(View.VISIBLE);
            }

            //Getting the user profile database reference to get user details
            ref_user_profile = FirebaseDatabase.getInstance().getReference().child("user_profile").child(contentOwnerID);
            ref_user_profile.keepSynced(true);
            ref_feed_id = feedCollection.document(feedID);

            try {
                // getInstance or getUserId returning null throws here. The exception is printed
                // and the user_banters reference is left untouched.
                if (Objects.requireNonNull(UserSession.getInstance(activityContext)).hasKey("user_id")) {
                    ref_user_banters = FirebaseFirestore.getInstance().collection("user_banters").document(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(activityContext)).getUserId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A club icon tap switches the whole screen to that club, so a pull-to-refresh
            // reloads it.
            civ_user_club.setOnClickListener(view -> {
                clubName = contentClubFor;
                tv_title_text.setText(contentClubFor);
                loadClubBanters(contentClubFor);
            });
            civ_against_club.setOnClickListener(view -> {
                clubName = contentClubAgainst;
                tv_title_text.setText(contentClubAgainst);
                loadClubBanters(contentClubAgainst);
            });
            /*
            Setting data programmatically for news, text and image posts
             */

            try {
                // News cards hide the author, clubs, image, comment, normal share and bookmark.
                // They show read-more and the separate news share row instead, and the time view
                // takes the freed width.
                if (contentType.equalsIgnoreCase("news")) {
                    ll_profile_pic.setVisibility(View.GONE);
                    ll_clubs.setVisibility(View.GONE);
                    tv_user_name.setVisibility(View.GONE);
                    // Width and height both MATCH_PARENT with weight 1, so the time view fills the
                    // row that the hidden author views left.
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1f
                    );
                    tv_content_time.setLayoutParams(linearParams);
                    tv_content_time.setTextAppearance(itemView.getContext(), android.R.style.TextAppearance_DeviceDefault_Medium);
                    // Padding is in pixels, 10 on each side, so its physical size varies with
                    // screen density.
                    tv_content_time.setPadding(10, 10, 10, 10);
                    tv_content_time.setTextColor(Color.BLACK);
                    siv_content_image.setVisibility(View.GONE);
                    ll_content_comment.setVisibility(View.GONE);
                    tv_content_comments_count.setVisibility(View.GONE);
                    ll_content_comments_hide.setVisibility(View.VISIBLE);
                    tv_read_more.setVisibility(View.VISIBLE);
                    tv_content_share_count.setVisibility(View.VISIBLE);
                    ll_content_share.setVisibility(View.GONE);
                    ll_content_bookmark.setVisibility(View.GONE);
                    ll_news_share_space.setVisibility(View.VISIBLE);
                    ll_news_share.setVisibility(View.VISIBLE);
                } else if (contentType.equalsIgnoreCase("image")) {
                    ll_profile_pic.setVisibility(View.VISIBLE);
                    tv_user_name.setVisibility(View.VISIBLE);
                    ll_clubs.setVisibility(View.VISIBLE);
                    ll_content_bookmark.setVisibility(View.VISIBLE);
                    siv_content_image.setVisibility(View.VISIBLE);
                    // Loaded through the application context at 600x600, so the request is not
                    // tied to the card's own context. A bad URL shows ic_image_error.
                    DrawableRequestBuilder imageRequest = Glide.with(itemView.getContext().getApplicationContext())
                            .load(mUrl);
                    imageRequest.override(600, 600);
                    imageRequest.skipMemoryCache(true);
                    imageRequest.error(R.drawable.ic_image_error);
                    imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                    imageRequest.into(siv_content_image);
                    ll_content_comment.setVisibility(View.VISIBLE);
                    tv_content_comments_count.setVisibility(View.VISIBLE);
                    tv_content_share_count.setVisibility(View.VISIBLE);
                    ll_content_bookmark.setVisibility(View.VISIBLE);
                    tv_read_more.setVisibility(View.GONE);
                    ll_content_share.setVisibility(View.VISIBLE);
                    ll_content_bookmark.setVisibility(View.VISIBLE);
                    tv_content_time.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_icons));
                    ll_news_share_space.setVisibility(View.GONE);
                    ll_news_share.setVisibility(View.GONE);
                } else if (contentType.equalsIgnoreCase("text")) {
                    ll_profile_pic.setVisibility(View.VISIBLE);
                    tv_user_name.setVisibility(View.VISIBLE);
                    ll_clubs.setVisibility(View.VISIBLE);
                    ll_content_bookmark.setVisibility(View.VISIBLE);
                    siv_content_image.setVisibility(View.GONE);
                    ll_content_comment.setVisibility(View.VISIBLE);
                    tv_content_comments_count.setVisibility(View.VISIBLE);
                    tv_content_share_count.setVisibility(View.VISIBLE);
                    tv_content_time.setTextColor(itemView.getContext().getResources().getColor(R.color.feed_icons));
                    ll_content_bookmark.setVisibility(View.VISIBLE);
                    tv_read_more.setVisibility(View.GONE);
                    ll_content_share.setVisibility(View.VISIBLE);
                    ll_content_bookmark.setVisibility(View.VISIBLE);
                    ll_news_share_space.setVisibility(View.GONE);
                    ll_news_share.setVisibility(View.GONE);
                    tv_content_title.setTextAppearance(itemView.getContext(), android.R.style.TextAppearance_DeviceDefault_Medium);
                    tv_content_title.setTextColor(Color.BLACK);
                } else {
                    tv_content_title.setTextAppearance(itemView.getContext(), android.R.style.TextAppearance_DeviceDefault_Small);
                    tv_content_title.setTextColor(Color.BLACK);
                }

                //function to change bookmark color to let the user know what banters he has already added to bookmark
                try {
                    // The bookmark is looked up under user_banters/<user
                    // id>/<BOOKMARKS_COLLECTION>/<content time>, so it is keyed by post time, not
                    // by feed id. If the document exists the icon is drawn in the theme colour,
                    // otherwise in grey. A failed read leaves the colour unchanged.
                    FirebaseFirestore.getInstance().collection("user_banters").document(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(activityContext)).getUserId())).collection(AppConstants.BOOKMARKS_COLLECTION).document(String.valueOf(contentTime)).get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document != null && document.exists()) {
                                tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.theme_title_color));
                            } else {
                                tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.feed_icons));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Each tap reads the document again, so repeated taps toggle. An existing
                    // bookmark is deleted and the icon turns grey. A missing one is written to
                    // my_bookmarks with its feed id, then the icon turns to the theme colour.
                    if (ref_user_banters != null) ll_content_bookmark.setOnClickListener(view ->
                    ref_user_banters.collection(AppConstants.BOOKMARKS_COLLECTION).document(String.valueOf(contentTime)).get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                ref_user_banters.collection(AppConstants.BOOKMARKS_COLLECTION).document(String.valueOf(contentTime)).delete().addOnSuccessListener(aVoid ->
                                tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.feed_icons))).addOnFailureListener(e -> {
                                });
                            } else {
                                Map<String, Object> banterID = new HashMap<>();
                                banterID.put("feed_id", feedID);
                                ref_user_banters.collection("my_bookmarks").document(String.valueOf(contentTime)).set(banterID).addOnSuccessListener(aVoid -> {
                                    //Log the bookmark as a facebook app event
                                    AppEventsLogger logger = AppEventsLogger.newLogger(activityContext);
                                    Bundle params = new Bundle();
                                    params.putString("Contact", Objects.requireNonNull(UserSession.getInstance(activityContext)).getUserName());
                                    params.putString("fb_description", contentTitle);
                                    logger.logEvent("Bookmark_Banter", params);
                                    tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.theme_title_color));
                                }).addOnFailureListener(Throwable::printStackTrace);
                            }
                        }
                    }));
                } catch (Exception ex0) {
                    ex0.printStackTrace();
                }
                try {
                    // Increments content_share_counter on the Firestore feed document inside a
                    // transaction, so concurrent shares are not lost. For example, 4 becomes 5,
                    // and a missing field starts at 1. The screenshot is taken at once, without
                    // waiting for the transaction.
                    ll_news_share.setOnClickListener(view -> {
                        ref_feed_id.getFirestore().runTransaction((Transaction.Function<Void>) transaction -> {
                            DocumentSnapshot snapshot = transaction.get(ref_feed_id);
                            if ((snapshot.contains("content_share_counter"))) {
                                // getLong returns a boxed Long. Casting it to long unboxes it and
                                // throws if the field holds a value that is not a number.
                                long newShareCount = (long) snapshot.getLong("content_share_counter") + 1;
                                transaction.update(ref_feed_id, "content_share_counter", newShareCount);
                            } else {
                                transaction.update(ref_feed_id, "content_share_counter", 1L);
                            }
                            return null;
                        }).addOnSuccessListener(aVoid -> Log.e("", "success")).addOnFailureListener(Throwable::printStackTrace);
                        takeScreenShot(cv_feed_cards);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                // content_counter/<feedID> is watched live. The listener is first taken off the
                // previous post's reference, so each holder watches only one post.
                DatabaseReference databaseReference2 = FirebaseDatabase.getInstance().getReference().child("content_counter").child(feedID);

                // The card follows only the counters of the post it shows now.
                if (countersRef != null) {
                    countersRef.removeEventListener(countersListener);
                }
                countersRef = databaseReference2;
                databaseReference2.addValueEventListener(countersListener);

                // The normal share bumps a realtime-database counter under content_counter,
                // separate from the Firestore counter used by the news share, then captures the
                // card.
                ll_content_share.setOnClickListener(view -> {
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("content_counter").child(feedID);
                    databaseReference.child("content_share_counter").runTransaction(new CounterIncrementTransaction(this));
                    takeScreenShot(cv_feed_cards);
                });
            } catch (Exception e) {
            }
            try {
                // Like and dislike taps each read the user's own entry under
                // reaction_count/<feedID> once. They pass that entry and the post's reaction node
                // to the matching toggle listener.
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("reaction_count").child(feedID);
                DatabaseReference userReactionRef = FirebaseDatabase.getInstance().getReference().child("reaction_count").child(feedID).child(Objects.requireNonNull(UserSession.getInstance(activityContext)).getUserId());
                ll_content_like.setOnClickListener(view -> userReactionRef.addListenerForSingleValueEvent(new LikeToggleListener(this, userReactionRef, databaseReference)));
                ll_content_dislike.setOnClickListener(view -> userReactionRef.addListenerForSingleValueEvent(new DislikeToggleListener(this, userReactionRef, databaseReference)));
            } catch (Exception e) {
            }
            try {
                // Both the name and the avatar open the owner's history through checkUserNameText.
                tv_user_name.setOnClickListener(view -> checkUserNameText(contentOwnerID));
                civ_profile_pic.setOnClickListener(view -> checkUserNameText(contentOwnerID));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }
            try {
                // The same detach-then-attach pattern as for the counters, applied to the
                // reaction_count node of this post.
                DatabaseReference ref_count = FirebaseDatabase.getInstance().getReference().child("reaction_count").child(feedID);
                if (reactionsRef != null) {
                    reactionsRef.removeEventListener(reactionsListener);
                }
                reactionsRef = ref_count;
                ref_count.addValueEventListener(reactionsListener);
            } catch (Exception e) {
            }

            try {
                // The "for" club icon comes from <club><dot_png_text> at 300x300. Any failure,
                // including an empty club name for news, shows the football icon.
                storageRef.child(contentClubFor + getResources().getString(R.string.dot_png_text)).getDownloadUrl().addOnSuccessListener(uri -> {
                    DrawableRequestBuilder imageRequest = Glide.with(itemView.getContext().getApplicationContext())
                            .load(uri);
                    imageRequest.override(300, 300);
                    imageRequest.skipMemoryCache(true);
                    imageRequest.error(R.drawable.ic_image_error);
                    imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                    imageRequest.into(civ_user_club);
                }).addOnFailureListener(e -> {
                    DrawableRequestBuilder imageRequest = Glide.with(itemView.getContext().getApplicationContext())
                            .load(R.drawable.football_icon);
                    imageRequest.skipMemoryCache(true);
                    imageRequest.error(R.drawable.ic_image_error);
                    imageRequest.override(300, 300);
                    imageRequest.into(civ_user_club);
                });
            } catch (Exception ex0) {
            }
            try {
                // The same load for the "against" club icon, with the same fallback.
                storageRef.child(contentClubAgainst + getResources().getString(R.string.dot_png_text)).getDownloadUrl().addOnSuccessListener(uri -> {
                    DrawableRequestBuilder imageRequest = Glide.with(itemView.getContext().getApplicationContext())
                            .load(uri);
                    imageRequest.override(300, 300);
                    imageRequest.skipMemoryCache(true);
                    imageRequest.error(R.drawable.ic_image_error);
                    imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                    imageRequest.into(civ_against_club);
                }).addOnFailureListener(e -> {
                    DrawableRequestBuilder imageRequest = Glide.with(itemView.getContext().getApplicationContext())
                            .load(R.drawable.football_icon);
                    imageRequest.skipMemoryCache(true);
                    imageRequest.error(R.drawable.ic_image_error);
                    imageRequest.override(300, 300);
                    imageRequest.into(civ_against_club);
                });
            } catch (Exception ex0) {
                try {
                    ex0.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            try {
                try {
                    // Both tests check for an empty title, which hides the view. A non-empty title
                    // is shown and set.
                    if ((contentTitle.equalsIgnoreCase("")) || (contentTitle.isEmpty())) {
                        tv_content_title.setVisibility(View.GONE);
                    } else {
                        tv_content_title.setVisibility(View.VISIBLE);
                        tv_content_title.setText(contentTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A one-time read of the owner's profile. FeedProfileListener gets the holder
                    // so it can fill the card's author views.
                    ref_user_profile.addListenerForSingleValueEvent(
                            new FeedProfileListener(
                                    this
                            )
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // contentTime is the post's content_time as a string, and AppUtils.formatTime
                    // turns it into the shown label.
                    tv_content_time.setText(AppUtils.formatTime(String.valueOf(contentTime)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A tap on a news card opens its link. A tap on any other card opens the
                    // comments screen with only the feed id.
                    cv_feed_cards.setOnClickListener(view -> {
                        if (contentType.equalsIgnoreCase("news")) {
                            AppUtils.openLink(activityContext, contentLink);
                        } else {
                            Intent intent = new Intent(itemView.getContext(), BanterCommentsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("FEED_ID", feedID);
                            itemView.getContext().startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Unlike the card tap, the comment button also passes the owner id, time and
                    // title.
                    ll_content_comment.setOnClickListener(view -> {
                        Intent intent = new Intent(itemView.getContext(), BanterCommentsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("USER_ID", contentOwnerID);
                        intent.putExtra("CONTENT_TIME", contentTime);
                        intent.putExtra("CONTENT_TITLE", contentTitle);
                        intent.putExtra("FEED_ID", feedID);
                        itemView.getContext().startActivity(intent);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //view to open user history and banters
        private void checkUserNameText(String userID) {

            if (!(tv_user_name.getText().toString().length() < 1 || tv_user_name.getText().toString().equals(null) || tv_user_name.getText().toString() == null)) {
                Intent intent = new Intent(itemView.getContext(), UserHistoryActivity.class);
                intent.putExtra("USER_ID", userID);
                intent.putExtra("USER_NAME", tv_user_name.getText().toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(intent);
            }
        }

        //Functions to increment or decrement like and dislike counts
        final void increaseLikeDecreaseDislike(DatabaseReference databaseReference) {
            databaseReference.addListenerForSingleValueEvent(new LikeDislikeListener(this, databaseReference));
        }

        final void increaseDislikeCounter(DatabaseReference databaseReference) {
            databaseReference.addListenerForSingleValueEvent(new DislikeIncrementListener(this, databaseReference));
        }

        final void increaseDislikeDecreaseLike(DatabaseReference databaseReference) {
            databaseReference.addListenerForSingleValueEvent(new LikeToDislikeListener(this, databaseReference));
        }

        final void increaseLikeCounter(DatabaseReference databaseReference) {
            databaseReference.addListenerForSingleValueEvent(new LikeIncrementListener(this, databaseReference));
        }

        /*
        Function draws the app name as a watermark on the bitmap passed to it,
        writes it to the screenshot file and shares it
        Input: Bitmap image
        Output: None

         */
        private void createWaterMark(Bitmap myBitmap) {

            String outPutPath = itemView.getContext().getExternalFilesDir("") + "screenshot.jpg";
            File  file = new File(outPutPath);
            Uri hybridBitmapUri = Uri.fromFile(file);
            createBitmapFromUri(hybridBitmapUri);

            // The text baseline starts 450 px from the left and 50 px from the top of the captured
            // card.
            Point p =new Point(450, 50);

            Typeface typeface = Typeface.create( Typeface.createFromAsset(itemView.getContext().getAssets(), "font_awsome_solid.ttf"), Typeface.BOLD);




            // The app name is drawn in black at alpha 100 of 255, about 39 percent opaque, in 50
            // px text with no underline.
            Bitmap waterMarkedBitmap = mark(myBitmap, itemView.getContext().getString(R.string.app_name), p, Color.BLACK,  100,  50, false, typeface);

            try {

                // Overwrites the plain capture written by takeScreenShot with the watermarked
                // image. The share chooser opens only after the write completes without an
                // exception.
                FileOutputStream out = new FileOutputStream(Objects.requireNonNull(hybridBitmapUri.getPath()));

                waterMarkedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();

                out.close();
                shareScreenShot();

            } catch (FileNotFoundException e) {
                Log.e("GREC", e.getMessage(), e);
            } catch (IOException e) {
                Log.e("GREC", e.getMessage(), e);
            }
        }

        /**
         * Copies src into a new bitmap of the same size and config and draws the text over it,
         * leaving src unchanged. setAlpha runs after setColor, so alpha replaces the colour's own
         * alpha.
         */
        public Bitmap mark(Bitmap src, String watermark, Point location, int color, int alpha, int size, boolean underline, Typeface typeface) {
            int w = src.getWidth();
            int h = src.getHeight();
            Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(src, 0, 0, null);

            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(size);
            paint.setAntiAlias(true);
            paint.setUnderlineText(underline);
            paint.setTypeface(typeface);
            canvas.drawText(watermark, location.x, location.y, paint);

            return result;
        }

        /**
         * Returns null when the image cannot be read.
         */
        private Bitmap createBitmapFromUri(Uri uri) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(Objects.requireNonNull(itemView.getContext()).getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        /**
         * Shares the file at the screenshot path as image/jpeg, together with the share_text
         * resource and a fixed address. getUriForFile throws if the provider with this authority
         * does not cover the file's path. That exception is caught here, so no chooser opens.
         */
        private void shareScreenShot() {

            try {

                String outPutPath = itemView.getContext().getExternalFilesDir("") + "screenshot.jpg";
                File file = new File(outPutPath);

                Log.e("FILE", file.getAbsolutePath());
                Intent intent = new Intent();
                String share_text = itemView.getResources().getString(R.string.share_text) + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, share_text + "https://play.google.com/store/apps/details?id=com.alnolia.bantersapp" + "\n\n");

                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // Lets the app the user picks read the content URI without any storage permission
                // of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(itemView.getContext(), "com.alnolia.bantersapp.provider", file));
                itemView.getContext().startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Enables the drawing cache, copies its bitmap, then disables it. The copy is needed
         * because disabling the cache drops the bitmap it holds.
         */
        private void takeScreenShot(View rootView) {

            try {
                String outPutPath = itemView.getContext().getExternalFilesDir("") + "screenshot.jpg";

                rootView.setDrawingCacheEnabled(true);
                Bitmap  bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                FileOutputStream outputStream = null;

                File file = new File(outPutPath);

                outputStream = new FileOutputStream(file);

                // A full-quality plain JPEG is written first. createWaterMark then overwrites the
                // same file and starts the share.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                outputStream.flush();

                outputStream.close();
                createWaterMark(bitmap);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
