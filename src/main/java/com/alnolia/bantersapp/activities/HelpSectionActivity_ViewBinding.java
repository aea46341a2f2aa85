package com.alnolia.bantersapp.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

/**
 * Assigns the four view fields that HelpSectionActivity's title and click handling use. A view
 * field added there must also be assigned here.
 */
public class HelpSectionActivity_ViewBinding implements Unbinder {
    private HelpSectionActivity target;

    @UiThread
    public HelpSectionActivity_ViewBinding(HelpSectionActivity target, View source) {
        this.target = target;


        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_faqs = Utils.findRequiredViewAsType(source, R.id.tv_faqs, "field 'tv_faqs'", TextView.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
        target.tv_contact_us = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
    }
}
