/*
 * Runs the app's main screen: a settings drawer, header shortcuts and a paged, newest-first feed
 * of Firestore feed documents shown as cards. onCreate resolves the Firebase references first,
 * then starts the promo-button and notification listeners, records the profile and analytics
 * instance id, subscribes to the club's messaging topic, wires clicks and builds the paging
 * adapter last. Each card is a static FeedCardViewHolder that reaches the activity only through
 * the static appContext and feedCollection fields and attaches its own counter, reaction, bookmark
 * and badge listeners. Update checks read per-version nodes under static_text.
 */
package com.alnolia.bantersapp.activities;

import android.arch.paging.PagedList;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.ContentItem;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.ApkDownloadTask;
import com.alnolia.bantersapp.customclasses.SquareImageView;
import com.alnolia.bantersapp.customclasses.StoragePermissionHelper;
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

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_spcl_events;
    LinearLayout ll_user_profile;
    TextView tv_verions;
    TextView tv_drawer_user_name;
    LinearLayout ll_my_club;
    LinearLayout ll_all_clubs;
    TextView tv_my_club;
    RelativeLayout rl_title_icon;
    TextView tv_all_clubs;
    CircleImageView iv_title_icon;
    CircleImageView civ_drawer_user_img;

    FirebaseAnalytics analytics;
    /**
     * Assigned to this activity in onCreate. It is static so the static FeedCardViewHolder can
     * read UserSession, open links and cast it to Activity. It holds only the most recently
     * created MainActivity.
     */
    static Context appContext;

    RecyclerView rv_feed_cards;
    LinearLayoutManager feedLayoutManager;
    /**
     * Static for the same reason: card binding calls feedCollection.document(feedId), so
     * initFirebaseRefs must run before any card binds.
     */
    static CollectionReference feedCollection;
    Query feedQuery;


    String userName;

    RelativeLayout rl_menu_bar;

    DrawerLayout dl_drawer;

    String userPhoto;
    RelativeLayout dl_change_club;
    NavigationView nv_navigation;

    MKLoader loader_main_screen;

    RelativeLayout dl_share_app;
    RelativeLayout dl_contact_us;
    ImageView iv_create_banter;
    RelativeLayout dl_update;
    int versionCode;
    String appInstanceId, userClub;
    PackageInfo packageInfo;
    RelativeLayout dl_clear_cache;
    RelativeLayout dl_about_us;
    RelativeLayout dl_help;
    /**
     * Node user_count, keyed by club and then by user id; changeClub removes the user's entry
     * here.
     */
    static DatabaseReference userCountRef;

    ImageView iv_notifications;
    RelativeLayout rl_notifications;

    /**
     * Stays true for 2000 ms after a first back press; see onBackPressed.
     */
    boolean backPressedOnce = false;

    SwipeRefreshLayout srl_feed;
    /**
     * Passed to AppUtils.openLink when the special-events label is tapped.
     */
    String specialEventsLink;

    /**
     * Kept as fields so onDestroy can detach the two long-lived listeners from the same references
     * they were added to.
     */
    DatabaseReference userProfileRef, userNotificationRef, promoButtonRef;
    ValueEventListener notificationIconListener, promoButtonListener;

    /**
     * Registers a persistent listener on user_notification/<uid> that fires on every change until
     * onDestroy removes it. If initFirebaseRefs stopped before setting userNotificationRef, the
     * exception is caught and printed, and no badge updates arrive.
     */
    private void listenForNotifications() {
        try {
            notificationIconListener = userNotificationRef.addValueEventListener(new NotificationIconListener(MainActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads static_text/<versionCode>/<UPDATE_INFO_KEY> once at start, and
     * ForceUpdateCheckListener handles the value. When offline the read is skipped with no
     * message, unlike checkForUpdate.
     */
    private void fetchAppStaticText() {
        try {
            if (AppUtils.isInternetAvailable(appContext)) {
                FirebaseDatabase
                        .getInstance()
                        .getReference()
                        .child("static_text")
                        .child(String.valueOf(AppUtils.getVersionCode(appContext)))
                        .child(AppConstants.UPDATE_INFO_KEY)
                        .addListenerForSingleValueEvent(new ForceUpdateCheckListener(MainActivity.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Package-visible entry to loadFeed for listener classes. The toast shows only for an
     * exception that escapes loadFeed, and loadFeed already catches and prints its own.
     */
    final void reloadFeed(){
        try {
            loadFeed();
        }catch (Exception e){
            Toast.makeText(appContext, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh paging adapter on every call and swaps it into the RecyclerView, which makes
     * a refresh reload the feed from the newest item.
     */
    private void loadFeed() {

        try {

            // Stops the pull-to-refresh spinner at once, before any page has loaded.
            srl_feed.setRefreshing(false);

            // Pages hold 2 documents, and the first load defaults to three pages, 6 documents.
            // More is requested once the user is within 2 items of the loaded edge. With
            // placeholders on, unloaded positions still count toward the adapter size. Example:
            // with 6 loaded, reaching position 4 triggers the next page of 2.
            PagedList.Config config = new PagedList.Config.Builder()
                    .setEnablePlaceholders(true)
                    .setPrefetchDistance(2)
                    .setPageSize(2)
                    .build();

            // With this activity as lifecycle owner, FirebaseUI starts and stops the adapter's
            // listening together with the activity.
            FirestorePagingOptions<ContentItem> options = new FirestorePagingOptions.Builder<ContentItem>()
                    .setLifecycleOwner(this)
                    .setQuery(feedQuery, config, ContentItem.class)
                    .build();

            // Maps each feed document to a ContentItem and hands its fields to the card. The
            // card's feedId is the Firestore document id, not a ContentItem field.
            FirestorePagingAdapter<ContentItem, FeedCardViewHolder> feedAdapter = new FirestorePagingAdapter<ContentItem, FeedCardViewHolder>(options) {
                @Override
                protected void onBindViewHolder(@NonNull FeedCardViewHolder feedCardViewHolder, int position, @NonNull ContentItem contentItem) {

                    // Also written into the activity's feedId field, which therefore holds the id
                    // of whichever card was bound last.
                    feedId = getDocumentReference(position).getId();

                    feedCardViewHolder.setData(feedId, contentItem.getVisibility_flag(), contentItem.getContent_club_against(), contentItem.getContent_club_for(),
                            contentItem.getContent_image(),
                            contentItem.getContent_type(),
                            contentItem.getContent_owner_id(),
                            contentItem.getContent_time(),
                            contentItem.getContent_title(),
                            contentItem.getContent_link(),
                            contentItem.getContent_share_counter());

                    try {
                        // The loading spinner is hidden whenever any card binds, in addition to
                        // the hide after setAdapter below.
                        loader_main_screen.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @NonNull
                public DocumentReference getDocumentReference(int i) {
                    // getItem yields the DocumentSnapshot loaded for this position; requireNonNull
                    // throws rather than passing a null reference on.
                    return Objects.requireNonNull(getItem(i)).getReference();
                }

                // Loading states need no handling here.
                @Override
                protected void onLoadingStateChanged(@NonNull LoadingState state) {
                    switch (state) {
                        case LOADING_INITIAL:
                            break;
                        case LOADING_MORE:
                            break;
                        case LOADED:
                            break;
                        case ERROR:
                            break;
                        case FINISHED:
                            break;
                    }
                }

                @NonNull
                @Override
                public FeedCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflated with the application context, so every itemView.getContext() in the
                    // holder is the application context. That is why the holder adds
                    // FLAG_ACTIVITY_NEW_TASK to its intents and uses the static appContext when an
                    // Activity is needed. attachToRoot is false because RecyclerView attaches the
                    // view itself.
                    View view = LayoutInflater.from(getApplicationContext())
                            .inflate(R.layout.custom_feed_cards, parent, false);

                    return new FeedCardViewHolder(view);
                }
            };



            // Listening is started explicitly as well as through the lifecycle owner. setAdapter
            // then replaces any adapter left from an earlier loadFeed call.
            feedAdapter.startListening();
            rv_feed_cards.setAdapter(feedAdapter);

            try {
                // Hidden as soon as the adapter is set, before any page arrives, so an empty feed
                // never leaves the spinner showing.
                loader_main_screen.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Id of the most recently bound card; see onBindViewHolder.
     */
    String feedId;


    /**
     * Caches the user's name and photo from UserSession. A missing session makes requireNonNull
     * throw, which is caught and leaves both fields unchanged.
     */
    private void loadUserInfo() {
        try {
            userName = Objects.requireNonNull(UserSession.getInstance(appContext)).getUserName();

            userPhoto = Objects.requireNonNull(UserSession.getInstance(appContext)).getUserPhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers this activity as the click handler for every drawer row and header control, each
     * routed through onClick by view id, then fills the drawer header. With a stored user id, the
     * profile node is kept synced, stamped with last_active_time from System.currentTimeMillis and
     * read once by ProfileImageListener. Without one, the bundled default avatar is loaded at 300
     * by 300 pixels.
     */
    private void setupMainScreen() {
        try {

            rl_menu_bar.setOnClickListener(this);

            iv_create_banter.setOnClickListener(this);

            ll_user_profile.setOnClickListener(this);

            dl_change_club.setOnClickListener(this);

            dl_share_app.setOnClickListener(this);

            dl_contact_us.setOnClickListener(this);

            dl_update.setOnClickListener(this);
            dl_clear_cache.setOnClickListener(this);
            dl_about_us.setOnClickListener(this);
            dl_help.setOnClickListener(this);

            rl_title_icon.setOnClickListener(this);
            ll_all_clubs.setOnClickListener(this);
            ll_my_club.setOnClickListener(this);
            rl_notifications.setOnClickListener(this);

            tv_spcl_events.setOnClickListener(this);

            srl_feed.setOnRefreshListener(new SwipeRefreshListener(MainActivity.this));

            // Shows VERSION_LABEL followed directly by the installed version name.
            tv_verions.setText(AppConstants.VERSION_LABEL + AppUtils.getVersionName(appContext));


            // The user-name key alone chooses between the stored name and the guest label,
            // independently of the user-id check below.
            if (Objects.requireNonNull(UserSession.getInstance(appContext)).hasKey(AppConstants.USER_NAME_KEY)) {
                tv_drawer_user_name.setText(Objects.requireNonNull(UserSession.getInstance(appContext)).getUserName());
            } else {
                tv_drawer_user_name.setText(getResources().getText(R.string.guest_text));
            }

            if (Objects.requireNonNull(UserSession.getInstance(appContext)).hasKey(AppConstants.USER_ID_KEY)) {
                userProfileRef = FirebaseDatabase
                        .getInstance()
                        .getReference()
                        .child("user_profile")
                        .child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(appContext)).getUserId()));
                // keepSynced keeps a local copy of this node current while the app runs.
                userProfileRef.keepSynced(true);
                userProfileRef.child("last_active_time").setValue(System.currentTimeMillis());
                userProfileRef.addListenerForSingleValueEvent(new ProfileImageListener(MainActivity.this));

            } else {
                DrawableRequestBuilder requestBuilder = Glide
                        .with(getApplicationContext())
                        .load(R.drawable.user_default_image);
                requestBuilder.skipMemoryCache(true);
                requestBuilder.error(R.drawable.ic_image_error);
                requestBuilder.override(300, 300);
                requestBuilder.into(civ_drawer_user_img);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks Analytics for the app instance id asynchronously, and on success stores it through
     * saveRegistrationToken. That callback uses userProfileRef, which fetchUserProfile sets
     * earlier in onCreate, so that call must stay ahead of this one.
     */
    private void fetchAppInstanceId() {
        analytics = FirebaseAnalytics.getInstance(this);
        try {
            analytics
                    .getAppInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (task.isSuccessful() && task.isComplete()) {
                                appInstanceId = task.getResult();

                                saveRegistrationToken(appInstanceId);

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads user_profile/<uid>/registration_token/<token> once; RegistrationTokenWriter receives
     * the token and decides what to write.
     */
    private void saveRegistrationToken(String token) {

        try {
            userProfileRef
                    .child("registration_token")
                    .child(token)
                    .addListenerForSingleValueEvent(new RegistrationTokenWriter(MainActivity.this, token));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Persistent listener on static_text/<versionCode>/promotional_button; PromoButtonListener
     * sees every change until onDestroy removes it.
     */
    private void listenPromoButton() {
        try {
            promoButtonListener = promoButtonRef.addValueEventListener(new PromoButtonListener(MainActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves the user's profile node and reads it once with UserIdStoreListener. Unlike most
     * methods here it has no try/catch, so a missing session or user id throws straight out of
     * onCreate.
     */
    private void fetchUserProfile() {

        userProfileRef = FirebaseDatabase
                .getInstance()
                .getReference()
                .child("user_profile")
                .child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(appContext)).getUserId()));

        userProfileRef.addListenerForSingleValueEvent(new UserIdStoreListener(MainActivity.this));
    }


    /**
     * Updates the per-version share count at static_text/<versionCode>/<SHARE_COUNT_KEY> inside a
     * Realtime Database transaction. runTransaction reruns the handler against the latest value
     * when another client writes first, so concurrent increments are not overwritten as long as
     * AppShareCounterHandler builds on the current value.
     */
    private void updateShareCount() {
        try {
            FirebaseDatabase
                    .getInstance()
                    .getReference()
                    .child("static_text")
                    .child(String.valueOf(AppUtils.getVersionCode(appContext)))
                    .child(AppConstants.SHARE_COUNT_KEY)
                    .runTransaction(new AppShareCounterHandler(MainActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the feed list and resolves the references the rest of onCreate relies on. All steps
     * share one try, so an exception at any step leaves every later reference null. The listeners
     * that use those references then fail inside their own catch blocks.
     */
    private void initFirebaseRefs() {
        try {
            tv_all_clubs.setText(getString(R.string.all_clubs));
            tv_my_club.setText(getString(R.string.my_club));
            feedLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // The list is vertical and not reversed. The item animator's change cross-fade is then
            // turned off, so a card rebound in place after a counter update does not flash.
            rv_feed_cards.setLayoutManager(feedLayoutManager);
            ((DefaultItemAnimator) Objects.requireNonNull(rv_feed_cards.getItemAnimator()))
                    .setSupportsChangeAnimations(false);

            feedCollection = FirebaseFirestore.getInstance().collection("feed");
            // Newest first by content_time; the paging adapter walks this order.
            feedQuery = feedCollection.orderBy("content_time", Query.Direction.DESCENDING);
            userNotificationRef = FirebaseDatabase
                    .getInstance()
                    .getReference()
                    .child("user_notification")
                    .child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(appContext)).getUserId()));
            // Kept synced so the notification badge can read from the local cache.
            userNotificationRef.keepSynced(true);
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // This version code picks the promo node below. The other static_text reads use
            // AppUtils.getVersionCode instead.
            versionCode = packageInfo.versionCode;

            promoButtonRef = FirebaseDatabase.getInstance().getReference().child("static_text").child(String.valueOf(versionCode)).child("promotional_button");
            promoButtonRef.keepSynced(true);

            userCountRef = FirebaseDatabase.getInstance().getReference().child("user_count");
            userCountRef.keepSynced(true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Logs a Share_App event with the user's contact, opens a plain-text share chooser with the
     * store link, then raises the app-wide share count. The count rises once the chooser is
     * started, whether or not the user completes a share.
     */
    private void shareApp() {

        try {
            AppEventsLogger logger;
            Bundle bundle = new Bundle();

            logger = AppEventsLogger.newLogger(appContext);
            bundle.putString("Contact", Objects.requireNonNull(UserSession.getInstance(appContext)).getContact());
            logger.logEvent("Share_App", bundle);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            String sAux = getResources().getString(R.string.share_text) + "\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.alnolia.bantersapp" + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(intent, "choose one"));

            updateShareCount();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showChangeClubDialog() {
        // Built on appContext, which is this activity, because an AlertDialog needs an activity
        // context. Being non-cancelable, it closes only through its two buttons.
        AlertDialog.Builder adb = new AlertDialog.Builder(appContext);
        adb.setCancelable(false);
        adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
        adb.setTitle(getResources().getString(R.string.change_club_title));
        adb.setMessage(getResources().getString(R.string.change_club_message));
        adb.setPositiveButton(getResources()
                .getString(R.string.confirm), new ChangeClubConfirmListener(MainActivity.this))
                .setNegativeButton(getResources()
                        .getString(R.string.cancel_text), new DismissClickListener(MainActivity.this));

        adb.show();
    }


    /**
     * Subscribes to the messaging topic named after the user's club with all spaces removed, since
     * topic names may not contain spaces. Example: a club stored as "Blue Lions" becomes topic
     * "BlueLions". The completion result is ignored.
     */
    private void subscribeToClubTopic() {
        try {
            userClub = Objects.requireNonNull(UserSession.getInstance(appContext).getUserClub());
            userClub = userClub.replace(" ", "");

            FirebaseMessaging.getInstance().subscribeToTopic(userClub).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Leaves the current club. It starts the topic unsubscribe, and then in finally removes the
     * user from user_count/<club>, reads that club's count once, deletes user_club from
     * Banters_pref and hands over to SelectClubActivity. finally runs right after the unsubscribe
     * has only been started, so this activity finishes before its result arrives. The event log or
     * toast in the callback can therefore come after the screen is gone.
     */
    final void changeClub() {
        try {
            userClub = Objects.requireNonNull(UserSession.getInstance(appContext)).getUserClub();
            // Spaces are stripped so the name matches the topic that subscribeToClubTopic used.
            userClub = userClub.replace(" ", "");

            FirebaseMessaging.getInstance().unsubscribeFromTopic(userClub).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        AppEventsLogger logger;
                        Bundle bundle = new Bundle();
                        logger = AppEventsLogger.newLogger(MainActivity.this);
                        bundle.putString("User_Club", Objects.requireNonNull(UserSession.getInstance(appContext)).getUserClub());
                        bundle.putString("Contact", Objects.requireNonNull(UserSession.getInstance(appContext)).getContact());
                        logger.logEvent("Change_Club", bundle);

                    } else {
                        Toast.makeText(MainActivity.this, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The club is left in any case: drop the user from its count, forget the choice and pick a new club.
            userCountRef.child(UserSession.getInstance(appContext).getUserClub()).child(UserSession.getInstance(appContext).getUserId()).removeValue();

            try {
                userCountRef.child(UserSession.getInstance(appContext).getUserClub()).addListenerForSingleValueEvent(new ClubChangeUserCountListener(MainActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences sp = getSharedPreferences("Banters_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor spe = sp.edit();
            spe.remove("user_club");
            // commit writes synchronously, so the entry is gone before SelectClubActivity starts.
            spe.commit();

            Intent intent = new Intent(appContext, SelectClubActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Manual update check from the drawer. When offline it shows a toast; otherwise
     * AppVersionCheckListener reads the per-version update info once. An exception while building
     * that read shows the up-to-date message rather than an error.
     */
    private void checkForUpdate() {
        try {

            if (!AppUtils.isInternetAvailable(appContext)) {
                Toast.makeText(appContext, "" +
                        getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
            } else {
                FirebaseDatabase
                        .getInstance()
                        .getReference()
                        .child("static_text")
                        .child(String.valueOf(AppUtils.getVersionCode(appContext)))
                        .child(AppConstants.UPDATE_INFO_KEY)
                        .addListenerForSingleValueEvent(new AppVersionCheckListener(MainActivity.this));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + getResources().getString(R.string.app_up_to_date_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Tries the market: scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the store's web page opens instead.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }



    /**
     * A first press only arms exit and shows a hint; a second press within 2000 ms closes the
     * screen with the slide-out animation. Example: presses at 0 ms and 1500 ms exit. Presses at 0
     * ms and 2500 ms show the hint twice, because the delayed runnable cleared the flag at 2000
     * ms.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.clickBackToExit), Toast.LENGTH_SHORT).show();

        // Handler() binds to the current looper, and onBackPressed runs on the UI thread, so the
        // flag is reset on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * Dispatches clicks from every view registered in setupMainScreen by its id. Opening the
     * banter editor or the profile finishes this screen, so backing out of those does not return
     * to this instance. The other targets open on top of it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_menu_bar) {
            dl_drawer.openDrawer(nv_navigation);
        } else if (v.getId() == R.id.iv_create_banter) {
            startActivity(new Intent(appContext, CreateBantersActivity.class));
            finish();

        } else if (v.getId() == R.id.ll_user_profile || v.getId() == R.id.rl_title_icon) {
            startActivity(new Intent(appContext, UserProfileActivity.class));
            finish();
        } else if (v.getId() == R.id.dl_change_club) {
            showChangeClubDialog();
        } else if (v.getId() == R.id.dl_share_app) {
            shareApp();
        } else if (v.getId() == R.id.dl_contact_us) {
            startActivity(new Intent(appContext, HelpSupportActivity.class));
        } else if (v.getId() == R.id.dl_update) {
            checkForUpdate();
        } else if (v.getId() == R.id.dl_clear_cache) {
            // AppUtils.clearCache runs on the UI thread, and the toast appears only if it returns
            // without throwing.
            try {
                AppUtils.clearCache(appContext);
                Toast.makeText(appContext, "" + getResources().getString(R.string.app_cache_clear_text), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.dl_about_us) {
            startActivity(new Intent(appContext, AboutUsActivity.class));
        } else if (v.getId() == R.id.dl_help) {
            startActivity(new Intent(appContext, HelpSectionActivity.class));
        } else if (v.getId() == R.id.rl_notifications) {
            startActivity(new Intent(this, UserNotifications.class));
        } else if (v.getId() == R.id.ll_my_club) {
            // Opens the club banter list for the user's own club under USER_CLUB_BANTER. The card
            // badges open the same screen with AppConstants.CLUB_EXTRA.
            Intent intent = new Intent(this, SelectedClubBantersActivity.class);
            intent.putExtra("USER_CLUB_BANTER", Objects.requireNonNull(UserSession.getInstance(appContext)).getUserClub());
            startActivity(intent);
        } else if (v.getId() == R.id.ll_all_clubs) {
            startActivity(new Intent(this, AllClubBantersActivity.class));
        } else if (v.getId() == R.id.tv_spcl_events) {
            AppUtils.openLink(appContext, specialEventsLink);
        }
    }


    /**
     * Setup order matters. initFirebaseRefs resolves feedQuery, promoButtonRef,
     * userNotificationRef and userCountRef for later steps. fetchUserProfile sets userProfileRef
     * before fetchAppInstanceId's callback needs it. The feed is built last, once the screen is
     * wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_main);

        // Must come before everything below, since UserSession lookups and card binding read this
        // static field.
        appContext = MainActivity.this;

        // Binds with appContext, which is this same activity, as the target and this activity as
        // the view source.
        ButterKnife.bind(appContext, this);

        initFirebaseRefs();

        setStatusBarColor();

        listenPromoButton();

        fetchUserProfile();
        fetchAppStaticText();

        loadUserInfo();
        fetchAppInstanceId();

        subscribeToClubTopic();

        setupMainScreen();

        listenForNotifications();

        try {
            loadFeed();
        } catch (Exception e) {
            Toast.makeText(appContext, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * A null reference or listener throws here and is caught. Since both removals share one try, a
     * failure on the first leaves the promo listener attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The badge and promo button listeners go with the screen.
        try {
            userNotificationRef.removeEventListener(notificationIconListener);
            promoButtonRef.removeEventListener(promoButtonListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static class FeedCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bookmarks live in user_banters/<uid> in a document named after the item's content_time.
         * If that document exists it is deleted and the icon is greyed. If it is missing, one
         * holding feed_id is written, the icon is highlighted and a Bookmark_Banter event is
         * logged. A failed read does nothing. ref_user_banters is set in setData only for a
         * session with a user id.
         */
        public void toggleBookmark(long content_time, String feedId, String description, View v) {

            ref_user_banters
                    .collection(AppConstants.BOOKMARKS_COLLECTION)
                    .document(String.valueOf(content_time))
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                if (task.getResult().exists()) {
                                    ref_user_banters
                                            .collection(AppConstants.BOOKMARKS_COLLECTION)
                                            .document(String.valueOf(content_time))
                                            .delete()
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.feed_icons));
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                } else {
                                    Map<String, Object> bookmark = new HashMap<>();
                                    bookmark.put("feed_id", feedId);
                                    ref_user_banters
                                            .collection("my_bookmarks")
                                            .document(String.valueOf(content_time))
                                            .set(bookmark)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    AppEventsLogger logger = AppEventsLogger.newLogger(itemView.getContext());
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("Contact", Objects.requireNonNull(UserSession.getInstance(itemView.getContext())).getContact());
                                                    bundle.putString("fb_description", description);
                                                    logger.logEvent("Bookmark_Banter", bundle);
                                                    tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.theme_title_color));
                                                }

                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    e.printStackTrace();
                                                }
                                            });
                                }
                            }
                        }
                    });
        }

        /**
         * Decodes the image at uri through the content resolver. Returns null when reading fails,
         * after logging the error.
         */
        private Bitmap createBitmapFromUri(Uri uri) {
            Bitmap bitmapEdit = null;

            try {
                bitmapEdit = MediaStore.Images.Media.getBitmap(itemView.getContext().getContentResolver(), uri);
            } catch (IOException e) {
                Log.e("EXCEPTION4", "" + e);
            }

            return bitmapEdit;
        }


        // Stamps the app name onto the card image, overwrites the screenshot file and shares it.
        private void createWaterMark(Bitmap bmWallpaper) {

            // Same path as in takeScreenShot and shareScreenShot: the external files directory
            // string followed directly by screenshot.jpg, so all three name one file.
            File file = new File(itemView.getContext().getExternalFilesDir("")
                    + "screenshot"
                    + ".jpg");
            createBitmapFromUri(Uri.fromFile(file));



            // The text's left edge is 450 px from the left and its baseline 50 px from the top of
            // the bitmap.
            Point point = new Point(450, 50);

            Typeface typeface =
                    Typeface.create(
                            Typeface.createFromAsset(
                                    itemView.getContext().getAssets(),
                                    "font_awsome_solid.ttf"),
                            Typeface.BOLD);

            // Black app name at alpha 100 of 255, about 39% opaque, 50 px text, not underlined, in
            // the bold asset typeface.
            Bitmap temp_bitmap = mark(bmWallpaper,
                    itemView.getContext().getString(R.string.app_name),
                    point,
                    Color.BLACK,
                    100,
                    50,
                    false,
                    typeface);

            try {
                // Overwrites the unmarked screenshot from takeScreenShot with the marked bitmap at
                // JPEG quality 100. shareScreenShot runs only after the stream is flushed and
                // closed.
                FileOutputStream out = new FileOutputStream(Uri.fromFile(file).getPath());

                temp_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
                out.close();

                shareScreenShot();
            } catch (FileNotFoundException e) {
                Log.e("EXCEPTION2", "" + e);
            } catch (IOException e) {
                Log.e("EXCEPTION3", "" + e);
            }

        }


        /**
         * Returns a new bitmap with the source's size and config: the source drawn at the origin
         * with one line of text over it. The source bitmap itself is not drawn on. Example: for a
         * 1080 by 600 card with location (450, 50), the text starts at x 450 with its baseline at
         * y 50.
         */
        public static Bitmap mark(Bitmap bitmap, String mark, Point location, int color, int alpha, int size, boolean underline, Typeface customTypeFace) {

            Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

            Canvas canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmap, 0, 0, null);

            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(size);
            paint.setAntiAlias(true);
            paint.setUnderlineText(underline);
            paint.setTypeface(customTypeFace);
            canvas.drawText(mark, location.x, location.y, paint);


            return bitmap2;
        }


        /**
         * Shares the screenshot as image/jpg together with the store text, through a content URI
         * from FileProvider whose authority must match a provider declared for the app. The
         * read-permission flag lets the chosen app open that URI. NEW_TASK is needed because
         * itemView's context is the application context.
         */
        private void shareScreenShot() {
            try {
                String imagePath = itemView.getContext().getExternalFilesDir("") + "screenshot" + ".jpg";
                File file = new File(imagePath);
                Log.e("FILE", file.getAbsolutePath());
                Intent intent = new Intent();
                String sAux = itemView.getResources().getString(R.string.share_text) + "\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.alnolia.bantersapp" + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, sAux);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(itemView.getContext(), "com.alnolia.bantersapp.provider", file));

                Intent chooser = Intent.createChooser(intent, "Open With");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(chooser);


            } catch (Exception e) {
                Log.e("EXCEPTION5", "" + e);
            }

        }


        /**
         * Captures the view's drawing cache as a bitmap, writes it to the screenshot file, then
         * gives the same bitmap to createWaterMark to stamp and share. Any failure is logged and
         * nothing is shared.
         */
        private void takeScreenShot(View view) {
            String mPath;
            try {
                mPath = itemView.getContext().getExternalFilesDir("") + "screenshot" + ".jpg";

                // The drawing cache is enabled only for this capture and disabled again once the
                // bitmap is built.
                view.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                view.setDrawingCacheEnabled(false);

                File imageFile = new File(mPath);
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
                createWaterMark(bitmap);
            } catch (Exception e) {
                Log.e("EXCEPTION1", "" + e);
            }
        }

        /**
         * Firebase Storage root; club badges are read from <club>.png beneath it.
         */
        StorageReference mStorage;
        CircleImageView civ_profile_pic, civ_against_club, civ_user_club, civ_user_profile_club;

        TextView tv_content_time,
                tv_content_like_count,
                tv_read_more,
                tv_content_dislike_count,
                tv_content_comments_count,
                tv_content_share_count,
                tv_user_name,
                tv_content_title;

        CardView cv_feed_cards;

        SquareImageView siv_content_image;

        TextViewSolid tv_content_bookmark;

        LinearLayout ll_content_bookmark, ll_clubs, ll_content,
                ll_content_share,
                ll_content_like,
                ll_news_share,
                ll_content_dislike,
                ll_profile_pic,
                ll_feed_card_parent,
                ll_content_comment,
                ll_content_comments_hide,
                ll_news_share_space;
        /**
         * References for the item currently shown; setData replaces them on every bind.
         */
        DatabaseReference ref_user_profile;
        DocumentReference ref_feed_id;
        DocumentReference ref_user_banters;
        String encodedImage;
        ProgressBar pb_profile_pic_progress;
        /**
         * Record where the live listeners are attached, so the next setData can detach them before
         * attaching to the new item.
         */
        DatabaseReference countersRef, reactionsRef;
        ValueEventListener countersListener;
        /**
         * One listener instance per holder, moved from item to item rather than recreated, so
         * removeEventListener always finds the instance that was added.
         */
        final FeedLikeCountListener reactionsListener = new FeedLikeCountListener(this);

        /**
         * Fills the card for one feed item and wires all its actions. Holders are recycled, so
         * each type branch sets every view's visibility explicitly; without that, a card bound
         * first as news and then as an image would keep the news layout. Most steps sit in their
         * own try, so one failing step leaves the rest of the card working.
         */
        private void setData(
                String feedId,
                String visibilityFlag,
                String content_club_against,
                String content_club_for,
                String content_image,
                String content_type,
                String content_owner_id,
                long content_time,
                String content_title,
                String content_link,
                int contentShareCounter) {

            // Only the text "false", in any letter case, hides the card; any other value shows it.
            if (visibilityFlag.equalsIgnoreCase("false")) {
                ll_feed_card_parent.setVisibility(View.GONE);
                cv_feed_cards.setVisibility(View.GONE);
            } else {
                ll_feed_card_parent.setVisibility(View.VISIBLE);
                cv_feed_cards.setVisibility(View.VISIBLE);
            }

            ref_user_profile = FirebaseDatabase
                    .getInstance()
                    .getReference()
                    .child("user_profile")
                    .child(content_owner_id);
            ref_user_profile.keepSynced(true);
            // This item's document in the static feed collection; the news share transaction
            // updates it.
            ref_feed_id = feedCollection.document(feedId);

            mStorage = FirebaseStorage.getInstance().getReference();

            try {
                // A guest has no user_id key, so ref_user_banters keeps its value from the
                // previous bind, or stays null on the first.
                if (UserSession.getInstance(itemView.getContext()).hasKey("user_id")) {
                    ref_user_banters = FirebaseFirestore
                            .getInstance()
                            .collection("user_banters")
                            .document(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(itemView.getContext())).getUserId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // News items hide the author, clubs, image, comment button and bookmark. The
                // timestamp becomes a full-width black line, and a read-more label and share count
                // appear. The usual share row is swapped for ll_news_share.
                if (content_type.equalsIgnoreCase("news")) {
                    ll_profile_pic.setVisibility(View.GONE);
                    ll_clubs.setVisibility(View.GONE);
                    tv_user_name.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                    tv_content_time.setLayoutParams(layoutParams);
                    tv_content_time.setTextAppearance(itemView.getContext(), android.R.style.TextAppearance_DeviceDefault_Medium);
                    tv_content_time.setPadding(10, 10, 10, 10);
                    tv_content_time.setTextColor(Color.BLACK);

                    siv_content_image.setVisibility(View.GONE);
                    ll_content_comment.setVisibility(View.GONE);
                    tv_content_comments_count.setVisibility(View.GONE);
                    ll_content_comments_hide.setVisibility(View.VISIBLE);
                    tv_read_more.setVisibility(View.VISIBLE);
                    tv_content_share_count.setVisibility(View.VISIBLE);

                    // Example: a counter of 3 reads "3 share(s)"; zero or any negative value reads
                    // "0 share(s)".
                    if (contentShareCounter > 0) {
                        tv_content_share_count.setText(String.valueOf(contentShareCounter) + " share(s)");
                    } else {
                        tv_content_share_count.setText("0 share(s)");
                    }


                    ll_content_share.setVisibility(View.GONE);
                    ll_content_bookmark.setVisibility(View.GONE);
                    ll_news_share_space.setVisibility(View.VISIBLE);
                    ll_news_share.setVisibility(View.VISIBLE);

                } else if (content_type.equalsIgnoreCase("image")) {

                    // Image items restore every view that news hides. The picture is loaded at 600
                    // by 600 with Glide, cached on disk but not in memory.
                    ll_profile_pic.setVisibility(View.VISIBLE);
                    tv_user_name.setVisibility(View.VISIBLE);
                    ll_clubs.setVisibility(View.VISIBLE);
                    ll_content_bookmark.setVisibility(View.VISIBLE);

                    siv_content_image.setVisibility(View.VISIBLE);

                    DrawableRequestBuilder requestBuilder = Glide
                            .with(itemView.getContext().getApplicationContext())
                            .load(content_image);

                    requestBuilder.skipMemoryCache(true);
                    requestBuilder.error(R.drawable.ic_image_error);
                    requestBuilder.override(600, 600);
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestBuilder.into(siv_content_image);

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
                } else if (content_type.equalsIgnoreCase("text")) {
                    tv_content_title.setTextAppearance(itemView.getContext(), android.R.style.TextAppearance_DeviceDefault_Medium);
                    tv_content_title.setTextColor(Color.BLACK);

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
                } else {
                    tv_content_title.setTextAppearance(itemView.getContext(), android.R.style.TextAppearance_DeviceDefault_Small);
                    tv_content_title.setTextColor(Color.BLACK);

                }

                // Colours the bookmark icon by whether a bookmark document for this content_time
                // exists. The user id is read through the activity's appContext; a missing session
                // throws, is caught and leaves the earlier colour.
                try {
                    FirebaseFirestore
                            .getInstance()
                            .collection("user_banters")
                            .document(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(appContext)).getUserId()))
                            .collection(AppConstants.BOOKMARKS_COLLECTION)
                            .document(String.valueOf(content_time))
                            .get()
                            .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    if (task.isSuccessful()) {
                                        DocumentSnapshot document = task.getResult();
                                        if (document != null && document.exists()) {
                                            tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.theme_title_color));
                                        } else {
                                            tv_content_bookmark.setTextColor(itemView.getResources().getColor(R.color.feed_icons));
                                        }
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // BookmarkClickListener receives the item's content_time, id and title.
                    ll_content_bookmark.setOnClickListener(new BookmarkClickListener(FeedCardViewHolder.this, content_time, feedId, content_title));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    ll_news_share.setOnClickListener(v -> {


                        // Runs a transaction on the feed document that writes
                        // content_share_counter plus one, or 1 when the field is absent. Example:
                        // 4 becomes 5. Firestore reruns the function if the document changes in
                        // the meantime, so concurrent shares each count. update needs the document
                        // to exist; otherwise the transaction fails and only that failure is
                        // printed.
                        ref_feed_id.getFirestore().<Void>runTransaction(transaction -> {

                            DocumentSnapshot snapshot = transaction.get(ref_feed_id);
                            if (snapshot.contains("content_share_counter")) {
                                Long count = snapshot.getLong("content_share_counter") + 1;
                                transaction.update(ref_feed_id, "content_share_counter", count);
                                return null;
                            } else {
                                Long count = (long) 1;
                                transaction.update(ref_feed_id, "content_share_counter", count);
                                return null;
                            }
                        }).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.e("", "success");
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                e.printStackTrace();
                            }
                        });


                        // The event is logged and the screenshot taken straight away, without
                        // waiting for the transaction.
                        AppEventsLogger logger = AppEventsLogger.newLogger(itemView.getContext());
                        Bundle bundle = new Bundle();
                        bundle.putString("Contact", Objects.requireNonNull(UserSession.getInstance(itemView.getContext())).getContact());
                        logger.logEvent("News_Share", bundle);


                        takeScreenShot(cv_feed_cards);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {

                    // Realtime Database counters for this item live under
                    // content_counter/<feedId>. The ordinary share button increments
                    // content_share_counter here, not the Firestore field used by the news share.
                    DatabaseReference counterRef = FirebaseDatabase
                            .getInstance()
                            .getReference()
                            .child("content_counter")
                            .child(feedId);


                    // The card follows only the counters of the item it shows now.
                    if (countersListener != null) {
                        countersRef.removeEventListener(countersListener);
                    }
                    countersRef = counterRef;
                    // CommentShareCountListener receives the content type as well as the holder.
                    countersListener = counterRef.addValueEventListener(new CommentShareCountListener(FeedCardViewHolder.this, content_type));
                    ll_content_share.setOnClickListener(v -> {

                        counterRef
                                .child("content_share_counter")
                                .runTransaction(new CounterTransactionHandler(FeedCardViewHolder.this));

                        AppEventsLogger logger = AppEventsLogger.newLogger(itemView.getContext());
                        Bundle bundle = new Bundle();
                        bundle.putString("Contact", UserSession.getInstance(itemView.getContext()).getContact());
                        logger.logEvent("Share_App", bundle);

                        // Built with the activity cast from appContext before the screenshot is
                        // taken; the cast relies on onCreate having set appContext to
                        // MainActivity.
                        new StoragePermissionHelper((Activity) appContext);

                        takeScreenShot(cv_feed_cards);

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // count_ref is the item's reaction node and user_reaction_ref is the signed-in
                    // user's entry inside it, reaction_count/<feedId>/<uid>.
                    DatabaseReference count_ref = FirebaseDatabase
                            .getInstance()
                            .getReference()
                            .child("reaction_count")
                            .child(feedId);
                    DatabaseReference user_reaction_ref = FirebaseDatabase
                            .getInstance()
                            .getReference()
                            .child("reaction_count")
                            .child(feedId)
                            .child(UserSession.getInstance(itemView.getContext()).getUserId());


                    ll_content_like.setOnClickListener(v -> {
                        AppEventsLogger logger = AppEventsLogger.newLogger(itemView.getContext());
                        Bundle bundle = new Bundle();
                        bundle.putString("Contact", UserSession.getInstance(itemView.getContext()).getContact());
                        logger.logEvent("User_Activity_On_Content", bundle);

                        // Each tap reads the user's own reaction once and passes it to
                        // LikeClickListener along with both references.
                        user_reaction_ref.addListenerForSingleValueEvent(new LikeClickListener(FeedCardViewHolder.this, count_ref, user_reaction_ref));
                    });

                    ll_content_dislike.setOnClickListener(v -> {
                        AppEventsLogger logger = AppEventsLogger.newLogger(itemView.getContext());
                        Bundle bundle = new Bundle();
                        bundle.putString("Contact", UserSession.getInstance(itemView.getContext()).getContact());
                        logger.logEvent("User_Activity_On_Content", bundle);
                        // DislikeClickListener takes the references in the opposite order to
                        // LikeClickListener: the user's entry first, then the item node.
                        user_reaction_ref.addListenerForSingleValueEvent(new DislikeClickListener(FeedCardViewHolder.this, user_reaction_ref, count_ref));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    DatabaseReference count_ref = FirebaseDatabase
                            .getInstance()
                            .getReference()
                            .child("reaction_count")
                            .child(feedId);


                    // Moves the shared reactionsListener from the previous item's node to this
                    // one, so a recycled card stops showing the earlier item's counts.
                    if (reactionsRef != null) {
                        reactionsRef.removeEventListener(reactionsListener);
                    }
                    reactionsRef = count_ref;
                    count_ref.addValueEventListener(reactionsListener);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // Badge of the supporting club, fetched as a download URL for <club>.png. If
                    // that lookup fails, the bundled football icon is shown instead.
                    mStorage.child(content_club_for + ".png").getDownloadUrl().addOnSuccessListener(uri -> {
                        DrawableRequestBuilder requestBuilder = Glide
                                .with(itemView.getContext().getApplicationContext())
                                .load(uri);

                        requestBuilder.skipMemoryCache(true);
                        requestBuilder.error(R.drawable.ic_image_error);
                        requestBuilder.override(300, 300);
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                        requestBuilder.into(civ_user_club);

                    }).addOnFailureListener(e -> {

                        DrawableRequestBuilder requestBuilder = Glide
                                .with(itemView.getContext().getApplicationContext())
                                .load(R.drawable.football_icon);

                        requestBuilder.skipMemoryCache(true);
                        requestBuilder.error(R.drawable.ic_image_error);
                        requestBuilder.override(300, 300);

                        requestBuilder.into(civ_user_club);


                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Same lookup and fallback for the opposing club's badge.
                    mStorage.child(content_club_against + ".png").getDownloadUrl().addOnSuccessListener(uri -> {

                        DrawableRequestBuilder requestBuilder = Glide
                                .with(itemView.getContext().getApplicationContext())
                                .load(uri);

                        requestBuilder.skipMemoryCache(true);
                        requestBuilder.error(R.drawable.ic_image_error);
                        requestBuilder.override(300, 300);
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                        requestBuilder.into(civ_against_club);

                    }).addOnFailureListener(e -> {
                        DrawableRequestBuilder requestBuilder = Glide
                                .with(itemView.getContext().getApplicationContext())
                                .load(R.drawable.football_icon);

                        requestBuilder.skipMemoryCache(true);
                        requestBuilder.error(R.drawable.ic_image_error);
                        requestBuilder.override(300, 300);

                        requestBuilder.into(civ_against_club);

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Tapping a badge opens that club's banters. NEW_TASK is needed because the
                // context here is the application context.
                civ_user_club.setOnClickListener((View v) -> {
                    Intent intent = new Intent(itemView.getContext(), SelectedClubBantersActivity.class);
                    intent.putExtra(AppConstants.CLUB_EXTRA, content_club_for);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    itemView.getContext().startActivity(intent);
                });


                civ_against_club.setOnClickListener((View v) -> {
                    Intent intent = new Intent(itemView.getContext(), SelectedClubBantersActivity.class);
                    intent.putExtra(AppConstants.CLUB_EXTRA, content_club_against);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    itemView.getContext().startActivity(intent);
                });

                try {
                    // An empty title hides the title view. A null title throws, is caught and
                    // leaves the view as the previous binding set it.
                    if (content_title.equalsIgnoreCase("") || content_title.isEmpty()) {
                        tv_content_title.setVisibility(View.GONE);
                    } else {
                        tv_content_title.setVisibility(View.VISIBLE);
                        tv_content_title.setText(content_title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Reads the item owner's profile node once with FeedCardUserListener.
                    ref_user_profile.addListenerForSingleValueEvent(new FeedCardUserListener(FeedCardViewHolder.this));
                } catch (Exception e) {
                    e.printStackTrace();

                }

                try {
                    // Taps on both the name and the picture carry the owner id; see
                    // checkUserNameText.
                    tv_user_name.setOnClickListener(new FeedCardNameClickListener(FeedCardViewHolder.this, content_owner_id));
                    civ_profile_pic.setOnClickListener(new FeedCardPicClickListener(FeedCardViewHolder.this, content_owner_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // content_time is passed to AppUtils.formatTime as its decimal string.
                    tv_content_time.setText(AppUtils.formatTime(String.valueOf(content_time)));

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {

                    // A tap on a news card opens its link through the activity context. A tap on
                    // any other card opens its comments screen with FEED_ID.
                    cv_feed_cards.setOnClickListener((View v) -> {
                        if (content_type.equalsIgnoreCase("news")) {
                            AppUtils.openLink(appContext, content_link);
                        } else {
                            Intent intent = new Intent(itemView.getContext(), BanterCommentsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("FEED_ID", feedId);
                            itemView.getContext().startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    ll_content_comment.setOnClickListener((View v) -> {
                        Intent intent = new Intent(itemView.getContext(), BanterCommentsActivity.class);
                        intent.putExtra("FEED_ID", feedId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        itemView.getContext().startActivity(intent);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        /**
         * Opens the author's history only once the name view has text, so a tap before the profile
         * read has filled it does nothing. USER_NAME carries the name exactly as shown.
         */
        final void checkUserNameText(String creatorId) {
            if ((tv_user_name.getText().toString().length() >= 1) && (!tv_user_name.getText().toString().equals(null)) && (tv_user_name.getText().toString() != null)) {
                Intent intent = new Intent(itemView.getContext(), UserHistoryActivity.class);
                intent.putExtra("USER_ID", creatorId);
                intent.putExtra("USER_NAME", tv_user_name.getText().toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemView.getContext().startActivity(intent);
            }
        }


        /**
         * Each of these four reads dlRef once and passes this holder and the same reference to its
         * own listener, where the counting is done.
         */
        final void increaseLikeDecreaseDislike(DatabaseReference dlRef) {
            dlRef.addListenerForSingleValueEvent(new DislikeToLikeListener(FeedCardViewHolder.this, dlRef));
        }

        final void increaseDislikeCounter(DatabaseReference dlRef) {

            dlRef.addListenerForSingleValueEvent(new FeedDislikeIncrementListener(FeedCardViewHolder.this, dlRef));
        }

        final void increaseDislikeDecreaseLike(DatabaseReference dlRef) {
            dlRef.addListenerForSingleValueEvent(new LikeDislikeVoteListener(FeedCardViewHolder.this, dlRef));
        }

        final void increaseLikeCounter(DatabaseReference dlRef) {
            dlRef.addListenerForSingleValueEvent(new FeedLikeIncrementListener(FeedCardViewHolder.this, dlRef));
        }

        /**
         * Private, so only the adapter inside MainActivity creates holders. A binding failure is
         * printed rather than thrown, which leaves the unmatched view fields null.
         */
        private FeedCardViewHolder(@NonNull View itemView) {
            super(itemView);

            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Offers a direct APK update from url. Neither dialog is cancelable, and a forced one has no
     * cancel button, so there the only way out is the update button. That button passes url to
     * UpdateConfirmListener.
     */
    final void showDownloadDialog(String url, boolean isForce) {
        try {
            if (isForce) {
                AlertDialog.Builder adb = new AlertDialog.Builder(appContext);
                adb.setCancelable(false);
                adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                adb.setTitle(getResources().getString(R.string.update_dialog_title));
                adb.setMessage(getResources().getString(R.string.update_dialog_message));
                adb.setPositiveButton(getResources().getString(R.string.update_dialog_update_button), new UpdateConfirmListener(MainActivity.this, url));
                adb.show();
            } else {
                AlertDialog.Builder adb = new AlertDialog.Builder(appContext);
                adb.setCancelable(false);
                adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                adb.setTitle(getResources().getString(R.string.update_dialog_title));
                adb.setMessage(getResources().getString(R.string.update_dialog_message));
                adb.setPositiveButton(getResources().getString(R.string.update_dialog_update_button), new UpdateConfirmListener(MainActivity.this, url));
                adb.setNegativeButton(getResources().getString(R.string.update_dialog_update_cancel),
                        (DialogInterface dialog, int which) -> {
                            dialog.dismiss();
                        });
                adb.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On API 21 and later, paints the status bar in notification_bar_color. setStatusBarColor
     * takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag
     * cleared. Older versions keep the theme's bar.
     */
    private void setStatusBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bar_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Deletes any earlier file at the external files directory string followed directly by
     * <app_name>.apk, then starts ApkDownloadTask with url. Both branches start the same task, so
     * they differ only in the delete.
     */
    final void downloadApk(String url) {
        try {
            String path = getExternalFilesDir("") + getResources().getString(R.string.app_name) + ".apk";
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                new ApkDownloadTask(this).execute(url);
            } else {
                new ApkDownloadTask(this).execute(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as showDownloadDialog, except the update button opens the Play Store listing
     * through openPlayStore rather than downloading from a url. Example: isForce true gives a
     * single update button, and false adds a cancel button that only dismisses.
     */
    void showUpdateDialog(boolean isForce) {
        try {
            if (isForce) {
                AlertDialog.Builder adb = new AlertDialog.Builder(appContext);
                adb.setCancelable(false);
                adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                adb.setTitle(getResources().getString(R.string.update_dialog_title));
                adb.setMessage(getResources().getString(R.string.update_dialog_message));
                adb.setPositiveButton(getResources().getString(R.string.update_dialog_update_button), (DialogInterface dialog, int which) -> {
                    openPlayStore();
                    dialog.dismiss();
                });
                adb.show();
            } else {
                AlertDialog.Builder adb = new AlertDialog.Builder(appContext);
                adb.setCancelable(false);
                adb.setIcon(getResources().getDrawable(R.mipmap.ic_launcher));
                adb.setTitle(getResources().getString(R.string.update_dialog_title));
                adb.setMessage(getResources().getString(R.string.update_dialog_message));
                adb.setPositiveButton(getResources().getString(R.string.update_dialog_update_button), (DialogInterface dialog, int which) -> {
                    openPlayStore();
                    dialog.dismiss();
                });
                adb.setNegativeButton(getResources().getString(R.string.update_dialog_update_cancel),
                        (DialogInterface dialog, int which) -> {
                            dialog.dismiss();
                        });
                adb.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
