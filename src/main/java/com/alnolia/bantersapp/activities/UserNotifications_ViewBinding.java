/*
 * Fills seven fields of UserNotifications from its layout: the list, the loader, the back area,
 * the title, the action button, its label and a not-found text. Each lookup throws if the id is
 * missing or has the wrong type, so the layout must contain all seven. unbind nulls the same seven
 * fields and throws if run twice.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class UserNotifications_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulling it in unbind marks the binder spent.
   */
  private UserNotifications target;

  @UiThread
  public UserNotifications_ViewBinding(UserNotifications target, View source) {
    this.target = target;

    target.rv_usre_notifications = Utils.findRequiredViewAsType(source, R.id.rv_usre_notifications, "field 'rv_usre_notifications'", RecyclerView.class);
    target.mk_loader_user_notifications = Utils.findRequiredViewAsType(source, R.id.mk_loader_user_notifications, "field 'mk_loader_user_notifications'", MKLoader.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.rl_btn_press = Utils.findRequiredViewAsType(source, R.id.rl_btn_press, "field 'rl_btn_press'", RelativeLayout.class);
    target.tv_btn_text = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tv_btn_text'", TextView.class);
    target.tv_notification_not_found = Utils.findRequiredViewAsType(source, R.id.tv_notification_not_found, "field 'tv_notification_not_found'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNotifications target = this.target;
    // Reached on a second unbind, after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_usre_notifications = null;
    target.mk_loader_user_notifications = null;
    target.rl_back = null;
    target.tv_title_text = null;
    target.rl_btn_press = null;
    target.tv_btn_text = null;
    target.tv_notification_not_found = null;
  }
}
