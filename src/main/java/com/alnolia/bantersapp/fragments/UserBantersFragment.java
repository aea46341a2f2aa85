/*
 * Shows the signed-in user's own banters in a three-column grid paged from a Firestore collection
 * of references, two per page. onCreateView binds the views first. onViewCreated then sets the
 * activity context and builds the grid and the collection query, and only after that the paging
 * adapter, which needs the query. Each row gets just a feed id and fetches the matching feed
 * document itself. It shows the document's image or text, marks unapproved items as in review and
 * opens the comments screen on tap. The latest fetched owner, time and title go into static fields
 * shared by all rows.
 */
package com.alnolia.bantersapp.fragments;

import android.arch.paging.PagedList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.model.FeedRef;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.activities.BanterCommentsActivity;
import com.alnolia.bantersapp.customclasses.SquareImageView;
import com.tuyenmonkey.mkloader.MKLoader;

public class UserBantersFragment extends Fragment {

    //Variables
    static String visibilityFlag;
    /**
     * Static, so every row and every instance of this fragment shares one copy; each successful
     * fetch overwrites them, and the last fetch to finish wins.
     */
    static String contentOwnerId;
    static long contentTime;
    static String contentTitle;
    /**
     * Also static: each setData call replaces it, so it names the most recently bound row's feed
     * document.
     */
    static DocumentReference feedDocument;
    /**
     * Set from getActivity() in onViewCreated and used for the grid, the session lookup, row
     * inflation and toasts; null until then.
     */
    Context activity;
    GridLayoutManager layoutManager;
    /**
     * Documents under user_banters/{current user id}/ plus AppConstants.MY_BANTERS, each mapped to
     * a FeedRef whose feed id names a document in the top-level feed collection; null if
     * setupLayoutAndQuery fails.
     */
    CollectionReference banterCollection;

    //Butterknife Binding
    RecyclerView rv_user_banters;

    MKLoader loader_user_banters;

    public UserBantersFragment() {
        // Required empty public constructor
    }

    //Paging With Firebase
    private void setupPagingAdapter() {

        // An exception thrown before setAdapter is caught below and shown as a toast, leaving the
        // grid without an adapter.
        try {
            PagedList.Config.Builder cfg = new PagedList.Config.Builder();
            cfg.setEnablePlaceholders(false);
            // With placeholders off, each further load fetches a page of 2 references and starts
            // when the user is within 2 items of the loaded end. By the library's default the
            // first load asks for three pages, which is 6 references or two full rows of the grid.
            cfg.setPrefetchDistance(2);
            cfg.setPageSize(2);


            PagedList.Config config = cfg.build();

            FirestorePagingOptions<FeedRef> options = new FirestorePagingOptions.Builder<FeedRef>()
                    .setLifecycleOwner(this)
                    .setQuery(banterCollection, config, FeedRef.class)
                    .build();

            FirestorePagingAdapter<FeedRef, UserBantersViewholders> bantersAdapter = new FirestorePagingAdapter<FeedRef, UserBantersFragment.UserBantersViewholders>(options) {

                @Override
                protected void onBindViewHolder(@NonNull UserBantersViewholders userBantersViewholders, int i, @NonNull FeedRef feedRef) {
                    // Only the id is handed over; the row's content appears when its own fetch
                    // completes.
                    userBantersViewholders.setData(feedRef.getFeed_id());
                    loader_user_banters.setVisibility(View.GONE);
                }

                @Override
                protected void onLoadingStateChanged(@NonNull LoadingState state) {
                    // A failed page load tells the user; every other state is a no-op.
                    switch (state) {
                        case LOADING_INITIAL:
                            break;
                        case LOADING_MORE:
                            break;
                        case ERROR:
                            Toast.makeText(activity, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                            break;

                        case LOADED:
                            break;

                        case FINISHED:
                            break;
                        default:
                            break;
                    }
                }

                @NonNull
                @Override
                public UserBantersViewholders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Inflated with the activity context and attachToRoot false, because the
                    // RecyclerView adds the row itself.
                    View view = LayoutInflater.from(activity)
                            .inflate(R.layout.custom_user_banters, parent, false);
                    return new UserBantersViewholders(view);
                }
            };

            // Listening starts before the adapter is attached, and the loader is hidden at once
            // rather than when the first page arrives.
            bantersAdapter.startListening();
            rv_user_banters.setAdapter(bantersAdapter);
            loader_user_banters.setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(activity, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupLayoutAndQuery() {
        try {
            layoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
            // Turning off change animations keeps a rebound row from cross-fading. The cast
            // expects the default animator, so a null or different animator throws into the catch.
            rv_user_banters.setLayoutManager(layoutManager);
            ((DefaultItemAnimator) rv_user_banters.getItemAnimator()).setSupportsChangeAnimations(false);
            // Built from the session's user id, so each user pages only through their own
            // references; any failure is only printed and leaves banterCollection null.
            banterCollection = FirebaseFirestore.getInstance().collection("user_banters").document(UserSession.getInstance(activity).getUserId()).collection(AppConstants.MY_BANTERS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // activity is set first because both setup methods read it, and the query must exist
        // before setupPagingAdapter gives it to the adapter.
        activity = getActivity();
        setupLayoutAndQuery();
        setupPagingAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_banters, container, false);
        // Fills rv_user_banters and loader_user_banters before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Keep
    public static class UserBantersViewholders extends RecyclerView.ViewHolder {
        //Butterknife Binding
        SquareImageView siv_user_banter;

        TextView tv_user_banter;

        CardView cv_user_banters;

        TextView tv_in_review;

        /** This row's own flag, so a tap is judged by its banter and not the last one loaded. */
        String visibilityFlag;

        Unbinder unbinder;

        public UserBantersViewholders(@NonNull View itemView) {
            super(itemView);
            try {
                // Fills the four view fields through the holder's binding class; a failure is only
                // printed, so a missing view shows up later as a null field.
                unbinder = ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Setup Data
        public void setData(final String feedId) {
            feedDocument = FirebaseFirestore.getInstance().collection("feed").document(feedId);
            itemView.setTag(feedId);
            try {
                // The surrounding try covers only starting the fetch and setting the click
                // listener. This callback runs later, outside it, so exceptions thrown in the
                // callback are not caught here.
                feedDocument.get().addOnCompleteListener(task -> {
                    // On a failed fetch nothing in the row changes, and a recycled row keeps the
                    // previous item's content. A fetch that ends after the row was rebound to
                    // another banter leaves the row alone.
                    if (task.isSuccessful() && feedId.equals(itemView.getTag())) {
                        DocumentSnapshot feedDoument = task.getResult();
                        // A document without content_type hides the whole card; the owner, flag,
                        // time and title steps below still run.
                        if (feedDoument.contains("content_type")) {

                            //Setting default visibility of the CardView
                            cv_user_banters.setVisibility(View.VISIBLE);


                            //Show either the image or the text depending on the content type
                            if ((feedDoument.get("content_type").equals("image"))) {
                                // Image rows swap to the image view; content_image is loaded only
                                // when present, and otherwise nothing is loaded into it.
                                tv_user_banter.setVisibility(View.GONE);
                                siv_user_banter.setVisibility(View.VISIBLE);
                                if (feedDoument.contains("content_image")) {
                                    DrawableRequestBuilder requestBuilder;
                                    // The application context ties the load to the app's lifecycle
                                    // rather than the activity's. The image is resized to 600 by
                                    // 600 pixels, and both the original and the resized copy are
                                    // kept in the disk cache.
                                    requestBuilder = Glide.with(itemView.getContext().getApplicationContext())
                                            .load(feedDoument.get("content_image"));
                                    requestBuilder.override(600, 600);
                                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    requestBuilder.into(siv_user_banter);
                                }

                            } else {
                                // A content_type other than image or text leaves both views'
                                // visibility as it was.
                                if (feedDoument.getData().get("content_type").equals("text")) {
                                    siv_user_banter.setVisibility(View.GONE);
                                    tv_user_banter.setVisibility(View.VISIBLE);
                                    if (feedDoument.contains("content_title")) {
                                        tv_user_banter.setText(String.valueOf(feedDoument.get("content_title")));
                                    }
                                }
                            }
                        } else {
                            cv_user_banters.setVisibility(View.GONE);
                        }

                        //Add the "ContentOwnerId"
                        if (feedDoument.contains("content_owner_id")) {
                            contentOwnerId = String.valueOf(feedDoument.get("content_owner_id"));
                        } else {
                            contentOwnerId = "";
                        }

                        //Visibility Flag
                        if (feedDoument.contains("visibility_flag")) {
                            // The flag keeps the value's string form, so a boolean false becomes
                            // "false". Only a case-insensitive "false" shows the in-review label,
                            // and any other value, such as true, hides it.
                            visibilityFlag = String.valueOf(feedDoument.get("visibility_flag"));

                            if (String.valueOf(feedDoument.get("visibility_flag")).equalsIgnoreCase("false")) {
                                tv_in_review.setVisibility(View.VISIBLE);
                            } else {
                                tv_in_review.setVisibility(View.GONE);
                            }
                        } else {
                            // A document without the flag counts as not approved: the label shows
                            // and taps are refused.
                            visibilityFlag = "false";
                            tv_in_review.setVisibility(View.VISIBLE);
                        }

                        //Content Time
                        if (feedDoument.contains("content_time")) {
                            // Parsed through its string form, so a stored 1500 becomes 1500L; a
                            // value that is not a plain integer throws NumberFormatException
                            // inside this callback.
                            contentTime = Long.parseLong(String.valueOf(feedDoument.get("content_time")));
                        } else {
                            contentTime = 0;
                        }

                        //Content Title
                        if (feedDoument.contains("content_title")) {
                            contentTitle = String.valueOf(feedDoument.get("content_title"));
                        } else {
                            contentTitle = "";
                        }
                    }
                });

                // Replaced on every bind and captures this bind's feedId. The check inside reads
                // this row's flag.
                cv_user_banters.setOnClickListener(v -> {

                    //Check visibility flag; an unloaded flag counts as disabled
                    if (visibilityFlag == null || visibilityFlag.equalsIgnoreCase("false")) {
                        Toast.makeText(itemView.getContext(), itemView.getContext().getResources().getString(R.string.comment_disable), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            //Start the Comment Activity
                            Intent commentIntent = new Intent(itemView.getContext(), BanterCommentsActivity.class);
                            // After BanterCommentsActivity is started with this bind's feed id,
                            // the row's context is cast to Activity and finished; a failed start
                            // or cast shows the generic error toast instead.
                            commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            commentIntent.putExtra(AppConstants.FEED_ID, feedId);
                            itemView.getContext().startActivity(commentIntent);
                            ((Activity) itemView.getContext()).finish();
                        } catch (Exception e) {
                            Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
