/*
 * Fills a UserBantersViewholders row's four view fields from its inflated layout and clears them
 * again on unbind. ButterKnife.bind in the row's constructor finds this class by the row class's
 * name, runs this constructor once per row and keeps the instance as the row's Unbinder.
 */
package com.alnolia.bantersapp.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.SquareImageView;

public class UserBantersFragment$UserBantersViewholders_ViewBinding implements Unbinder {
  private UserBantersFragment.UserBantersViewholders target;

  @UiThread
  public UserBantersFragment$UserBantersViewholders_ViewBinding(
      UserBantersFragment.UserBantersViewholders target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted field name goes into the message.
    target.siv_user_banter = Utils.findRequiredViewAsType(source, R.id.siv_user_banter, "field 'siv_user_banter'", SquareImageView.class);
    target.tv_user_banter = Utils.findRequiredViewAsType(source, R.id.tv_user_banter, "field 'tv_user_banter'", TextView.class);
    target.cv_user_banters = Utils.findRequiredViewAsType(source, R.id.cv_user_banters, "field 'cv_user_banters'", CardView.class);
    target.tv_in_review = Utils.findRequiredViewAsType(source, R.id.tv_in_review, "field 'tv_in_review'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBantersFragment.UserBantersViewholders target = this.target;
    // Clearing target before the fields makes unbind single-use: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siv_user_banter = null;
    target.tv_user_banter = null;
    target.cv_user_banters = null;
    target.tv_in_review = null;
  }
}
