/*
 * Shows an FAQ list read live from the database, with a back control and a loading spinner.
 * onCreate sets the layout, colours the status bar and binds views; setupViews then gives the list
 * its layout manager and shows the spinner, and setupBackButton wires back navigation and calls
 * loadFaqList. loadFaqList builds a Firebase-backed adapter over the FAQ node picked by the static
 * text key, each bound row hides the spinner, and onDestroy stops the adapter. The setup methods
 * catch and print their own exceptions, and the two that load data also hide the spinner on
 * failure.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.HelpEntry;

import app.banters.core.util.AppConstants;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class HelpActivity extends AppCompatActivity {

    RecyclerView rv_help;
    RelativeLayout rl_back;
    TextView tv_title_text;
    RelativeLayout rl_btn_press;
    MKLoader mk_loader_help;
    /**
     * Created in loadFaqList; it stays null until then, or if building it threw, which is why
     * onDestroy checks it.
     */
    FirebaseRecyclerAdapter<HelpEntry, HelpViewHolder> adapter;

    Context context;

    /**
     * Method to set the status bar colour
     */
    private void makeStatusBarTransparent() {
        try {

            // setStatusBarColor exists only from Lollipop on; older versions keep the default bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // Translucent status must be cleared and system bar drawing enabled, or the colour
                // set below is not shown.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_bar_color));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to setup the back button and load the FAQ list
     */
    private void setupBackButton() {

        try {

            rl_back.setOnClickListener(view -> onBackPressed());

            loadFaqList();

        } catch (Exception e) {
            e.printStackTrace();
            mk_loader_help.setVisibility(View.GONE);
        }

    }

    /**
     * Method to load FAQ list from static_text node of Firebase Database
     */
    private void loadFaqList() {

        try {

            // Path is static_text / static text key for this context / FAQ node, so which list
            // appears depends on that key.
            DatabaseReference database = FirebaseDatabase.getInstance().getReference()
                    .child("static_text")
                    .child(String.valueOf(AppUtils.getStaticTextKey(context)))
                    .child(AppConstants.FAQ_NODE);

            FirebaseRecyclerOptions<HelpEntry> faqOptions =
                    new FirebaseRecyclerOptions.Builder<HelpEntry>()
                            .setQuery(database, HelpEntry.class)
                            .build();

            adapter = new FirebaseRecyclerAdapter<HelpEntry, HelpViewHolder>(faqOptions) {
                @Override
                protected void onBindViewHolder(@NonNull HelpViewHolder holder, int position, @NonNull HelpEntry model) {

                    // Database key of the child at this position; it is passed to setItems, which
                    // shows only the question and answer.
                    String key = getRef(position).getKey();

                    holder.setItems(key, model.getQuestion(), model.getAnswer());

                    // The first bound row hides the spinner; an empty FAQ node binds no rows, so
                    // the spinner stays visible.
                    mk_loader_help.setVisibility(View.GONE);

                }

                @NonNull
                @Override
                public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                    // Rows are inflated with the parent for layout params but not attached,
                    // because RecyclerView attaches them itself.
                    View v = LayoutInflater.from(context).inflate(
                            R.layout.custom_help_layout,
                            parent,
                            false);

                    return new HelpViewHolder(v);

                }
            };

            // The adapter receives data only once listening starts; onDestroy stops it again.
            adapter.startListening();
            rv_help.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
            mk_loader_help.setVisibility(View.GONE);
        }

    }

    /**
     * Method to setup initial views with values
     */
    private void setupViews() {

        try {

            tv_title_text.setText(getText(R.string.faq));

            rl_btn_press.setVisibility(View.GONE);

            rv_help.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            mk_loader_help.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used on entry in onCreate.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The FAQ list stops following the database with the screen.
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);

        setContentView(R.layout.activity_help);

        makeStatusBarTransparent();

        context = this;

        ButterKnife.bind(context, this);

        // Views must be bound before setupViews and setupBackButton touch them, and the list gets
        // its layout manager before loadFaqList gives it an adapter.
        setupViews();

        setupBackButton();
    }

    /**
     * Holds the question and answer labels of one FAQ row, found by id once for each inflated row.
     */
    @Keep
    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        TextView tv_help_question;
        TextView tv_help_answer;

        private HelpViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_help_question = itemView.findViewById(R.id.tv_help_question);
            tv_help_answer = itemView.findViewById(R.id.tv_help_answer);
        }

        private void setItems(String key, String question, String answer) {

            tv_help_question.setText(question);
            tv_help_answer.setText(answer);
        }
    }

}
