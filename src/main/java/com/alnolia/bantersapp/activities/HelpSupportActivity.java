/*
 * Support chat screen where the signed-in user reads and sends help messages stored in Firebase at
 * user_help_support/<user id>/<support child>. onCreate binds the views, colours the status bar,
 * sets the title and calls loadMessages, which shows the loader and registers UserQueriesListener
 * on that node. setupRecyclerView, given that node, attaches a live Firebase adapter and hides the
 * loader. submitQuery pushes one message with user and device details under a new key. showLoading
 * and hideLoading share the bound views and lock or unlock back, input and send together.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.SupportMessage;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HelpSupportActivity extends AppCompatActivity {

    Context context;
    RelativeLayout rl_back;
    TextView tv_title_text;
    MKLoader mk_loader_help_support;
    RecyclerView rv_user_query_support;
    RelativeLayout rl_no_data;
    EditText et_user_query;
    TextView tv_post_query;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        setContentView(R.layout.activity_help_support);

        context = this;
        // context is this activity, so this binds the activity's own fields from its window. It
        // must follow setContentView and come before every setup call below, since they all touch
        // bound views.
        ButterKnife.bind(context, this);

        setupStatusBar();
        setupTitle();
        loadMessages();
        setListeners();
    }

    private void setListeners() {
        et_user_query.addTextChangedListener(new QueryTextWatcher(this));
        rl_back.setOnClickListener(new HelpSupportClickListener(this));
        tv_post_query.setOnClickListener(new SubmitQueryClickListener(this));
    }

    /**
     * addValueEventListener keeps the listener registered, so it fires on every later change to
     * the node, not just once.
     */
    private void loadMessages() {
        showLoading();
        DatabaseReference mSupportRef = FirebaseDatabase.getInstance().getReference()
                .child("user_help_support")
                .child(UserSession.getInstance(context).getUserId())
                .child(AppConstants.SUPPORT_CHILD);
        mSupportRef.addValueEventListener(new UserQueriesListener(this, mSupportRef));
    }

    /**
     * Turning off change animations keeps an updated row from cross-fading. requireNonNull and the
     * cast throw if the list has no animator or a different kind; the catch then leaves only the
     * title set.
     */
    private void setupTitle() {
        try {
            tv_title_text.setText(getResources().getString(R.string.contact_us_text));
            ((DefaultItemAnimator) Objects.requireNonNull(rv_user_query_support.getItemAnimator()))
                    .setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks back, input and send while work runs, so a second submit or an exit can't start. If a
     * view is unbound, the exception is printed and the remaining steps are skipped.
     */
    final void showLoading() {
        try {
            mk_loader_help_support.setVisibility(View.VISIBLE);
            rl_back.setEnabled(false);
            et_user_query.setEnabled(false);
            tv_post_query.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void hideLoading() {
        try {
            mk_loader_help_support.setVisibility(View.GONE);
            rl_back.setEnabled(true);
            et_user_query.setEnabled(true);
            tv_post_query.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Targets the last index of the adapter's current count. Before an adapter is set,
     * requireNonNull throws and the catch absorbs it.
     */
    private void scrollToBottom() {
        try {
            rv_user_query_support.smoothScrollToPosition(Objects.requireNonNull(
                    rv_user_query_support.getAdapter()).getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void submitQuery(String query, String time) {
        try {
            // The profile block is the name label and name, then a newline and a space, then the
            // club label and club, all read from UserSession.
            String userInfo = getResources().getString(R.string.userNameText) +
                    Objects.requireNonNull(UserSession.getInstance(context)).getUserName() +
                    "\n " + getResources().getString(R.string.userClubText) +
                    Objects.requireNonNull(UserSession.getInstance(context)).getUserClub();
            String appDeviceDetails = AppUtils.getAppDeviceDetails(context);

            DatabaseReference mSupport = FirebaseDatabase.getInstance().getReference()
                    .child("user_help_support")
                    .child(UserSession.getInstance(context).getUserId())
                    .child(AppConstants.SUPPORT_CHILD);

            // posted_by is "user", which is the value setItems checks to show the message as
            // outgoing.
            Map<String, Object> supportMap = new SupportMessage(query, "user",
                    time, appDeviceDetails, userInfo).submitDataForHelpSupport();
            Map<String, Object> newSupportMap = new HashMap<>();
            // push().getKey() makes a new time-ordered key on the client without writing anything.
            // A single updateChildren call then stores the whole message under that key, and later
            // messages sort after earlier ones.
            newSupportMap.put(Objects.requireNonNull(mSupport.push().getKey()), supportMap);
            mSupport.updateChildren(newSupportMap)
                    .addOnSuccessListener(aVoid -> {
                        et_user_query.setText("");
                        scrollToBottom();
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(context, "" + getResources().getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show();
                        Log.e("EXCEPTION", "" + e);
                    });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // updateChildren is asynchronous, so this re-enables the inputs as soon as the write
            // is issued, before its success or failure listener runs.
            hideLoading();
        }
    }

    private void setupStatusBar() {
        try {
            // setStatusBarColor exists from API 21. The translucent flag must be cleared and
            // system bar backgrounds drawn for the colour to show.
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
     * Rows mirror the children of mRef as SupportMessage objects, ordered by key. startListening
     * begins that sync; without it the list stays empty.
     */
    final void setupRecyclerView(DatabaseReference mRef) {
        FirebaseRecyclerOptions<SupportMessage> options = new FirebaseRecyclerOptions.Builder<SupportMessage>()
                .setQuery(mRef, SupportMessage.class)
                .build();
        FirebaseRecyclerAdapter<SupportMessage, HelpSupportViewHolder> adapter =
                new FirebaseRecyclerAdapter<SupportMessage, HelpSupportViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull HelpSupportViewHolder holder, int position, @NonNull SupportMessage model) {
                        holder.setItems(model.getMsg(), model.getPosted_by(), model.getTime());
                    }

                    @NonNull
                    @Override
                    public HelpSupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(context).inflate(R.layout.custom_help_support_layout, parent, false);
                        return new HelpSupportViewHolder(view);
                    }
                };
        adapter.startListening();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end anchors rows to the bottom, so the latest message, which has the
        // last push key, is visible first.
        mLayoutManager.setStackFromEnd(true);

        rv_user_query_support.setLayoutManager(mLayoutManager);
        rv_user_query_support.setAdapter(adapter);
        hideLoading();
    }

    @Keep
    public static class HelpSupportViewHolder extends RecyclerView.ViewHolder {
        LinearLayout outgoing_card;
        TextView outgoing_text;
        TextView outgoing_time;
        LinearLayout incomming_card;
        TextView incomming_text;
        TextView incomming_time;


        public HelpSupportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both cards are set every time because recycled holders keep the visibility of their last
         * row. posted_by equal to "user" in any case shows the outgoing card; any other value
         * shows the incoming one, and a null value throws.
         */
        public void setItems(String msg, String posted_by, String timestamp) {
            if (posted_by.equalsIgnoreCase("user")) {
                incomming_card.setVisibility(View.GONE);
                outgoing_card.setVisibility(View.VISIBLE);
                outgoing_text.setText(msg);
                outgoing_time.setText(AppUtils.formatTime(timestamp));
            } else {
                outgoing_card.setVisibility(View.GONE);
                incomming_card.setVisibility(View.VISIBLE);
                incomming_text.setText(msg);
                incomming_time.setText(AppUtils.formatTime(timestamp));
            }
        }
    }
}
