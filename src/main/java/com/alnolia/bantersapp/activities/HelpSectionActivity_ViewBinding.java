/*
 * Connects a HelpSectionActivity to its back, FAQ, title and contact views by id, and sets those
 * fields back to null on unbind.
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

public class HelpSectionActivity_ViewBinding implements Unbinder {
    private HelpSectionActivity target;

    @UiThread
    public HelpSectionActivity_ViewBinding(HelpSectionActivity target, View source) {
        this.target = target;


        // Each lookup fails, naming the field, when a view with this id and type is missing from
        // source.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_faqs = Utils.findRequiredViewAsType(source, R.id.tv_faqs, "field 'tv_faqs'", TextView.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
        target.tv_contact_us = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpSectionActivity target = this.target;
        // A null target means unbind already ran; throwing stops it from running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.tv_faqs = null;
        target.tv_title_text = null;
        target.tv_contact_us = null;
    }
}
