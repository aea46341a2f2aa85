/*
 * Binds the view fields of a FeedViewHolder to the views inside one inflated feed card, and later
 * releases them. ButterKnife.bind(holder, itemView) finds this class by the holder's class name
 * and runs its constructor, which looks up 29 child views by id and stores each in the holder
 * field of the same name. unbind sets all 29 of those fields back to null. A second unbind throws.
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

/**
 * Returned to callers of ButterKnife.bind as an Unbinder, so the caller can release what the
 * constructor bound.
 */
public class SelectedClubBantersActivity$FeedViewHolder_ViewBinding implements Unbinder
{
  /**
   * The holder whose fields were filled. It is null once unbind has run, and that null is how a
   * repeated unbind is caught.
   */
  private SelectedClubBantersActivity.FeedViewHolder target;
  
  /**
   * Runs on the main thread, because it reads the view hierarchy of the card passed in as source.
   */
  @UiThread
  public SelectedClubBantersActivity$FeedViewHolder_ViewBinding(SelectedClubBantersActivity.FeedViewHolder holder, View source)
  {
    // The target is stored before any lookup, so a lookup that throws still leaves a target for
    // unbind to clear.
    target = holder;
    // Each lookup finds the view with this id under source and casts it to the field's type. A
    // missing id or a wrong type throws an IllegalStateException whose message carries the quoted
    // field text. Fields assigned before the failing line keep their views, and the fields after
    // it stay null, since the holder constructor only prints the exception.
    holder.tv_content_bookmark = Utils.findRequiredViewAsType(source, R.id.tv_content_bookmark, "field 'tv_content_bookmark'", TextViewSolid.class);
    holder.tv_read_more = Utils.findRequiredViewAsType(source, R.id.tv_read_more, "field 'tv_read_more'", TextView.class);
    holder.cv_feed_cards = Utils.findRequiredViewAsType(source, R.id.cv_feed_cards, "field 'cv_feed_cards'", CardView.class);
    holder.ll_feed_card_parent = Utils.findRequiredViewAsType(source, R.id.ll_feed_card_parent, "field 'll_feed_card_parent'", LinearLayout.class);
    holder.ll_clubs = Utils.findRequiredViewAsType(source, R.id.ll_clubs, "field 'll_clubs'", LinearLayout.class);
    holder.ll_content_bookmark = Utils.findRequiredViewAsType(source, R.id.ll_content_bookmark, "field 'll_content_bookmark'", LinearLayout.class);
    holder.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    holder.ll_parent_share_bookmark = Utils.findRequiredViewAsType(source, R.id.ll_parent_share_bookmark, "field 'll_parent_share_bookmark'", LinearLayout.class);
    holder.ll_content_like = Utils.findRequiredViewAsType(source, R.id.ll_content_like, "field 'll_content_like'", LinearLayout.class);
    holder.ll_content_comment = Utils.findRequiredViewAsType(source, R.id.ll_content_comment, "field 'll_content_comment'", LinearLayout.class);
    holder.ll_content_share = Utils.findRequiredViewAsType(source, R.id.ll_content_share, "field 'll_content_share'", LinearLayout.class);
    // The content image uses the app's SquareImageView type, so the layout must declare this id
    // with that class or the cast fails.
    holder.siv_content_image = Utils.findRequiredViewAsType(source, R.id.siv_content_image, "field 'siv_content_image'", SquareImageView.class);
    holder.ll_profile_pic = Utils.findRequiredViewAsType(source, R.id.ll_profile_pic, "field 'll_profile_pic'", LinearLayout.class);
    holder.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    holder.tv_content_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    holder.tv_content_time = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tv_content_time'", TextView.class);
    holder.tv_content_like_count = Utils.findRequiredViewAsType(source, R.id.tv_content_like_count, "field 'tv_content_like_count'", TextView.class);
    holder.ll_content_comments_hide = Utils.findRequiredViewAsType(source, R.id.ll_content_comments_hide, "field 'll_content_comments_hide'", LinearLayout.class);
    holder.tv_content_dislike_count = Utils.findRequiredViewAsType(source, R.id.tv_content_dislike_count, "field 'tv_content_dislike_count'", TextView.class);
    holder.tv_content_comments_count = Utils.findRequiredViewAsType(source, R.id.tv_content_comments_count, "field 'tv_content_comments_count'", TextView.class);
    holder.tv_content_share_count = Utils.findRequiredViewAsType(source, R.id.tv_content_share_count, "field 'tv_content_share_count'", TextView.class);
    // The four CircleImageView lookups cover both club icons, the small club badge and the profile
    // picture. FeedViewHolder.setData loads images and click handlers into them.
    holder.civ_against_club = Utils.findRequiredViewAsType(source, R.id.civ_against_club, "field 'civ_against_club'", CircleImageView.class);
    holder.civ_user_club = Utils.findRequiredViewAsType(source, R.id.civ_user_club, "field 'civ_user_club'", CircleImageView.class);
    holder.civ_user_profile_club = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_club, "field 'civ_user_profile_club'", CircleImageView.class);
    holder.civ_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_profile_pic, "field 'civ_profile_pic'", CircleImageView.class);
    holder.ll_news_share_space = Utils.findRequiredViewAsType(source, R.id.ll_news_share_space, "field 'll_news_share_space'", LinearLayout.class);
    holder.ll_news_share = Utils.findRequiredViewAsType(source, R.id.ll_news_share, "field 'll_news_share'", LinearLayout.class);
    holder.ll_content_dislike = Utils.findRequiredViewAsType(source, R.id.ll_content_dislike, "field 'll_content_dislike'", LinearLayout.class);
    // The profile progress bar is the last of the 29 bindings; unbind clears the same 29 fields.
    holder.pb_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_profile_pic_progress, "field 'pb_profile_pic_progress'", ProgressBar.class);
  }
  
  /**
   * A subclass that overrides unbind must call this version, or the holder fields are never
   * cleared.
   */
  @CallSuper
  public void unbind()
  {
    SelectedClubBantersActivity.FeedViewHolder boundHolder = target;
    // A second call finds target already null and throws, rather than clearing the fields twice.
    if (boundHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later call sees the bindings as gone even though the
    // field clearing follows.
    target = null;
    // The holder fields are set to null in the same order they were bound, so the holder no longer
    // refers to the card's views.
    boundHolder.tv_content_bookmark = null;
    boundHolder.tv_read_more = null;
    boundHolder.cv_feed_cards = null;
    boundHolder.ll_feed_card_parent = null;
    boundHolder.ll_clubs = null;
    boundHolder.ll_content_bookmark = null;
    boundHolder.ll_content = null;
    boundHolder.ll_parent_share_bookmark = null;
    boundHolder.ll_content_like = null;
    boundHolder.ll_content_comment = null;
    boundHolder.ll_content_share = null;
    boundHolder.siv_content_image = null;
    boundHolder.ll_profile_pic = null;
    boundHolder.tv_user_name = null;
    boundHolder.tv_content_title = null;
    boundHolder.tv_content_time = null;
    boundHolder.tv_content_like_count = null;
    boundHolder.ll_content_comments_hide = null;
    boundHolder.tv_content_dislike_count = null;
    boundHolder.tv_content_comments_count = null;
    boundHolder.tv_content_share_count = null;
    boundHolder.civ_against_club = null;
    boundHolder.civ_user_club = null;
    boundHolder.civ_user_profile_club = null;
    boundHolder.civ_profile_pic = null;
    boundHolder.ll_news_share_space = null;
    boundHolder.ll_news_share = null;
    boundHolder.ll_content_dislike = null;
    boundHolder.pb_profile_pic_progress = null;
  }
}
