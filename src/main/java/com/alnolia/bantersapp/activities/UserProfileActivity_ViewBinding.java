/*
 * Connects the profile screen's views to UserProfileActivity fields by id and clears them again on
 * unbind. The constructor looks up ten required views in the given source view and casts each one
 * to its field type. unbind nulls the same ten fields and the target, so a second call finds no
 * target and throws.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private UserProfileActivity target;
  
  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has a different type, so binding never leaves one of these fields null.
    target.rl_edit_profile = Utils.findRequiredViewAsType(source, R.id.rl_edit_profile, "field 'rl_edit_profile'", RelativeLayout.class);
    target.tv_email_or_phone = Utils.findRequiredViewAsType(source, R.id.tv_email_or_phone, "field 'tv_email_or_phone'", TextView.class);
    target.civ_user_image = Utils.findRequiredViewAsType(source, R.id.civ_user_image, "field 'civ_user_image'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tl_profile_tabs = Utils.findRequiredViewAsType(source, R.id.tl_profile_tabs, "field 'tl_profile_tabs'", TabLayout.class);
    target.vp_fragment_area = Utils.findRequiredViewAsType(source, R.id.vp_fragment_area, "field 'vp_fragment_area'", ViewPager.class);
    target.mk_profile_loader = Utils.findRequiredViewAsType(source, R.id.mk_profile_loader, "field 'mk_profile_loader'", MKLoader.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
  }
  
  public void unbind() {
    UserProfileActivity userProfileActivity = this.target;
    // Once these fields are nulled, any later use of them in the activity throws
    // NullPointerException.
    if (userProfileActivity != null) {
      this.target = null;
      userProfileActivity.rl_edit_profile = null;
      userProfileActivity.tv_email_or_phone = null;
      userProfileActivity.civ_user_image = null;
      userProfileActivity.tv_user_name = null;
      userProfileActivity.tl_profile_tabs = null;
      userProfileActivity.vp_fragment_area = null;
      userProfileActivity.mk_profile_loader = null;
      userProfileActivity.rl_back = null;
      userProfileActivity.tv_title_text = null;
      userProfileActivity.rl_logout = null;
      return;
    } 
    // Reached on a second call to unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
