/*
 * Fills UserBookmarkedBanters' loader and RecyclerView fields from
 * fragment_user_bookmarked_banters when onCreateView binds the fragment, and nulls them on unbind.
 * Both fields are used by the setup in onViewCreated, so binding has to happen first, and a
 * missing id makes the constructor throw.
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

public class UserBookmarkedBanters_ViewBinding implements Unbinder {
  private UserBookmarkedBanters target;

  @UiThread
  public UserBookmarkedBanters_ViewBinding(UserBookmarkedBanters target, View source) {
    this.target = target;

    target.loader_user_bookmark_banters = Utils.findRequiredViewAsType(source, R.id.loader_user_bookmark_banters, "field 'loader_user_bookmark_banters'", MKLoader.class);
    target.rv_user_bookmark_banters = Utils.findRequiredViewAsType(source, R.id.rv_user_bookmark_banters, "field 'rv_user_bookmark_banters'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBookmarkedBanters target = this.target;
    // Unbind works once; the next call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader_user_bookmark_banters = null;
    target.rv_user_bookmark_banters = null;
  }
}
