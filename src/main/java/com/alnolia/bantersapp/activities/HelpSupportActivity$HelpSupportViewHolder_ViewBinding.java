/*
 * ButterKnife binding that fills the six message views of a support-chat row holder from its row
 * view, and clears them again on unbind. The holder constructor triggers it through
 * ButterKnife.bind, which finds this class from the holder's class name. unbind may run once,
 * after which the holder's view fields are null.
 */
package com.alnolia.bantersapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnolia.bantersapp.R;

public class HelpSupportActivity$HelpSupportViewHolder_ViewBinding implements Unbinder {
  private HelpSupportActivity.HelpSupportViewHolder target;

  @UiThread
  public HelpSupportActivity$HelpSupportViewHolder_ViewBinding(
      HelpSupportActivity.HelpSupportViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // from the row or has another view type, so the inflated row layout must contain all six ids.
    target.outgoing_card = Utils.findRequiredViewAsType(source, R.id.outgoing_card, "field 'outgoing_card'", LinearLayout.class);
    target.outgoing_text = Utils.findRequiredViewAsType(source, R.id.outgoing_text, "field 'outgoing_text'", TextView.class);
    target.outgoing_time = Utils.findRequiredViewAsType(source, R.id.outgoing_time, "field 'outgoing_time'", TextView.class);
    target.incomming_card = Utils.findRequiredViewAsType(source, R.id.incomming_card, "field 'incomming_card'", LinearLayout.class);
    target.incomming_text = Utils.findRequiredViewAsType(source, R.id.incomming_text, "field 'incomming_text'", TextView.class);
    target.incomming_time = Utils.findRequiredViewAsType(source, R.id.incomming_time, "field 'incomming_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpSupportActivity.HelpSupportViewHolder target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outgoing_card = null;
    target.outgoing_text = null;
    target.outgoing_time = null;
    target.incomming_card = null;
    target.incomming_text = null;
    target.incomming_time = null;
  }
}
