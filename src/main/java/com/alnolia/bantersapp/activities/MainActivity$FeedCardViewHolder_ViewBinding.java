/*
 * Connects each view field of MainActivity.FeedCardViewHolder to its view inside one feed card and
 * later releases those references. The constructor looks up every field by resource id under the
 * given source view and assigns it directly onto the holder. unbind reverses this by nulling the
 * same fields. ButterKnife.bind(holder, itemView), called from the holder's constructor, locates
 * this class by its name, so the class name must stay in step with the holder class.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.alnolia.bantersapp.customclasses.SquareImageView;
import com.alnolia.bantersapp.customclasses.TextViewSolid;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity$FeedCardViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainActivity.FeedCardViewHolder target;

  /**
   * Each lookup searches the subtree of source by id. Through ButterKnife's Utils it throws an
   * IllegalStateException quoting the field string when the view is missing or has another type,
   * and those strings are used only in such messages. A layout lacking one of these 28 ids stops
   * the binding at that field, and every field after it stays unassigned.
   */
  @UiThread
  public MainActivity$FeedCardViewHolder_ViewBinding(MainActivity.FeedCardViewHolder target,
      View source) {
    this.target = target;

    target.tv_read_more = Utils.findRequiredViewAsType(source, R.id.tv_read_more, "field 'tv_read_more'", TextView.class);
    target.cv_feed_cards = Utils.findRequiredViewAsType(source, R.id.cv_feed_cards, "field 'cv_feed_cards'", CardView.class);
    target.tv_content_bookmark = Utils.findRequiredViewAsType(source, R.id.tv_content_bookmark, "field 'tv_content_bookmark'", TextViewSolid.class);
    target.ll_clubs = Utils.findRequiredViewAsType(source, R.id.ll_clubs, "field 'll_clubs'", LinearLayout.class);
    target.ll_content_bookmark = Utils.findRequiredViewAsType(source, R.id.ll_content_bookmark, "field 'll_content_bookmark'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_content_like = Utils.findRequiredViewAsType(source, R.id.ll_content_like, "field 'll_content_like'", LinearLayout.class);
    target.ll_content_comment = Utils.findRequiredViewAsType(source, R.id.ll_content_comment, "field 'll_content_comment'", LinearLayout.class);
    target.ll_content_share = Utils.findRequiredViewAsType(source, R.id.ll_content_share, "field 'll_content_share'", LinearLayout.class);
    target.siv_content_image = Utils.findRequiredViewAsType(source, R.id.siv_content_image, "field 'siv_content_image'", SquareImageView.class);
    target.ll_profile_pic = Utils.findRequiredViewAsType(source, R.id.ll_profile_pic, "field 'll_profile_pic'", LinearLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_content_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    target.tv_content_like_count = Utils.findRequiredViewAsType(source, R.id.tv_content_like_count, "field 'tv_content_like_count'", TextView.class);
    target.ll_content_comments_hide = Utils.findRequiredViewAsType(source, R.id.ll_content_comments_hide, "field 'll_content_comments_hide'", LinearLayout.class);
    target.tv_content_dislike_count = Utils.findRequiredViewAsType(source, R.id.tv_content_dislike_count, "field 'tv_content_dislike_count'", TextView.class);
    target.tv_content_comments_count = Utils.findRequiredViewAsType(source, R.id.tv_content_comments_count, "field 'tv_content_comments_count'", TextView.class);
    target.tv_content_share_count = Utils.findRequiredViewAsType(source, R.id.tv_content_share_count, "field 'tv_content_share_count'", TextView.class);
    target.civ_against_club = Utils.findRequiredViewAsType(source, R.id.civ_against_club, "field 'civ_against_club'", CircleImageView.class);
    target.civ_user_club = Utils.findRequiredViewAsType(source, R.id.civ_user_club, "field 'civ_user_club'", CircleImageView.class);
    target.civ_user_profile_club = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_club, "field 'civ_user_profile_club'", CircleImageView.class);
    target.civ_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_profile_pic, "field 'civ_profile_pic'", CircleImageView.class);
    target.ll_news_share_space = Utils.findRequiredViewAsType(source, R.id.ll_news_share_space, "field 'll_news_share_space'", LinearLayout.class);
    target.ll_news_share = Utils.findRequiredViewAsType(source, R.id.ll_news_share, "field 'll_news_share'", LinearLayout.class);
    target.ll_content_dislike = Utils.findRequiredViewAsType(source, R.id.ll_content_dislike, "field 'll_content_dislike'", LinearLayout.class);
    target.pb_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_profile_pic_progress, "field 'pb_profile_pic_progress'", ProgressBar.class);
    target.ll_feed_card_parent = Utils.findRequiredViewAsType(source, R.id.ll_feed_card_parent, "field 'll_feed_card_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.FeedCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above trips on every later
    // call.
    this.target = null;

    // Mirrors the constructor field for field; a field added there must also be cleared here, or
    // the holder keeps that view.
    target.tv_read_more = null;
    target.cv_feed_cards = null;
    target.tv_content_bookmark = null;
    target.ll_clubs = null;
    target.ll_content_bookmark = null;
    target.ll_content = null;
    target.ll_content_like = null;
    target.ll_content_comment = null;
    target.ll_content_share = null;
    target.siv_content_image = null;
    target.ll_profile_pic = null;
    target.tv_user_name = null;
    target.tv_content_title = null;
    target.tv_content_time = null;
    target.tv_content_like_count = null;
    target.ll_content_comments_hide = null;
    target.tv_content_dislike_count = null;
    target.tv_content_comments_count = null;
    target.tv_content_share_count = null;
    target.civ_against_club = null;
    target.civ_user_club = null;
    target.civ_user_profile_club = null;
    target.civ_profile_pic = null;
    target.ll_news_share_space = null;
    target.ll_news_share = null;
    target.ll_content_dislike = null;
    target.pb_profile_pic_progress = null;
    target.ll_feed_card_parent = null;
  }
}
