/*
 * Submits the help-support query. An empty field gets an error; otherwise the loading view is
 * shown, the keyboard is hidden, and submitQuery receives the text and the current time.
 */
package com.alnolia.bantersapp.activities;

import android.view.View;

import com.alnolia.bantersapp.R;
import app.banters.core.util.AppUtils;

class SubmitQueryClickListener implements View.OnClickListener{

    final HelpSupportActivity activity;

    SubmitQueryClickListener(HelpSupportActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

                    // The text is not trimmed, so a whitespace-only query passes this check and is
                    // submitted.
                    if (activity.et_user_query.getText().toString().equalsIgnoreCase("")) {
                        activity.et_user_query.setError(activity.getResources().getString(R.string.required_field));
                    }
                    else
                    {
                        activity.showLoading();
                        AppUtils.hideKeyboard(activity);
                        // The second argument is taken at tap time, as a decimal string of
                        // milliseconds since the epoch.
                        activity.submitQuery(activity.et_user_query.getText().toString(), String.valueOf(System.currentTimeMillis()));
                    }




    }
}
