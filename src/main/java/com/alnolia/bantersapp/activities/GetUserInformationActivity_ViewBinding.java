/*
 * Connects a GetUserInformationActivity to the views of its layout and later detaches them. The
 * constructor finds each required view under the given root by id and stores it in the matching
 * activity field. unbind drops the activity reference and sets those same fields back to null, and
 * it can run only once per binding.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;
import com.tuyenmonkey.mkloader.MKLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class GetUserInformationActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private GetUserInformationActivity target;

    @UiThread
    public GetUserInformationActivity_ViewBinding(GetUserInformationActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the stated type, and the quoted field name
        // goes into the error if it does not, so a layout without one of these ids fails here
        // rather than later when the field is used.
        target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", CircleImageView.class);
        target.tv_add_pic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tv_add_pic'", TextView.class);
        target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
        target.et_user_email = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'et_user_email'", EditText.class);
        target.rl_btn_press = Utils.findRequiredViewAsType(source, R.id.rl_btn_press, "field 'rl_btn_press'", RelativeLayout.class);
        target.mk_info_loader = Utils.findRequiredViewAsType(source, R.id.mk_info_loader, "field 'mk_info_loader'", MKLoader.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_btn_text = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tv_btn_text'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GetUserInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_user_pic = null;
        target.tv_add_pic = null;
        target.et_user_name = null;
        target.et_user_email = null;
        target.rl_btn_press = null;
        target.mk_info_loader = null;
        target.rl_back = null;
        target.tv_btn_text = null;
    }
}
