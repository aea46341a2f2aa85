/*
 * Links the activity's back button, title text, club grid and loader fields to views found by
 * resource id in the given source view, and clears them on unbind.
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

public class SelectClubActivity_ViewBinding implements Unbinder {
  private SelectClubActivity target;

  @UiThread
  public SelectClubActivity_ViewBinding(SelectClubActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of another type throws at bind time with the
    // field named in the message. It does not fail later as a null field.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.rv_select_club = Utils.findRequiredViewAsType(source, R.id.rv_select_club, "field 'rv_select_club'", RecyclerView.class);
    target.loader_select_club = Utils.findRequiredViewAsType(source, R.id.loader_select_club, "field 'loader_select_club'", MKLoader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClubActivity target = this.target;
    // Unbinding is one-shot. The second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_title_text = null;
    target.rv_select_club = null;
    target.loader_select_club = null;
  }
}
