/*
 * Wires the five views of one club-history row into a UserHistoryClubViewHolder and later clears
 * them. The constructor looks each id up under the given source view and stores it in the holder's
 * package-visible field. Utils.findRequiredViewAsType throws if an id is missing or has another
 * type, and names the field in its message. unbind nulls the same five fields and may run only
 * once.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHistoryActivity$UserHistoryClubViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserHistoryActivity.UserHistoryClubViewHolder target;

  @UiThread
  public UserHistoryActivity$UserHistoryClubViewHolder_ViewBinding(
      UserHistoryActivity.UserHistoryClubViewHolder target, View source) {
    this.target = target;

    target.rl_upper_line = Utils.findRequiredViewAsType(source, R.id.rl_upper_line, "field 'rl_upper_line'", RelativeLayout.class);
    target.rl_lower_line = Utils.findRequiredViewAsType(source, R.id.rl_lower_line, "field 'rl_lower_line'", RelativeLayout.class);
    target.user_club_pic = Utils.findRequiredViewAsType(source, R.id.user_club_pic, "field 'user_club_pic'", CircleImageView.class);
    target.my_club_name = Utils.findRequiredViewAsType(source, R.id.my_club_name, "field 'my_club_name'", TextView.class);
    target.my_club_selection_time = Utils.findRequiredViewAsType(source, R.id.my_club_selection_time, "field 'my_club_selection_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHistoryActivity.UserHistoryClubViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_upper_line = null;
    target.rl_lower_line = null;
    target.user_club_pic = null;
    target.my_club_name = null;
    target.my_club_selection_time = null;
  }
}
