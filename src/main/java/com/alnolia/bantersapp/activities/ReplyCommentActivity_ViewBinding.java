/*
 * Connects the activity's header, new-reply box and reply list views to the fields of
 * ReplyCommentActivity. onCreate calls ButterKnife.bind after setContentView, which finds this
 * class by name, and the constructor looks up seventeen views by id in the activity's layout;
 * unbind clears them. initFirebaseRefs and setupReplyAdapter use tv_title_text and
 * rv_banter_reply_comments, so binding must finish before they run.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyCommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ReplyCommentActivity target;

  @UiThread
  public ReplyCommentActivity_ViewBinding(ReplyCommentActivity target, View source) {
    this.target = target;

    // rl_comment_box is the new-reply box that a row's edit mode hides and shows again.
    target.rl_comment_box = Utils.findRequiredViewAsType(source, R.id.rl_comment_box, "field 'rl_comment_box'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.ll_banter_comments = Utils.findRequiredViewAsType(source, R.id.ll_banter_comments, "field 'll_banter_comments'", LinearLayout.class);
    // These header ids are also used inside reply rows; each lookup searches only its own view
    // tree, so the activity's and the rows' views stay separate.
    target.civ_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_profile_pic, "field 'civ_profile_pic'", CircleImageView.class);
    target.civ_user_profile_club = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_club, "field 'civ_user_profile_club'", CircleImageView.class);
    target.pb_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_profile_pic_progress, "field 'pb_profile_pic_progress'", ProgressBar.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.tv_banter_comments_title = Utils.findRequiredViewAsType(source, R.id.tv_banter_comments_title, "field 'tv_banter_comments_title'", TextView.class);
    target.rv_banter_reply_comments = Utils.findRequiredViewAsType(source, R.id.rv_banter_reply_comments, "field 'rv_banter_reply_comments'", RecyclerView.class);
    target.civ_user_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_pic, "field 'civ_user_profile_pic'", CircleImageView.class);
    target.pb_user_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_user_profile_pic_progress, "field 'pb_user_profile_pic_progress'", ProgressBar.class);
    target.civ_user_club = Utils.findRequiredViewAsType(source, R.id.civ_user_club, "field 'civ_user_club'", CircleImageView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if an id is
    // missing or of another class, so a layout change fails at bind time rather than as a later
    // null reference.
    target.tv_post_comment = Utils.findRequiredViewAsType(source, R.id.tv_post_comment, "field 'tv_post_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call reaches the check above and throws.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no reference to
    // these views after unbinding.
    target.rl_comment_box = null;
    target.rl_back = null;
    target.tv_title_text = null;
    target.ll_banter_comments = null;
    target.civ_profile_pic = null;
    target.civ_user_profile_club = null;
    target.pb_profile_pic_progress = null;
    target.tv_user_name = null;
    target.tv_comment_time = null;
    target.tv_banter_comments_title = null;
    target.rv_banter_reply_comments = null;
    target.civ_user_profile_pic = null;
    target.pb_user_profile_pic_progress = null;
    target.civ_user_club = null;
    target.ll_comment = null;
    target.et_comment = null;
    target.tv_post_comment = null;
  }
}
