/*
 * Implements Butter Knife's Unbinder for AllClubBantersActivity. The constructor looks up each
 * view by id under the source view and writes it into the activity's field of the same name.
 * unbind sets those fields back to null and may run only once. The target is kept on this object
 * only so that unbind can reach it.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tuyenmonkey.mkloader.MKLoader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

/**
 * Assigns the view fields of AllClubBantersActivity: the header, the club grid and its loader.
 */
public class AllClubBantersActivity_ViewBinding implements Unbinder {
    private AllClubBantersActivity target;

    @UiThread
    public AllClubBantersActivity_ViewBinding(AllClubBantersActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view has a
        // different class; the quoted text names the field in that error.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
        target.tv_all_club_text = Utils.findRequiredViewAsType(source, R.id.tv_all_club_text, "field 'tv_all_club_text'", TextView.class);
        target.rv_all_club_banters = Utils.findRequiredViewAsType(source, R.id.rv_all_club_banters, "field 'rv_all_club_banters'", RecyclerView.class);
        target.loader_all_club_banters = Utils.findRequiredViewAsType(source, R.id.loader_all_club_banters, "field 'loader_all_club_banters'", MKLoader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllClubBantersActivity target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call fails fast instead of writing
        // again.
        this.target = null;

        target.rl_back = null;
        target.tv_title_text = null;
        target.tv_all_club_text = null;
        target.rv_all_club_banters = null;
        target.loader_all_club_banters = null;
    }
}
