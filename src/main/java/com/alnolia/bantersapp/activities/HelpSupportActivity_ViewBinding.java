/*
 * ButterKnife binding for the support activity. The constructor looks up the seven screen views by
 * id and stores them in the activity's fields, and unbind clears them. ButterKnife.bind(Object,
 * Activity) passes the activity's window decor view as source, so the ids are searched in the
 * layout set by setContentView, which must run first.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class HelpSupportActivity_ViewBinding implements Unbinder {
  private HelpSupportActivity target;

  @UiThread
  public HelpSupportActivity_ViewBinding(HelpSupportActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or has
    // another type, so the whole bind fails at the first bad view.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.mk_loader_help_support = Utils.findRequiredViewAsType(source, R.id.mk_loader_help_support, "field 'mk_loader_help_support'", MKLoader.class);
    target.rv_user_query_support = Utils.findRequiredViewAsType(source, R.id.rv_user_query_support, "field 'rv_user_query_support'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.et_user_query = Utils.findRequiredViewAsType(source, R.id.et_user_query, "field 'et_user_query'", EditText.class);
    target.tv_post_query = Utils.findRequiredViewAsType(source, R.id.tv_post_query, "field 'tv_post_query'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpSupportActivity target = this.target;
    // Only one unbind is allowed; the first clears target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_title_text = null;
    target.mk_loader_help_support = null;
    target.rv_user_query_support = null;
    target.rl_no_data = null;
    target.et_user_query = null;
    target.tv_post_query = null;
  }
}
