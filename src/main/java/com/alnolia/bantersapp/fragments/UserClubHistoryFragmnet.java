/*
 * Lists the clubs the signed-in user has chosen, read live from the Realtime Database under
 * user_profile/{user id}/ plus AppConstants.CLUB_HISTORY. onCreateView binds the views, sets the
 * context and builds the whole list before returning the view, and the adapter listens from then
 * until onDestroyView. Each child maps to a ClubSummary whose club name is shown, while the
 * child's key is formatted as the selection date.
 */
package com.alnolia.bantersapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.ClubSummary;

import app.banters.core.session.UserSession;
import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class UserClubHistoryFragmnet extends Fragment {

    Context activity;
    DatabaseReference clubHistoryRef;
    FirebaseRecyclerAdapter<ClubSummary, UserHistoryClubViewHolder> adapter;
    RecyclerView rv_user_club_history;
    MKLoader mk_club_history_loader;

    public UserClubHistoryFragmnet() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_club_history, container, false);
        // Binding first fills rv_user_club_history and mk_club_history_loader, which
        // setupClubHistory uses.
        ButterKnife.bind(this,view);
        // activity must be set before setupClubHistory, which needs it for the session lookup and
        // row inflation.
        activity = getActivity();
        setupClubHistory(view);
        return view;
    }

    private void setupClubHistory(View view) {
        clubHistoryRef = FirebaseDatabase.getInstance().getReference().child("user_profile").child(UserSession.getInstance(activity).getUserId()).child(AppConstants.CLUB_HISTORY);
        FirebaseRecyclerOptions<ClubSummary> options =
                new FirebaseRecyclerOptions.Builder<ClubSummary>()
                        .setQuery(clubHistoryRef, ClubSummary.class)
                        .build();

        adapter =
                new FirebaseRecyclerAdapter<ClubSummary, UserHistoryClubViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull UserHistoryClubViewHolder holder, int position, @NonNull ClubSummary model) {
                        // The child's key, not a field of the model, is what gets passed on as the
                        // date text.
                        String mBannersId = getRef(position).getKey();
                        holder.setClubName(model.getClub_name(), mBannersId);
                        // Hides the loader on the first bound row, or below once the history has
                        // arrived, empty or not.
                        mk_club_history_loader.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDataChanged() {
                        mk_club_history_loader.setVisibility(View.GONE);
                    }

                    @NonNull
                    @Override
                    public UserHistoryClubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(activity)
                                .inflate(R.layout.custom_user_club_history, parent, false);

                        return new UserHistoryClubViewHolder(view);
                    }
                };

        // This startListening is paired with stopListening in onDestroyView, so a view created
        // later builds and starts a fresh adapter in onCreateView.
        adapter.startListening();
        ((DefaultItemAnimator) rv_user_club_history.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager mCommentsLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Reverse layout draws adapter position 0 at the bottom; children arrive in key order, so
        // the child with the highest key sits at the top.
        mCommentsLayoutManager.setReverseLayout(true);
        mCommentsLayoutManager.setStackFromEnd(true);
        rv_user_club_history.setLayoutManager(mCommentsLayoutManager);
        rv_user_club_history.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the database listener started in setupClubHistory when the view is torn down.
        adapter.stopListening();
    }

    @Keep
    public static class UserHistoryClubViewHolder extends RecyclerView.ViewHolder {

        TextView tv_club_name, tv_club_selection_date;

        public UserHistoryClubViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_club_name = itemView.findViewById(R.id.tv_club_name);
            tv_club_selection_date = itemView.findViewById(R.id.tv_club_selection_date);
        }

        public void setClubName(String club_name, String mDate) {
            tv_club_name.setText(club_name);
            // AppUtils.formatDate receives the child's key from onBindViewHolder, and its result
            // is shown as the selection date.
            String date = AppUtils.formatDate(mDate);
            tv_club_selection_date.setText(date);
        }
    }
}
