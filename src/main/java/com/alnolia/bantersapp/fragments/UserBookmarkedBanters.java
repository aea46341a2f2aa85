/*
 * Shows the signed-in user's bookmarked banters in a three-column grid, paged from Firestore two
 * references at a time. It follows the same order as the own-banters screen: onCreateView binds
 * the views, then onViewCreated sets the context and builds the grid and the query, then the
 * adapter. Each row fetches its own feed document and shows its image or text. These rows never
 * show the in-review label and open the comments screen on any tap. Fetched owner, time and title
 * land in static fields shared by every row.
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

import java.util.Objects;

public class UserBookmarkedBanters extends Fragment {

    //Variables
    static String contentOwnerId;
    /**
     * Static and shared by all rows and instances; each successful fetch overwrites them, so they
     * hold whichever document finished last.
     */
    static long contentTime;
    static String contentTitle;
    /**
     * Static; each setData call replaces it with that row's feed document.
     */
    static DocumentReference feedDocument;
    /**
     * Set from getActivity() in onViewCreated and used for the grid, the session lookup, row
     * inflation and toasts; null until then.
     */
    Context activity;
    GridLayoutManager layoutManager;
    /**
     * Documents under user_banters/{current user id}/my_bookmarks, each mapped to a FeedRef naming
     * a document in the feed collection; null if setupLayoutAndQuery fails.
     */
    CollectionReference bookmarkCollection;

    //Butterknife Binding
    RecyclerView rv_user_bookmark_banters;

    MKLoader loader_user_bookmark_banters;

    public UserBookmarkedBanters() {
        // Required empty public constructor
    }

    //Paging With Firebase
    private void setupPagingAdapter() {
        // An exception thrown before setAdapter is shown as a toast and leaves the grid without an
        // adapter.
        try {
            PagedList.Config.Builder cfg = new PagedList.Config.Builder();
            cfg.setEnablePlaceholders(false);
            // Pages hold two references and the next load starts two items before the loaded end.
            // The first load defaults to three pages, 6 references, which fills two rows of the
            // grid.
            cfg.setPrefetchDistance(2);
            cfg.setPageSize(2);


            PagedList.Config config = cfg.build();

            FirestorePagingOptions<FeedRef> options = new FirestorePagingOptions.Builder<FeedRef>()
                    .setLifecycleOwner(this)
                    .setQuery(bookmarkCollection, config, FeedRef.class)
                    .build();

            FirestorePagingAdapter<FeedRef, UserBookmarkedBanters.UserBookmarksBanterViewholder> bantersAdapter = new FirestorePagingAdapter<FeedRef, UserBookmarksBanterViewholder>(options) {

                @Override
                protected void onBindViewHolder(@NonNull UserBookmarkedBanters.UserBookmarksBanterViewholder userBookmarksBanterViewholder, int i, @NonNull FeedRef feedRef) {
                    // Only the feed id is handed over; the row's content appears when its own
                    // fetch completes.
                    userBookmarksBanterViewholder.setData(feedRef.getFeed_id());
                    loader_user_bookmark_banters.setVisibility(View.GONE);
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
                public UserBookmarkedBanters.UserBookmarksBanterViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Reuses the custom_user_banters row layout with the activity context;
                    // attachToRoot is false because the RecyclerView adds the row itself.
                    View view = LayoutInflater.from(activity)
                            .inflate(R.layout.custom_user_banters, parent, false);
                    return new UserBookmarkedBanters.UserBookmarksBanterViewholder(view);
                }
            };
            // Listening starts before the adapter is attached, and the loader is hidden
            // immediately rather than on first data.
            bantersAdapter.startListening();
            rv_user_bookmark_banters.setAdapter(bantersAdapter);
            loader_user_bookmark_banters.setVisibility(View.GONE);
        } catch (Exception e) {
            Toast.makeText(activity, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupLayoutAndQuery() {
        try {
            layoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
            // requireNonNull turns a missing item animator into an exception, and any other
            // animator fails the cast. Both land in the catch, which only prints and leaves
            // bookmarkCollection null.
            rv_user_bookmark_banters.setLayoutManager(layoutManager);
            ((DefaultItemAnimator) Objects.requireNonNull(rv_user_bookmark_banters.getItemAnimator())).setSupportsChangeAnimations(false);

            // The path depends on the session's user id, so each user pages through only their own
            // bookmarks.
            bookmarkCollection = FirebaseFirestore.getInstance().collection("user_banters").document(UserSession.getInstance(activity).getUserId()).collection("my_bookmarks");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // activity must be set before both setup calls, and the query must exist before the
        // adapter that uses it.
        activity = getActivity();
        setupLayoutAndQuery();
        setupPagingAdapter();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_bookmarked_banters, container, false);
        // Fills rv_user_bookmark_banters and loader_user_bookmark_banters, which onViewCreated
        // needs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Keep
    public static class UserBookmarksBanterViewholder extends RecyclerView.ViewHolder {
        //Butterknife Binding
        SquareImageView siv_user_banter;
        TextView tv_user_banter;
        CardView cv_user_banters;
        TextView tv_in_review;

        Unbinder unbinder;

        /**
         * The private constructor and setData stay reachable from the adapter inside
         * UserBookmarkedBanters, since Java lets a top-level class and its nested classes use each
         * other's private members.
         */
        private UserBookmarksBanterViewholder(@NonNull View itemView) {
            super(itemView);
            try {
                // A failed bind shows the generic error toast rather than printing, and view
                // fields after the failing one stay unset.
                unbinder = ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            }
        }

        //Setup Data
        private void setData(final String feedId) {
            feedDocument = FirebaseFirestore.getInstance().collection("feed").document(feedId);
            // This is the only place the row touches tv_in_review, so bookmarked rows never show
            // the in-review label.
            tv_in_review.setVisibility(View.GONE);
            itemView.setTag(feedId);
            try {
                // The try covers only starting the fetch and setting the click listener; the
                // callback runs later, outside it.
                feedDocument.get().addOnCompleteListener(task -> {
                    // A fetch that ends after the row was rebound to another bookmark leaves it alone.
                    if (task.isSuccessful() && feedId.equals(itemView.getTag())) {
                        DocumentSnapshot feedDoument = task.getResult();
                        // A document lacking content_type hides the card; the owner, time and
                        // title steps still run.
                        if (feedDoument.contains("content_type")) {

                            cv_user_banters.setVisibility(View.VISIBLE);

                            if ((feedDoument.get("content_type").equals("image"))) {
                                tv_user_banter.setVisibility(View.GONE);
                                siv_user_banter.setVisibility(View.VISIBLE);
                                if (feedDoument.contains("content_image")) {
                                    DrawableRequestBuilder requestBuilder;
                                    // The application context ties the load to the app's
                                    // lifecycle. The image is resized to 600 by 600, and both the
                                    // original and the resized copy go into the disk cache.
                                    requestBuilder = Glide.with(itemView.getContext().getApplicationContext())
                                            .load(feedDoument.get("content_image"));
                                    requestBuilder.override(600, 600);
                                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    requestBuilder.into(siv_user_banter);
                                }

                            } else {

                                // A content_type that is neither image nor text leaves both views'
                                // visibility untouched.
                                if (Objects.requireNonNull(feedDoument.getData()).get("content_type").equals("text")) {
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
                            // A missing owner id or title becomes an empty string and a missing
                            // time becomes 0; all three go to the static fields, not to the row.
                            contentOwnerId = String.valueOf(feedDoument.get("content_owner_id"));
                        } else {
                            contentOwnerId = "";
                        }


                        //Content Time
                        if (feedDoument.contains("content_time")) {
                            // Parsed through its string form, so a stored 1500 becomes 1500L; a
                            // value that is not a plain integer throws NumberFormatException in
                            // the callback.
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
                // There is no visibility check: any tap opens the comments screen for the feed id
                // captured at this bind, under the literal key "FEED_ID". The hosting activity is
                // then finished, which needs the row's context to be an Activity; any failure
                // shows the generic error toast.
                cv_user_banters.setOnClickListener(v -> {
                    try {
                        Intent commentIntent = new Intent(itemView.getContext(), BanterCommentsActivity.class);
                        commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        commentIntent.putExtra("FEED_ID", feedId);
                        itemView.getContext().startActivity(commentIntent);
                        ((Activity) itemView.getContext()).finish();
                    } catch (Exception e) {
                        Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(itemView.getContext(), itemView.getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
