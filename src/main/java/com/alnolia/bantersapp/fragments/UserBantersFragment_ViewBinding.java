/*
 * Fills UserBantersFragment's loader and RecyclerView fields from fragment_user_banters when
 * onCreateView calls ButterKnife.bind, and nulls them on unbind. The fragment reads both fields in
 * onViewCreated, so this binding must run first, and an id missing from the layout makes the
 * constructor throw.
 */
package com.alnolia.bantersapp.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class UserBantersFragment_ViewBinding implements Unbinder {
  private UserBantersFragment target;

  @UiThread
  public UserBantersFragment_ViewBinding(UserBantersFragment target, View source) {
    this.target = target;

    target.loader_user_banters = Utils.findRequiredViewAsType(source, R.id.loader_user_banters, "field 'loader_user_banters'", MKLoader.class);
    target.rv_user_banters = Utils.findRequiredViewAsType(source, R.id.rv_user_banters, "field 'rv_user_banters'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBantersFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader_user_banters = null;
    target.rv_user_banters = null;
  }
}
