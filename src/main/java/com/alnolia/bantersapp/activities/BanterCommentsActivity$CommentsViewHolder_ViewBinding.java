/*
 * Connects a comments row holder to the views in its row layout and later releases them. The
 * constructor looks up each view by id inside the given row view and stores it in the matching
 * field of the holder. unbind then sets the same fields back to null. The constructor runs first,
 * and unbind may run only once per binding; a second call throws.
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

public class BanterCommentsActivity$CommentsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BanterCommentsActivity.CommentsViewHolder target;

  @UiThread
  public BanterCommentsActivity$CommentsViewHolder_ViewBinding(
      BanterCommentsActivity.CommentsViewHolder target, View source) {
    this.target = target;

    // Butter Knife's lookup throws, naming the quoted field in its message, if the id is missing
    // from source or the view is not of the given class, so every one of these ids must exist in
    // the row layout.
    target.civ_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_profile_pic, "field 'civ_profile_pic'", CircleImageView.class);
    target.civ_user_profile_club = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_club, "field 'civ_user_profile_club'", CircleImageView.class);
    target.pb_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_profile_pic_progress, "field 'pb_profile_pic_progress'", ProgressBar.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    target.tv_user_comments = Utils.findRequiredViewAsType(source, R.id.tv_user_comments, "field 'tv_user_comments'", TextView.class);
    target.tv_comment_reply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tv_comment_reply'", TextView.class);
    target.ll_comment_reply = Utils.findRequiredViewAsType(source, R.id.ll_comment_reply, "field 'll_comment_reply'", LinearLayout.class);
    // These fields need the custom TextViewSolid type, so the layout must declare that class for
    // these ids, not a plain TextView.
    target.tv_edit_comment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tv_edit_comment'", TextViewSolid.class);
    target.ll_comment_box = Utils.findRequiredViewAsType(source, R.id.ll_comment_box, "field 'll_comment_box'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.civ_user_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_pic, "field 'civ_user_profile_pic'", CircleImageView.class);
    target.pb_user_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_user_profile_pic_progress, "field 'pb_user_profile_pic_progress'", ProgressBar.class);
    target.civ_user_club = Utils.findRequiredViewAsType(source, R.id.civ_user_club, "field 'civ_user_club'", CircleImageView.class);
    target.tv_edit_post_comment = Utils.findRequiredViewAsType(source, R.id.tv_edit_post_comment, "field 'tv_edit_post_comment'", TextViewSolid.class);
    target.et_edit_comment = Utils.findRequiredViewAsType(source, R.id.et_edit_comment, "field 'et_edit_comment'", EditText.class);
    target.tv_close_edit_comment = Utils.findRequiredViewAsType(source, R.id.tv_close_edit_comment, "field 'tv_close_edit_comment'", TextViewSolid.class);
  }

  /**
   * Subclasses that override this must call it, or the holder's fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below can still
    // reach the holder.
    BanterCommentsActivity.CommentsViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder keeps no views from this row once it is unbound; the
    // fields must match the list filled in the constructor.
    target.civ_profile_pic = null;
    target.civ_user_profile_club = null;
    target.pb_profile_pic_progress = null;
    target.tv_user_name = null;
    target.tv_content_time = null;
    target.tv_user_comments = null;
    target.tv_comment_reply = null;
    target.ll_comment_reply = null;
    target.tv_edit_comment = null;
    target.ll_comment_box = null;
    target.ll_comment = null;
    target.civ_user_profile_pic = null;
    target.pb_user_profile_pic_progress = null;
    target.civ_user_club = null;
    target.tv_edit_post_comment = null;
    target.et_edit_comment = null;
    target.tv_close_edit_comment = null;
  }
}
