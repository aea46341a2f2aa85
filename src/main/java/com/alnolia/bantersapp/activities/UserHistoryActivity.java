/*
 * Shows a live list of one user's club picks, last key first; each row has a club name, a date
 * taken from the row's key and a club image fetched from storage. onCreate binds the views, then
 * readIntentExtras reads USER_ID and USER_NAME and calls setupClubList. setupClubList builds a
 * FirebaseRecyclerAdapter over the history node and starts it listening, and onDestroy stops it.
 * Rows are UserHistoryClubViewHolder instances, whose setClubName fills the text and starts the
 * image download. Several fields are static, so they hold the context and list of the most
 * recently created instance.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ClubSummary;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one user's club history as a live list read from
 * user_profile/<USER_ID>/<CLUB_HISTORY>, with the user's name as the title.
 */
public class UserHistoryActivity extends AppCompatActivity {

    /**
     * Static and set in onCreate; the adapter inflates rows with it and the layout manager is
     * built with it.
     */
    static Context activityContext;
    String userId,userName;
    static RecyclerView clubListView;
    /**
     * Reset to empty by setupClubList; onBindViewHolder appends each bound row's key.
     */
    static List<String> clubIds;
    /**
     * Created in setupClubList, started there and stopped in onDestroy.
     */
    FirebaseRecyclerAdapter<ClubSummary, UserHistoryClubViewHolder> adapter;

    MKLoader mk_user_club_history_loader;

    RelativeLayout rl_back;
    TextView tv_title_text;

    private void setupBackButton()
    {
        rl_back.setOnClickListener(v -> onBackPressed());
    }

    private void readIntentExtras()
    {
        Intent i_bundle = getIntent();
        // userId must be present, because setupClubList uses it as a path segment.
        userId = i_bundle.getStringExtra("USER_ID");
        userName = i_bundle.getStringExtra("USER_NAME");
        tv_title_text.setText(userName);
        // Runs here because the query path needs the userId that was just read.
        setupClubList();
    }

    private void setupClubList()
    {
        clubIds = new ArrayList<>();

        DatabaseReference clubHistoryRef = FirebaseDatabase.getInstance().getReference()
                .child("user_profile").child(userId).child(AppConstants.CLUB_HISTORY);

        FirebaseRecyclerOptions<ClubSummary> options =
                new FirebaseRecyclerOptions.Builder<ClubSummary>()
                .setQuery(clubHistoryRef, ClubSummary.class)
                .build();

        adapter = new FirebaseRecyclerAdapter<ClubSummary, UserHistoryClubViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull UserHistoryClubViewHolder holder, int position, @NonNull ClubSummary model) {
                // The row's node key doubles as the selection time: setClubName receives it as
                // epoch_time and formats it as a date.
                String key = getRef(position).getKey();
                clubIds.add(key);
                clubListView.getAdapter().getItemCount();
                holder.setClubName(model.getClub_name(),key);
                // The loader is hidden when the first row binds, or below once the history has
                // arrived, empty or not.
                mk_user_club_history_loader.setVisibility(View.GONE);
            }

            @Override
            public void onDataChanged() {
                mk_user_club_history_loader.setVisibility(View.GONE);
            }

            @NonNull
            @Override
            public UserHistoryClubViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Inflated with the activity context and not attached to the parent; the
                // RecyclerView attaches it.
                View view = LayoutInflater.from(activityContext).inflate(R.layout.custom_user_history_clubs,viewGroup,false);
                return new UserHistoryClubViewHolder(view);
            }
        };
        // Listening starts before the adapter is attached; rows then arrive through the callbacks
        // above as the database reports them.
        adapter.startListening();
        ((DefaultItemAnimator)clubListView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager llm = new LinearLayoutManager(activityContext,LinearLayoutManager.VERTICAL,false);
        // Reverse layout puts adapter position 0 at the far end, and stack-from-end then keeps the
        // list starting at the top. The child with the highest key, which the unordered query
        // lists last, therefore shows first.
        llm.setReverseLayout(true);
        llm.setStackFromEnd(true);
        clubListView.setLayoutManager(llm);
        clubListView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startListening in setupClubList so the database listener does not outlive the
        // screen.
        adapter.stopListening();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_history);
        // Set before binding and setupClubList, since both read the static context.
        activityContext=this;

        // Uses bind(Object target, Activity source) to fill rl_back, tv_title_text and the loader
        // through UserHistoryActivity_ViewBinding; it must run before readIntentExtras, which
        // writes the title.
        ButterKnife.bind(activityContext,this);
        applyStatusBarColor();
        // Looked up by hand because no binding covers it; it must be set before readIntentExtras
        // reaches setupClubList.
        clubListView = findViewById(R.id.rv_user_history);
      readIntentExtras();
      setupBackButton();
    }

    private void applyStatusBarColor()
    {
        try
        {
            // Status bar colouring exists from Lollipop on; the translucent flag is cleared and
            // bar-background drawing enabled so the colour actually shows.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.notification_bar_color));
            }
        }
        catch (Exception e)
        {
            // Failures are only printed; the screen still opens with the default bar colour.
            e.printStackTrace();
        }
    }

    /**
     * Kept through code shrinking; ButterKnife.bind in the constructor fills its fields through
     * UserHistoryActivity$UserHistoryClubViewHolder_ViewBinding.
     */
    @Keep
    public static class UserHistoryClubViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_upper_line;

        RelativeLayout rl_lower_line;

        TextView my_club_name;

        CircleImageView user_club_pic;

        TextView my_club_selection_time;

        /**
         * Storage root, fetched again on every setClubName call.
         */
        StorageReference mStorage;

        public UserHistoryClubViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Sets the name and date, then resolves <clubName>.png at the storage root asynchronously;
         * for example, "Lions" becomes "Lions.png". On success Glide loads that URL at 300×300,
         * skipping the memory cache but caching on disk. On failure it loads the bundled football
         * icon instead. Either load falls back to ic_image_error if the image cannot be shown, and
         * the application context ties neither load to the activity.
         */
        public void setClubName(String clubName,String epoch_time){
            my_club_name.setText(clubName);
            my_club_selection_time.setText(AppUtils.formatDate(epoch_time));

            // An exception thrown while starting the request is printed and the row keeps its
            // text; a failed download goes to the failure listener instead.
            try {
                mStorage = FirebaseStorage.getInstance().getReference();
                mStorage.child(clubName+".png").getDownloadUrl().addOnSuccessListener(uri -> Glide.with(itemView.getContext().getApplicationContext())
                        .load(uri)
                        .override(300, 300)
                        .skipMemoryCache(true)
                        .error(R.drawable.ic_image_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(user_club_pic)).addOnFailureListener(e -> Glide.with(itemView.getContext().getApplicationContext())
                        .load(R.drawable.football_icon)
                        .skipMemoryCache(true)
                        .error(R.drawable.ic_image_error)
                        .override(300, 300)
                        .into(user_club_pic));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
