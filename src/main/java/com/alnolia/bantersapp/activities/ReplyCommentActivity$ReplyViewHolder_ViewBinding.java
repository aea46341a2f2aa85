/*
 * Connects the row views of one reply item to the fields of ReplyCommentActivity.ReplyViewHolder.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * "_ViewBinding" and runs its constructor, which looks up thirteen views by id inside the row;
 * unbind later clears them. The holder's constructor and setData use these fields right after
 * binding, so every id must exist in the inflated row layout.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.TextViewSolid;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyCommentActivity$ReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ReplyCommentActivity.ReplyViewHolder target;

  @UiThread
  public ReplyCommentActivity$ReplyViewHolder_ViewBinding(ReplyCommentActivity.ReplyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent from the row or the view is not of the given class, so a layout change fails at bind
    // time rather than as a later null reference.
    target.civ_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_profile_pic, "field 'civ_profile_pic'", CircleImageView.class);
    target.civ_user_profile_club = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_club, "field 'civ_user_profile_club'", CircleImageView.class);
    target.pb_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_profile_pic_progress, "field 'pb_profile_pic_progress'", ProgressBar.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    target.tv_user_comments = Utils.findRequiredViewAsType(source, R.id.tv_user_comments, "field 'tv_user_comments'", TextView.class);
    target.tv_comment_reply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tv_comment_reply'", TextView.class);
    target.ll_comment_reply = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply, "field 'll_comment_reply'", LinearLayout.class);
    target.tv_edit_comment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tv_edit_comment'", TextView.class);
    // The edit box's close and post buttons are looked up as TextViewSolid, so the row layout must
    // declare them with that class or a subclass.
    target.tv_close_edit_comment = Utils.findRequiredViewAsType(source, R.id.tv_close_edit_comment, "field 'tv_close_edit_comment'", TextViewSolid.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.et_edit_comment = Utils.findRequiredViewAsType(source, R.id.et_edit_comment, "field 'et_edit_comment'", EditText.class);
    target.tv_edit_post_comment = Utils.findRequiredViewAsType(source, R.id.tv_edit_post_comment, "field 'tv_edit_post_comment'", TextViewSolid.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentActivity.ReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the check above and throws.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no reference to the
    // row's views after unbinding.
    target.civ_profile_pic = null;
    target.civ_user_profile_club = null;
    target.pb_profile_pic_progress = null;
    target.tv_user_name = null;
    target.tv_content_time = null;
    target.tv_user_comments = null;
    target.tv_comment_reply = null;
    target.ll_comment_reply = null;
    target.tv_edit_comment = null;
    target.tv_close_edit_comment = null;
    target.ll_comment = null;
    target.et_edit_comment = null;
    target.tv_edit_post_comment = null;
  }
}
