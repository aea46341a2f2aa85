/*
 * Links seven view fields of SelectedClubBantersActivity to views found by resource id in the
 * source view: the feed loader, the feed list, a circular image, its container, the title text,
 * the back button and the swipe-to-refresh layout. It clears them all on unbind.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectedClubBantersActivity_ViewBinding implements Unbinder {
  private SelectedClubBantersActivity target;

  /**
   * Runs on the UI thread. Each findRequiredViewAsType call throws if the id is missing from the
   * layout or the view is not of the named class. The exception names the field, so a layout
   * change that drops one of these ids fails here when binding.
   */
  @UiThread
  public SelectedClubBantersActivity_ViewBinding(SelectedClubBantersActivity target, View source) {
    this.target = target;

    target.loader_selected_club_feed_cards = Utils.findRequiredViewAsType(source, R.id.loader_selected_club_feed_cards, "field 'loader_selected_club_feed_cards'", MKLoader.class);
    target.rv_selected_club_feed_cards = Utils.findRequiredViewAsType(source, R.id.rv_selected_club_feed_cards, "field 'rv_selected_club_feed_cards'", RecyclerView.class);
    target.civ_banters_selected_club = Utils.findRequiredViewAsType(source, R.id.civ_banters_selected_club, "field 'civ_banters_selected_club'", CircleImageView.class);
    target.rl_banters_selected_club = Utils.findRequiredViewAsType(source, R.id.rl_banters_selected_club, "field 'rl_banters_selected_club'", RelativeLayout.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.srl_feed = Utils.findRequiredViewAsType(source, R.id.srl_feed, "field 'srl_feed'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the stored reference is cleared before the fields are
    // nulled. That is why a second unbind throws "Bindings already cleared." instead of running
    // again.
    SelectedClubBantersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader_selected_club_feed_cards = null;
    target.rv_selected_club_feed_cards = null;
    target.civ_banters_selected_club = null;
    target.rl_banters_selected_club = null;
    target.tv_title_text = null;
    target.rl_back = null;
    target.srl_feed = null;
  }
}
