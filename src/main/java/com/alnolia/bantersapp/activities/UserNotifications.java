/*
 * Shows the signed-in user's notifications stored under user_notification/<user id>, ordered by
 * content_time with the latest at the top, and lets them be opened or cleared. onCreate sets the
 * entry animation and status bar colour, records the static context, binds the views and sets up
 * the header. setupListeners then wires the buttons and starts a one-time read that it hands to
 * NotificationsListener. loadNotifications builds the live adapter for a given path, and each row
 * can open a reply or comment screen and delete its notification node. The adapter listens until
 * onDestroy.
 */
package com.alnolia.bantersapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.ContentNotification;

import app.banters.core.session.UserSession;
import app.banters.core.util.AppUtils;

import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.Objects;

public class UserNotifications extends AppCompatActivity {

  /**
   * Static and set in onCreate before setupListeners; the holders' click handlers start activities
   * through it.
   */
  static Context activityContext;

  RecyclerView rv_usre_notifications;
  MKLoader mk_loader_user_notifications;
  RelativeLayout rl_back;
  TextView tv_title_text;
  RelativeLayout rl_btn_press;
  TextView tv_btn_text;
  TextView tv_notification_not_found;
  /**
   * Stays null until loadNotifications runs, which is why onDestroy checks it.
   */
  FirebaseRecyclerAdapter<ContentNotification, NotificationViewHolder> adapter;

  private void setupListeners()
  {
    // The loader stays visible until a row binds in the adapter built by loadNotifications.
    mk_loader_user_notifications.setVisibility(View.VISIBLE);
    rl_back.setOnClickListener(v -> onBackPressed());

    // Clear all deletes the whole user_notification/<user id> node, every entry at once, then
    // confirms with a toast and leaves the screen; requireNonNull throws NullPointerException if
    // there is no session or no user id.
    rl_btn_press.setOnClickListener(view -> {

        FirebaseDatabase.getInstance().getReference()
                .child("user_notification").child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(activityContext)).getUserId()))
                .removeValue();
        Toast.makeText(this,(""+getResources().getString(R.string.notification_clear_string)),Toast.LENGTH_SHORT).show();
        onBackPressed();

    });

    // Same path as the clear button, built from the session as it is at setup time.
    DatabaseReference notification_path_ref = FirebaseDatabase.getInstance().getReference()
            .child("user_notification").child(Objects.requireNonNull(Objects.requireNonNull(UserSession.getInstance(activityContext)).getUserId()));

    // A single read: the listener fires once with the current contents and is then removed.
    notification_path_ref.addListenerForSingleValueEvent(new NotificationsListener(this, notification_path_ref));
  }

  private void setupHeader()
  {
      try
      {
        // The shared header's action button is shown and relabelled as the clear-all button.
        rl_btn_press.setVisibility(View.VISIBLE);
        tv_btn_text.setText(getResources().getString(R.string.clear_all));
        tv_title_text.setText(getResources().getString(R.string.notifications_title));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  }

  @Override
  public void onBackPressed() {
      super.onBackPressed();
      // Exit animation, paired with the entry animation set in onCreate.
      overridePendingTransition(R.anim.right_in, R.anim.right_out);
      finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Entry animation, applied before the content view is set.
    overridePendingTransition(R.anim.left_in, R.anim.left_out);
    setContentView(R.layout.activity_user_notifications);

    applyStatusBarColor();
    // Must be set before binding, which uses it as the target, and before setupListeners, which
    // passes it to UserSession.getInstance.
    activityContext = this;
    ButterKnife.bind(activityContext, this);
    setupHeader();
    setupListeners();
  }

  // The live list goes with the screen.
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      adapter.stopListening();
    }
  }

  private void applyStatusBarColor()
  {
    try
    {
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
      e.printStackTrace();
    }
  }

  @Keep
  public static class NotificationViewHolder extends RecyclerView.ViewHolder {

    CardView cv_notification_card;
    TextView tv_notification_text;
    TextView tv_noti_time;

    private NotificationViewHolder(@NonNull View itemView) {
      super(itemView);
      cv_notification_card = (CardView) itemView.findViewById(R.id.cv_notification_card);
      tv_notification_text = (TextView) itemView.findViewById(R.id.tv_notification_text);
      tv_noti_time = (TextView) itemView.findViewById(R.id.tv_noti_time);
    }

    /**
     * The text reads "<user name> <notification_text>:", then the content on a new line in quotes.
     * A tap acts on content_type, compared case-insensitively: "reply" opens ReplyCommentActivity
     * with FEED_ID from content_feed_id and COMMENT_ID set to the notification key. "comment"
     * opens BanterCommentsActivity with FEED_ID set to the key. In both cases the notification
     * node is then removed, and any other type does nothing.
     */
    private void setItems(String key, String content_feed_id,long timeStamp, String content_text, String content_type, String content_user_name,DatabaseReference notification_path_ref)
    {
      tv_notification_text.setText((content_user_name+" "+itemView.getContext().getResources().getString(R.string.notification_text)+":\n"+"\""+content_text+"\""));
      // The numeric content_time is passed to AppUtils.formatTime as text.
      tv_noti_time.setText(AppUtils.formatTime(String.valueOf(timeStamp)));

      cv_notification_card.setOnClickListener(view -> {
          if(content_type.equalsIgnoreCase("reply"))
          {
            activityContext.startActivity(new Intent(activityContext, ReplyCommentActivity.class)
                    .putExtra("FEED_ID",content_feed_id)
                    .putExtra("COMMENT_ID",key));
            notification_path_ref.child(key).removeValue();
          }
          else if(content_type.equalsIgnoreCase("comment"))
          {
            activityContext.startActivity(new Intent(activityContext, BanterCommentsActivity.class)
                    .putExtra("FEED_ID",key));
            notification_path_ref.child(key).removeValue();
          }
      });
    }
  }

  /**
   * Builds and starts the live adapter over the given path, sorted by content_time in ascending
   * order. Every holder gets the same path so that a tap can delete its own node.
   */
  final void loadNotifications(DatabaseReference notification_path_ref)
  {
    Query query = notification_path_ref.orderByChild("content_time");
    FirebaseRecyclerOptions<ContentNotification> options =
            new FirebaseRecyclerOptions.Builder<ContentNotification>()
                    .setQuery(query, ContentNotification.class)
                    .build();

    adapter = new FirebaseRecyclerAdapter<ContentNotification, NotificationViewHolder>(options) {

      @Override
      protected void onBindViewHolder(@NonNull NotificationViewHolder holder, int position, @NonNull ContentNotification model) {
        String key = getRef(position).getKey();
        // The model's content_title supplies the quoted text.
        holder.setItems(key,model.getContent_feed_id(),model.getContent_time(),model.getContent_title(),model.getContent_type(),model.getContent_user_name(),notification_path_ref);
        // Hidden once any row binds.
        mk_loader_user_notifications.setVisibility(View.GONE);
      }

      @NonNull
      @Override
      public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows inflate with the application context and stay unattached; the RecyclerView attaches
        // them.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_layout_notifications,viewGroup,false);
        return new NotificationViewHolder(view);
      }
    };

    adapter.startListening();
    // The third argument reverses the layout, so position 0, the oldest content_time, goes to the
    // far end. Stack-from-end keeps the list starting at the top, so the newest is seen first.
    LinearLayoutManager llm = new LinearLayoutManager(activityContext,LinearLayoutManager.VERTICAL,true);
    llm.setStackFromEnd(true);
    rv_usre_notifications.setLayoutManager(llm);
    rv_usre_notifications.setAdapter(adapter);
  }
}
