/*
 * Fills and clears the view fields of one AllClubBantersViewholder, the tile for a single club in
 * the grid. The holder's constructor creates this binding with its inflated item view, so every id
 * below must exist in custom_select_club. The constructor looks up and casts each view by id, and
 * unbind nulls them and forgets the holder.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.SquareImageView;

public class AllClubBantersActivity$AllClubBantersViewholder_ViewBinding implements Unbinder {
  private AllClubBantersActivity.AllClubBantersViewholder target;

  @UiThread
  public AllClubBantersActivity$AllClubBantersViewholder_ViewBinding(
      AllClubBantersActivity.AllClubBantersViewholder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type; the holder's constructor catches and logs that failure.
    target.cv_select_club = Utils.findRequiredViewAsType(source, R.id.cv_select_club, "field 'cv_select_club'", CardView.class);
    target.tv_club_name = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tv_club_name'", TextView.class);
    target.iv_club = Utils.findRequiredViewAsType(source, R.id.iv_club, "field 'iv_club'", SquareImageView.class);
    target.ll_select_club = Utils.findRequiredViewAsType(source, R.id.ll_select_club, "field 'll_select_club'", LinearLayout.class);
    target.tv_user_count = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tv_user_count'", TextView.class);
    target.ll_user_count = Utils.findRequiredViewAsType(source, R.id.ll_user_count, "field 'll_user_count'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClubBantersActivity.AllClubBantersViewholder target = this.target;
    // Unbinding twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_select_club = null;
    target.tv_club_name = null;
    target.iv_club = null;
    target.ll_select_club = null;
    target.tv_user_count = null;
    target.ll_user_count = null;
  }
}
