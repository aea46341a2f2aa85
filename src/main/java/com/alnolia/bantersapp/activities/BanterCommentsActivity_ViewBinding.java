/*
 * Implements Butter Knife's Unbinder for BanterCommentsActivity. The constructor resolves sixteen
 * views by id under the source view and stores each one in the activity field of the same name.
 * unbind sets all of them back to null and is allowed only once. The layout must contain every id,
 * each with the class given here; otherwise construction fails on the first view that does not
 * match, and the fields after it are never assigned.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alnolia.bantersapp.customclasses.TextViewSolid;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

/**
 * Assigns the view fields of BanterCommentsActivity: the header, the banter being discussed, the
 * comment list and the comment box.
 */
public class BanterCommentsActivity_ViewBinding implements Unbinder {
    private BanterCommentsActivity target;

    @UiThread
    public BanterCommentsActivity_ViewBinding(BanterCommentsActivity target, View source) {
        // The target is kept so that unbind can clear the same activity later.
        this.target = target;

        // Each lookup throws when the id is absent or its view has another class; the quoted
        // string names the field in that message.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
        // civ_profile_pic, pb_profile_pic_progress and civ_user_profile_club form one picture,
        // progress and badge group. civ_user_profile_pic, pb_user_profile_pic_progress and
        // civ_user_club further down form a second, separate group, so code that fills one group
        // leaves the other untouched.
        target.civ_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_profile_pic, "field 'civ_profile_pic'", CircleImageView.class);
        target.pb_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_profile_pic_progress, "field 'pb_profile_pic_progress'", ProgressBar.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
        target.civ_user_profile_club = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_club, "field 'civ_user_profile_club'", CircleImageView.class);
        target.tv_banter_comments = Utils.findRequiredViewAsType(source, R.id.tv_banter_comments, "field 'tv_banter_comments'", TextView.class);
        target.tv_read_banters = Utils.findRequiredViewAsType(source, R.id.tv_read_banters, "field 'tv_read_banters'", TextView.class);
        target.rv_banter_comments = Utils.findRequiredViewAsType(source, R.id.rv_banter_comments, "field 'rv_banter_comments'", RecyclerView.class);
        target.rl_comment_box = Utils.findRequiredViewAsType(source, R.id.rl_comment_box, "field 'rl_comment_box'", RelativeLayout.class);
        target.civ_user_profile_pic = Utils.findRequiredViewAsType(source, R.id.civ_user_profile_pic, "field 'civ_user_profile_pic'", CircleImageView.class);
        target.pb_user_profile_pic_progress = Utils.findRequiredViewAsType(source, R.id.pb_user_profile_pic_progress, "field 'pb_user_profile_pic_progress'", ProgressBar.class);
        target.civ_user_club = Utils.findRequiredViewAsType(source, R.id.civ_user_club, "field 'civ_user_club'", CircleImageView.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        // The layout must declare this view as a TextViewSolid; a plain TextView with this id
        // fails the class check.
        target.tv_post_comment = Utils.findRequiredViewAsType(source, R.id.tv_post_comment, "field 'tv_post_comment'", TextViewSolid.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BanterCommentsActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so the view tree can be
        // collected once the activity is gone, even if this binding object lives on.
        target.rl_back = null;
        target.tv_title_text = null;
        target.civ_profile_pic = null;
        target.pb_profile_pic_progress = null;
        target.tv_user_name = null;
        target.tv_comment_time = null;
        target.civ_user_profile_club = null;
        target.tv_banter_comments = null;
        target.tv_read_banters = null;
        target.rv_banter_comments = null;
        target.rl_comment_box = null;
        target.civ_user_profile_pic = null;
        target.pb_user_profile_pic_progress = null;
        target.civ_user_club = null;
        target.et_comment = null;
        target.tv_post_comment = null;
    }
}
