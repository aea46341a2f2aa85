/*
 * Fills and clears AboutUsActivity's view fields. The constructor looks up each view by id under
 * the source view and casts it to its field's type; a missing or wrongly typed view fails with an
 * error naming the field. unbind drops the target and nulls those same fields, so later access to
 * them hits null.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // The source is the view the activity was bound against, so every id must exist in
        // activity_about_us.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.rl_btn_press = Utils.findRequiredViewAsType(source, R.id.rl_btn_press, "field 'rl_btn_press'", RelativeLayout.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
        target.tv_about_us = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
        target.mk_loader_about_us = Utils.findRequiredViewAsType(source, R.id.mk_loader_about_us, "field 'mk_loader_about_us'", MKLoader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind call is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, which is what makes any repeated
        // call fail at the check above.
        this.target = null;

        target.rl_back = null;
        target.rl_btn_press = null;
        target.tv_title_text = null;
        target.tv_about_us = null;
        target.mk_loader_about_us = null;
    }
}
