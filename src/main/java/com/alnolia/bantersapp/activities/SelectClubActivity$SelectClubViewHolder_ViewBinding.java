/*
 * Links the four view fields of a club grid holder to views found by resource id in the holder's
 * item view, and clears them again on unbind.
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

public class SelectClubActivity$SelectClubViewHolder_ViewBinding implements Unbinder {
  private SelectClubActivity.SelectClubViewHolder target;

  /**
   * Runs on the UI thread when the holder is bound. Each lookup is required: a view that is
   * missing or of another type makes findRequiredViewAsType throw, naming the field in the
   * message.
   */
  @UiThread
  public SelectClubActivity$SelectClubViewHolder_ViewBinding(SelectClubActivity.SelectClubViewHolder target,
      View source) {
    this.target = target;

    target.cv_select_club = Utils.findRequiredViewAsType(source, R.id.cv_select_club, "field 'cv_select_club'", CardView.class);
    target.tv_club_name = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tv_club_name'", TextView.class);
    target.iv_club = Utils.findRequiredViewAsType(source, R.id.iv_club, "field 'iv_club'", SquareImageView.class);
    target.ll_select_club = Utils.findRequiredViewAsType(source, R.id.ll_select_club, "field 'll_select_club'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClubActivity.SelectClubViewHolder target = this.target;
    // Unbinding works once per binding. A second call finds target already null and throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, then nulls the holder's fields, so neither side keeps
    // the views alive.
    this.target = null;

    target.cv_select_club = null;
    target.tv_club_name = null;
    target.iv_club = null;
    target.ll_select_club = null;
  }
}
