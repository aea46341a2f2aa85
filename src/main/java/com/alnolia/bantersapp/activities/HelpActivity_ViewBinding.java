/*
 * Connects a HelpActivity to its list, back control, title, button and spinner views by id, and
 * clears those fields again on unbind so the activity stops holding them.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class HelpActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is null once unbind has run.
     */
    private HelpActivity target;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;


        // Each view must exist under source with the given id and type, or binding fails with the
        // quoted field name in its message.
        target.rv_help = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'rv_help'", RecyclerView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
        target.rl_btn_press = Utils.findRequiredViewAsType(source, R.id.rl_btn_press, "field 'rl_btn_press'", RelativeLayout.class);
        target.mk_loader_help = Utils.findRequiredViewAsType(source, R.id.mk_loader_help, "field 'mk_loader_help'", MKLoader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // A null target means unbind already ran; throwing here stops a second unbind from
        // running.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_help = null;
        target.rl_back = null;
        target.tv_title_text = null;
        target.rl_btn_press = null;
        target.mk_loader_help = null;
    }
}
