/*
 * Shows every club as a three-column grid of tiles fed live from the select_club node of the
 * Firebase Realtime Database. Each tile shows the club's name and image from Firebase Storage, and
 * follows that club's fan count under user_count through a listener it swaps on each rebind and
 * drops when the tile is recycled. Tapping a tile opens SelectedClubBantersActivity for that
 * club's name. The adapter listens from creation and stops in onDestroy, where clearing the
 * adapter also releases the tiles' listeners.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.model.ClubRef;
import app.banters.core.util.AppConstants;

import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.SquareImageView;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.Objects;

public class AllClubBantersActivity extends AppCompatActivity implements View.OnClickListener{

    Context activityContext;

    TextView tv_title_text;
    TextView tv_all_club_text;

    RelativeLayout rl_back;

    GridLayoutManager layoutManager;

    RecyclerView rv_all_club_banters;

    MKLoader loader_all_club_banters;

    /**
     * Static so the inner view holders share one root reference; it is set in initViews before any
     * tile is bound.
     */
    static StorageReference storageRef;

    // Realtime firebase
    DatabaseReference selectClubRef;
    /**
     * Set in initViews and read by every tile in setClub; being static, it holds whatever the most
     * recently created instance assigned.
     */
    static DatabaseReference userCountRef;
    /**
     * Kept as a field so onDestroy can stop its database listener.
     */
    FirebaseRecyclerAdapter<ClubRef, AllClubBantersViewholder> mainListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_all_club_banters);

        setTransparentStatusBar();

        // Initialize context
        activityContext = this;

        // Bind ButterKnife
        ButterKnife.bind(activityContext, this);

        // Initialize Views
        initViews();

        // Back Button
        setupBackButton();

        // Setup Club List
        setupClubList();
    }

    /**
     * Adds nothing beyond the superclass; loading starts once, in onCreate.
     */
    @Override
    protected void onResume(){
        super.onResume();
    }

    // Set transparent status bar
    private void setTransparentStatusBar(){
        try {
            // After Lollipop
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // clear FLAG_TRANSLUCENT_STATUS flag:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // finally change the color
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.notification_bar_color));
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    // Initialize Views
    private void initViews(){
        try {
            // Set text
            tv_title_text.setText(getString(R.string.all_clubs));

            // Initialize storage reference
            storageRef = FirebaseStorage.getInstance().getReference();

            // 3 columns
            layoutManager = new GridLayoutManager(getApplicationContext(),3, GridLayoutManager.VERTICAL, false);
            // With three columns, for example, seven clubs fill two full rows and one tile on a
            // third.
            rv_all_club_banters.setLayoutManager(layoutManager);

            // requireNonNull throws if the grid has no item animator, and the catch below then
            // only logs it. Turning off change animations keeps tiles from cross-fading when a
            // club entry updates in place.
            DefaultItemAnimator itemAnimator = (DefaultItemAnimator) Objects.requireNonNull(rv_all_club_banters.getItemAnimator());
            itemAnimator.setSupportsChangeAnimations(false);

            // Select club reference
            selectClubRef = FirebaseDatabase.getInstance().getReference().child("select_club");
            // Keeps a local copy of select_club synced, so the list can come from the local cache
            // when the device is offline.
            selectClubRef.keepSynced(true);

            // Show loader
            loader_all_club_banters.setVisibility(View.VISIBLE);

            // Get user count ref
            userCountRef=FirebaseDatabase.getInstance().getReference().child("user_count");
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    // Back button
    private void setupBackButton(){
        rl_back.setOnClickListener(this);
    }

    // Setup Club List
    private void setupClubList(){
        try{
            // Every child of select_club becomes one tile, mapped to a ClubRef.
            FirebaseRecyclerOptions<ClubRef> options = new FirebaseRecyclerOptions.Builder<ClubRef>()
                    .setQuery(selectClubRef, ClubRef.class)
                    .build();

            mainListAdapter=new FirebaseRecyclerAdapter<ClubRef, AllClubBantersViewholder>(options) {
                @Override
                protected void onBindViewHolder(@NonNull AllClubBantersViewholder holder, int position, @NonNull ClubRef model) {
                    // Only the club name is read from the model; everything else in the tile is
                    // derived from it.
                    holder.setClub(model.getClub_name());

                    // Hide loader
                    loader_all_club_banters.setVisibility(View.GONE);
                }

                @NonNull
                @Override
                public AllClubBantersViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflating with attachToRoot false lets the RecyclerView attach the tile
                    // itself.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_select_club, parent, false);
                    return new AllClubBantersViewholder(view);
                }

                // A tile put aside stops following its club's fan count.
                @Override
                public void onViewRecycled(@NonNull AllClubBantersViewholder holder) {
                    // A tile that was never bound has no node, so there is nothing to remove.
                    if (holder.userCountNode != null) {
                        holder.userCountNode.removeEventListener(holder.userCountListener);
                    }
                }
            };

            // Start listening
            mainListAdapter.startListening();

            // Set Adapter
            rv_all_club_banters.setAdapter(mainListAdapter);

            // Hide loader
            loader_all_club_banters.setVisibility(View.GONE);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    // The list and every tile's fan count listener go with the screen
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainListAdapter != null) {
            // Guarded because setupClubList may have thrown before the adapter was assigned.
            mainListAdapter.stopListening();
        }
        // Clearing the adapter recycles the attached tiles, which runs onViewRecycled and detaches
        // each tile's fan-count listener.
        rv_all_club_banters.setAdapter(null);
    }

    // On back
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Plays the reverse of the slide animation used on entry.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v){
        // Back
        if (v.getId() == R.id.rl_back) {
            // The header back view behaves like the system back button.
            onBackPressed();
        }
    }

    // All clubs view holder class
    @Keep
    public class AllClubBantersViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SquareImageView iv_club;

        TextView tv_club_name;
        TextView tv_user_count;

        LinearLayout ll_select_club;
        LinearLayout ll_user_count;

        CardView cv_select_club;

        /**
         * The user_count node this tile follows now; it stays null until the first setClub call.
         */
        DatabaseReference userCountNode;
        /**
         * A single listener per tile, reused across rebinds, so removeEventListener can detach
         * exactly the instance that was added.
         */
        final ClubUserCountLabelListener userCountListener = new ClubUserCountLabelListener(this);

        /**
         * If binding fails, the failure is only logged and the view fields stay null, so the first
         * setClub call would throw.
         */
        private AllClubBantersViewholder(@NonNull View itemView) {
            super(itemView);

            try{
                // first initialize butterknife
                ButterKnife.bind(this, itemView);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Binds one club: its name, a persistent listener on user_count/<club>/club_user_count
         * that fires on every later change until the tile shows another club, the click handler,
         * and then the image. The club name serves as both the database key and the image file
         * name.
         */
        private void setClub(String clubName){
            // Set club name
            tv_club_name.setText(clubName);

            // Show User Count
            ll_user_count.setVisibility(View.VISIBLE);

            // Set club user count
            if (userCountNode != null) {
                // Detaches from the previous club before re-pointing, so a reused tile follows
                // only one club's count.
                userCountNode.removeEventListener(userCountListener);
            }
            // For a club named Lions, for example, the path is user_count/Lions/club_user_count.
            userCountNode = userCountRef.child(clubName).child("club_user_count");
            // A value listener receives the current value first and then each change until it is
            // removed.
            userCountNode.addValueEventListener(userCountListener);

            // The holder handles its own clicks and reads the club from the name label shown at
            // that moment.
            cv_select_club.setOnClickListener(this);

            // Loading club image
            try {
                // The storage object name is the club name followed by the dot_png_text string;
                // the download URL arrives asynchronously, possibly after the tile has been
                // rebound.
                storageRef.child(clubName+getResources().getString(R.string.dot_png_text)).getDownloadUrl()
                        .addOnSuccessListener((final Uri uri) ->{
                            // A tile rebound to another club in the meantime keeps that club's image
                            if (!clubName.equals(tv_club_name.getText().toString())) return;
                            // Load the club image from its download URL
                            DrawableRequestBuilder requestBuilder = Glide.with(getApplicationContext()).load(uri);
                            // The image is sized to 300 by 300, kept out of the memory cache and
                            // cached on disk with DiskCacheStrategy.ALL; ic_image_error shows if
                            // Glide fails to load it.
                            requestBuilder.override(300, 300);
                            requestBuilder.skipMemoryCache(true);
                            requestBuilder.error(R.drawable.ic_image_error);
                            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                            requestBuilder.into(iv_club);
                        })
                        .addOnFailureListener((@NonNull Exception exception) ->{
                            // The same check as on success stops a late failure for an old club
                            // from replacing a newer club's image.
                            if (!clubName.equals(tv_club_name.getText().toString())) return;
                            // Fall back to the default football icon
                            DrawableRequestBuilder requestBuilder = Glide.with(getApplicationContext()).load(R.drawable.football_icon);
                            requestBuilder.skipMemoryCache(true);
                            requestBuilder.error(R.drawable.ic_image_error);
                            requestBuilder.override(300, 300);
                            requestBuilder.into(iv_club);
                        });
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Open the selected club's banters
            if(v.getId() == R.id.cv_select_club){
                try {
                    // Goto select club banters activity
                    Intent selected_club_banter_activity_intent = new Intent(activityContext, SelectedClubBantersActivity.class);
                    // Passes the name currently in the label under CLUB_EXTRA; this matches the
                    // bound club because setClub writes the label first.
                    selected_club_banter_activity_intent.putExtra(AppConstants.CLUB_EXTRA, tv_club_name.getText().toString());
                    activityContext.startActivity(selected_club_banter_activity_intent);
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
