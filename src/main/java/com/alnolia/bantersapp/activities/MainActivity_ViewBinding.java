/*
 * Fills 27 view fields of MainActivity from the source view and clears the same fields, in the
 * same order, when unbind is called. The constructor needs MainActivity's layout to be in place,
 * because each Utils.findRequiredViewAsType call throws when its id is missing or the view is not
 * of the requested class, naming the field in the message. After unbind has cleared target, a
 * second unbind throws IllegalStateException, so each binding allows one unbind.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null after it, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom; the first missing or mistyped view throws, leaving the earlier
    // fields assigned and the later ones unset.
    target.rv_feed_cards = Utils.findRequiredViewAsType(source, R.id.rv_feed_cards, "field 'rv_feed_cards'", RecyclerView.class);
    // The drawer and navigation views are cast to the support-library DrawerLayout and
    // NavigationView, so the layout must declare exactly those classes or the cast fails.
    target.dl_drawer = Utils.findRequiredViewAsType(source, R.id.dl_drawer, "field 'dl_drawer'", DrawerLayout.class);
    target.nv_navigation = Utils.findRequiredViewAsType(source, R.id.nv_navigation, "field 'nv_navigation'", NavigationView.class);
    target.rl_menu_bar = Utils.findRequiredViewAsType(source, R.id.rl_menu_bar, "field 'rl_menu_bar'", RelativeLayout.class);
    target.rl_title_icon = Utils.findRequiredViewAsType(source, R.id.rl_title_icon, "field 'rl_title_icon'", RelativeLayout.class);
    target.rl_notifications = Utils.findRequiredViewAsType(source, R.id.rl_notifications, "field 'rl_notifications'", RelativeLayout.class);
    target.iv_create_banter = Utils.findRequiredViewAsType(source, R.id.iv_create_banter, "field 'iv_create_banter'", ImageView.class);
    // Both image fields are cast to CircleImageView, so the layout has to declare that class; a
    // plain ImageView with the same id would fail the cast.
    target.iv_title_icon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'iv_title_icon'", CircleImageView.class);
    target.civ_drawer_user_img = Utils.findRequiredViewAsType(source, R.id.civ_drawer_user_img, "field 'civ_drawer_user_img'", CircleImageView.class);
    target.tv_drawer_user_name = Utils.findRequiredViewAsType(source, R.id.tv_drawer_user_name, "field 'tv_drawer_user_name'", TextView.class);
    target.dl_change_club = Utils.findRequiredViewAsType(source, R.id.dl_change_club, "field 'dl_change_club'", RelativeLayout.class);
    target.dl_share_app = Utils.findRequiredViewAsType(source, R.id.dl_share_app, "field 'dl_share_app'", RelativeLayout.class);
    target.dl_contact_us = Utils.findRequiredViewAsType(source, R.id.dl_contact_us, "field 'dl_contact_us'", RelativeLayout.class);
    target.dl_update = Utils.findRequiredViewAsType(source, R.id.dl_update, "field 'dl_update'", RelativeLayout.class);
    target.dl_clear_cache = Utils.findRequiredViewAsType(source, R.id.dl_clear_cache, "field 'dl_clear_cache'", RelativeLayout.class);
    target.dl_about_us = Utils.findRequiredViewAsType(source, R.id.dl_about_us, "field 'dl_about_us'", RelativeLayout.class);
    target.dl_help = Utils.findRequiredViewAsType(source, R.id.dl_help, "field 'dl_help'", RelativeLayout.class);
    target.ll_user_profile = Utils.findRequiredViewAsType(source, R.id.ll_user_profile, "field 'll_user_profile'", LinearLayout.class);
    target.tv_verions = Utils.findRequiredViewAsType(source, R.id.tv_verions, "field 'tv_verions'", TextView.class);
    // The loader is cast to MKLoader, the same loader class LoginActivity uses, so the layout must
    // declare it under this id.
    target.loader_main_screen = Utils.findRequiredViewAsType(source, R.id.loader_main_screen, "field 'loader_main_screen'", MKLoader.class);
    target.iv_notifications = Utils.findRequiredViewAsType(source, R.id.iv_notifications, "field 'iv_notifications'", ImageView.class);
    target.tv_spcl_events = Utils.findRequiredViewAsType(source, R.id.tv_spcl_events, "field 'tv_spcl_events'", TextView.class);
    target.tv_my_club = Utils.findRequiredViewAsType(source, R.id.tv_my_club, "field 'tv_my_club'", TextView.class);
    target.tv_all_clubs = Utils.findRequiredViewAsType(source, R.id.tv_all_clubs, "field 'tv_all_clubs'", TextView.class);
    target.ll_all_clubs = Utils.findRequiredViewAsType(source, R.id.ll_all_clubs, "field 'll_all_clubs'", LinearLayout.class);
    target.ll_my_club = Utils.findRequiredViewAsType(source, R.id.ll_my_club, "field 'll_my_club'", LinearLayout.class);
    // The feed's pull-to-refresh container is cast to the support-library SwipeRefreshLayout.
    target.srl_feed = Utils.findRequiredViewAsType(source, R.id.srl_feed, "field 'srl_feed'", SwipeRefreshLayout.class);
  }

  /**
   * Nulls every field the constructor assigned, so MainActivity no longer holds references to
   * those views after unbinding.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second call fails at the check above, while
    // the local copy keeps the activity reachable for the nulling below.
    this.target = null;

    target.rv_feed_cards = null;
    target.dl_drawer = null;
    target.nv_navigation = null;
    target.rl_menu_bar = null;
    target.rl_title_icon = null;
    target.rl_notifications = null;
    target.iv_create_banter = null;
    target.iv_title_icon = null;
    target.civ_drawer_user_img = null;
    target.tv_drawer_user_name = null;
    target.dl_change_club = null;
    target.dl_share_app = null;
    target.dl_contact_us = null;
    target.dl_update = null;
    target.dl_clear_cache = null;
    target.dl_about_us = null;
    target.dl_help = null;
    target.ll_user_profile = null;
    target.tv_verions = null;
    target.loader_main_screen = null;
    target.iv_notifications = null;
    target.tv_spcl_events = null;
    target.tv_my_club = null;
    target.tv_all_clubs = null;
    target.ll_all_clubs = null;
    target.ll_my_club = null;
    target.srl_feed = null;
  }
}
