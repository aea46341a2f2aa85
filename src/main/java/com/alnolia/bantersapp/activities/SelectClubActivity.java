/*
 * Shows a three-column grid of clubs read live from the database's select_club node and lets the
 * signed-in user confirm one in a dialog. onCreate binds the views, initFirebase sets the static
 * references to the user's profile node, the user_count node and the storage root, and loadClubs
 * attaches a FirebaseRecyclerAdapter whose holders fetch each club's logo. SelectClubViewHolder is
 * a static class that reads those static references directly, so they must be set before any
 * holder binds. Confirming a club starts database updates, stores the club in UserSession, opens
 * MainActivity and finishes this screen.
 */
package com.alnolia.bantersapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.model.ClubRef;
import app.banters.core.session.UserSession;

import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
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

public class SelectClubActivity extends AppCompatActivity {

    /**
     * These are static so the static nested holder can reach them without an activity reference.
     * Each new instance of this screen overwrites them in initFirebase.
     */
    static StorageReference clubImageStorage;
    static DatabaseReference userProfileRef, userCountRef;
    RelativeLayout rl_back;
    TextView tv_title_text;
    RecyclerView rv_select_club;
    MKLoader loader_select_club;
    Context context;
    boolean backPressedOnce = false;
    GridLayoutManager layoutManager;
    DatabaseReference clubsRef;
    FirebaseRecyclerAdapter<ClubRef, SelectClubViewHolder> adapter;

    @Override
    public void onBackPressed() {
        // A second back press within two seconds leaves the screen
        if (backPressedOnce) {
            super.onBackPressed();
            // The right_in/right_out pair is played as the screen closes, against the
            // left_in/left_out pair applied on entry in onCreate.
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.clickBackToExit), Toast.LENGTH_SHORT).show();

        // new Handler() binds to the main thread's looper, so the flag is cleared on the UI thread
        // 2000 ms after the first press.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the Facebook SDK and app-event logging each time this screen is created, with
        // SDK debug output turned on.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FacebookSdk.setIsDebugEnabled(true);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_select_club);

        try {
            // Colouring the status bar needs API 21; older devices keep the theme's bar. A failure
            // here is only printed, and creation carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bar_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = this;
        // This fills rl_back, tv_title_text, rv_select_club and loader_select_club through
        // SelectClubActivity_ViewBinding. It has to come before initFirebase, which uses those
        // views straight away.
        ButterKnife.bind(context, this);

        // The order matters: loadClubs queries clubsRef, which initFirebase assigns.
        initFirebase();
        loadClubs();
    }

    private void initFirebase() {
        try {
            tv_title_text.setText(getString(R.string.select_club));
            rl_back.setVisibility(View.GONE);
            // This builds the path user_profile/<user id>. requireNonNull throws when the session
            // or its user id is null; the catch below then only prints the error, and every later
            // step of this method is skipped.
            userProfileRef = FirebaseDatabase.getInstance().getReference().child("user_profile")
                    .child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(context)).getUserId()));
            // keepSynced keeps the local copies of these nodes current, so reads from them can be
            // answered from the device cache.
            userProfileRef.keepSynced(true);
            userCountRef = FirebaseDatabase.getInstance().getReference().child("user_count");
            userCountRef.keepSynced(true);
            clubImageStorage = FirebaseStorage.getInstance().getReference();
            // The grid has three columns, scrolls vertically and is not reversed.
            layoutManager = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
            rv_select_club.setLayoutManager(layoutManager);
            ((DefaultItemAnimator) Objects.requireNonNull(rv_select_club.getItemAnimator())).setSupportsChangeAnimations(false);
            clubsRef = FirebaseDatabase.getInstance().getReference().child("select_club");
            clubsRef.keepSynced(true);
            // The loader stays visible until loadClubs attaches the adapter or an item binds.
            loader_select_club.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadClubs() {
        try {
            // Each child of select_club is mapped to a ClubRef.
            FirebaseRecyclerOptions<ClubRef> options = new FirebaseRecyclerOptions.Builder<ClubRef>()
                    .setQuery(clubsRef, ClubRef.class)
                    .build();

            adapter = new FirebaseRecyclerAdapter<ClubRef, SelectClubViewHolder>(options) {
                @NonNull
                @Override
                public SelectClubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_select_club, parent, false);
                    return new SelectClubViewHolder(view);
                }

                @Override
                protected void onBindViewHolder(@NonNull SelectClubViewHolder holder, int position, @NonNull ClubRef model) {
                    // Only the club name is passed on. setClub derives the logo path and the
                    // confirm dialog from it, so two clubs with the same name behave alike.
                    holder.setClub(model.getClub_name());
                    loader_select_club.setVisibility(View.GONE);
                }
            };
            // Without startListening the query never delivers data and the grid stays empty. It is
            // paired with stopListening in onDestroy.
            adapter.startListening();
            rv_select_club.setAdapter(adapter);
            // The loader is hidden as soon as the adapter is attached, before any data may have
            // arrived.
            loader_select_club.setVisibility(View.GONE);
        } catch (Exception e) {
            // A failure while building or attaching the adapter leaves the grid empty and shows a
            // generic error toast.
            Toast.makeText(context, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The grid's live listener on "select_club" goes with the screen.
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    @Keep
    public static class SelectClubViewHolder extends RecyclerView.ViewHolder {
        CardView cv_select_club;
        TextView tv_club_name;
        SquareImageView iv_club;
        LinearLayout ll_select_club;

        /**
         * Runs on every bind. It shows the name, starts an asynchronous logo lookup and sets a
         * click listener. Because setOnClickListener replaces the previous listener, a recycled
         * holder always confirms the club it currently shows.
         */
        private void setClub(final String clubName) {
            tv_club_name.setText(clubName);

            // Club logo is stored as "<club name>.png"; fall back to a default icon
            try {
                // For a club named "Lions", storage is asked for the download URL of "Lions.png".
                // The success and failure callbacks arrive later, after the holder may have been
                // reused.
                clubImageStorage.child(clubName + ".png").getDownloadUrl().addOnSuccessListener(uri -> {
                    // A holder rebound to another club in the meantime keeps that club's logo.
                    if (!clubName.equals(tv_club_name.getText().toString())) return;
                    // The image is scaled to 300x300, skips the memory cache, is cached on disk in
                    // every form, and shows ic_image_error if the download fails. The application
                    // context ties the load to the app rather than to this screen.
                    DrawableRequestBuilder request = Glide.with(itemView.getContext().getApplicationContext()).load(uri);
                    request.override(300, 300);
                    request.skipMemoryCache(true);
                    request.error(R.drawable.ic_image_error);
                    request.diskCacheStrategy(DiskCacheStrategy.ALL);
                    request.into(iv_club);
                }).addOnFailureListener(exception -> {
                    // The same stale-holder check applies to the fallback icon, so a late failure
                    // cannot overwrite another club's logo.
                    if (!clubName.equals(tv_club_name.getText().toString())) return;
                    DrawableRequestBuilder request = Glide.with(itemView.getContext().getApplicationContext()).load(R.drawable.football_icon);
                    request.skipMemoryCache(true);
                    request.error(R.drawable.ic_image_error);
                    request.override(300, 300);
                    request.into(iv_club);
                });
            } catch (Exception e) {
                // Reached when starting the lookup itself throws, for example when
                // clubImageStorage is null. In that case the default icon is shown at once.
                DrawableRequestBuilder request = Glide.with(itemView.getContext().getApplicationContext()).load(R.drawable.football_icon);
                request.skipMemoryCache(true);
                request.error(R.drawable.ic_image_error);
                request.override(300, 300);
                request.into(iv_club);
            }

            try {
                cv_select_club.setOnClickListener(v -> {
                    // The card is highlighted while its dialog is open. Closing the dialog or
                    // confirming the club restores the plain corner_radius background.
                    ll_select_club.setBackgroundResource(R.drawable.corner_radius_blue);
                    final Dialog dialog = new Dialog(itemView.getContext());
                    dialog.setContentView(R.layout.dialog_verify_selected_club);
                    // The dialog cannot be cancelled, so back presses and outside taps leave it
                    // open; only the close text or the confirm button dismiss it.
                    dialog.setCancelable(false);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // Copying the window's current attributes keeps its other settings. Only the
                    // size and gravity change: full width, content height, centred. The
                    // transparent background lets the layout's own shape show.
                    layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView tv_confirm_club_text = dialog.findViewById(R.id.tv_confirm_club_text);
                    TextView tv_close_select_club_dialog = dialog.findViewById(R.id.tv_close_select_club_dialog);
                    Button btn_confirm_club = dialog.findViewById(R.id.btn_confirm_club);
                    // The prompt is the localised confirm_selected_club text, a space, the club
                    // name and a question mark, for example "<prompt> Lions?".
                    tv_confirm_club_text.setText(itemView.getContext().getResources().getString(R.string.confirm_selected_club) + " " + clubName + "?");
                    dialog.show();

                    tv_close_select_club_dialog.setOnClickListener(v1 -> {
                        dialog.dismiss();
                        ll_select_club.setBackgroundResource(R.drawable.corner_radius);
                    });
                    btn_confirm_club.setOnClickListener(v1 -> {
                        try {
                            // Starts a single read of the user's profile node through
                            // SelectClubWriteListener, then the count update, then the member
                            // entry. All three finish asynchronously, after this screen may
                            // already be gone.
                            userProfileRef.addListenerForSingleValueEvent(new SelectClubWriteListener(this, clubName));
                            updateUserCount(clubName);
                            updateClubValue(clubName);
                            // The club is stored in the session before MainActivity starts.
                            // SplashActivity uses that session to decide whether club selection is
                            // still needed.
                            Objects.requireNonNull(UserSession.getInstance(itemView.getContext())).setUserClub(clubName);
                            Intent main = new Intent(itemView.getContext(), MainActivity.class);
                            itemView.getContext().startActivity(main);
                            ((Activity) itemView.getContext()).finish();
                            ll_select_club.setBackgroundResource(R.drawable.corner_radius);
                            dialog.dismiss();
                        } catch (Exception e) {
                            Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        }
                    });
                });
            } catch (Exception e) {
                Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            }
        }

        private void updateUserCount(final String clubName) {
            try {
                // Reads the club's count node once through ClubUserCountIncrementListener.
                userCountRef.child(clubName).addListenerForSingleValueEvent(new ClubUserCountIncrementListener(this));
            } catch (Exception e) {
                // A failure here is only printed, so confirming goes on with updateClubValue.
                e.printStackTrace();
            }
        }

        private void updateClubValue(final String clubName) {
            // This writes user_count/<club>/<user id> with the user id as its value. For example,
            // confirming "Lions" twice sets the same child twice rather than adding two.
            // Exceptions are not caught here; they reach the confirm handler's catch.
            userCountRef.child(clubName).child(UserSession.getInstance(itemView.getContext()).getUserId()).setValue(UserSession.getInstance(itemView.getContext()).getUserId());
        }

        /**
         * Created only from onCreateViewHolder. If binding fails, the error is only printed and
         * the view fields stay null.
         */
        private SelectClubViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
