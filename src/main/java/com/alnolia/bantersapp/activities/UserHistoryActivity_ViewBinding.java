/*
 * Fills the three views UserHistoryActivity needs, namely the back area, the title text and the
 * loading indicator, from the activity's layout, and clears them on unbind. Each lookup throws if
 * the id is missing or has another type, and unbind throws when run twice.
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
import com.tuyenmonkey.mkloader.MKLoader;

public class UserHistoryActivity_ViewBinding implements Unbinder {
  private UserHistoryActivity target;

  @UiThread
  public UserHistoryActivity_ViewBinding(UserHistoryActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.mk_user_club_history_loader = Utils.findRequiredViewAsType(source, R.id.mk_user_club_history_loader, "field 'mk_user_club_history_loader'", MKLoader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder spent, so the check above fails on any later call.
    this.target = null;

    target.rl_back = null;
    target.tv_title_text = null;
    target.mk_user_club_history_loader = null;
  }
}
