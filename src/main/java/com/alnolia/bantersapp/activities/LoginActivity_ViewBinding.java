/*
 * Binds LoginActivity's five ButterKnife-annotated views: the constructor looks each id up under
 * the source view and casts it, and unbind nulls the same fields. Utils.findRequiredViewAsType
 * throws when an id is missing or has another view type, naming the quoted field in its message.
 * unbind can run once; a second call finds target null and throws IllegalStateException.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.rl_facebook_login = Utils.findRequiredViewAsType(source, R.id.rl_facebook_login, "field 'rl_facebook_login'", RelativeLayout.class);
    target.rl_google_login = Utils.findRequiredViewAsType(source, R.id.rl_google_login, "field 'rl_google_login'", RelativeLayout.class);
    target.rl_phone_login = Utils.findRequiredViewAsType(source, R.id.rl_phone_login, "field 'rl_phone_login'", RelativeLayout.class);
    target.ll_login_layout = Utils.findRequiredViewAsType(source, R.id.ll_login_layout, "field 'll_login_layout'", LinearLayout.class);
    target.ll_tnc = Utils.findRequiredViewAsType(source, R.id.ll_tnc, "field 'll_tnc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_facebook_login = null;
    target.rl_google_login = null;
    target.rl_phone_login = null;
    target.ll_login_layout = null;
    target.ll_tnc = null;
  }
}
