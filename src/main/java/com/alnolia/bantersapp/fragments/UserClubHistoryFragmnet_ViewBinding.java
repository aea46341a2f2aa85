/*
 * Binds and releases two views of UserClubHistoryFragmnet. The constructor finds a RecyclerView
 * and an MKLoader in the source view by id and stores them in the fragment's fields. unbind() sets
 * both fields back to null. Each binding may be released once; a second unbind() throws
 * IllegalStateException.
 */
package com.alnolia.bantersapp.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.tuyenmonkey.mkloader.MKLoader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

/**
 * Assigns the club history list and its loader of UserClubHistoryFragmnet.
 */
public class UserClubHistoryFragmnet_ViewBinding implements Unbinder {
    private UserClubHistoryFragmnet target;

    @UiThread
    public UserClubHistoryFragmnet_ViewBinding(UserClubHistoryFragmnet target, View source) {
        this.target = target;

        target.rv_user_club_history = Utils.findRequiredViewAsType(source, R.id.rv_user_club_history, "field 'rv_user_club_history'", RecyclerView.class);
        target.mk_club_history_loader = Utils.findRequiredViewAsType(source, R.id.mk_club_history_loader, "field 'mk_club_history_loader'", MKLoader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserClubHistoryFragmnet target = this.target;
        // The target is cleared before the fields, so this null check is what detects a repeated
        // unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_user_club_history = null;
        target.mk_club_history_loader = null;
    }
}
