/*
 * Connects OpinionRemoveLinkAdapter.ViewHolder fields to views in the item layout. The
 * constructor, run through ButterKnife.bind, looks up both views by id and casts them, and unbind
 * clears them.
 */
package com.obdedex.tsportapp.mvp.ui.account.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.wpy.R;

public class OpinionRemoveLinkAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OpinionRemoveLinkAdapter.ViewHolder target;

    @UiThread
    public OpinionRemoveLinkAdapter$ViewHolder_ViewBinding(OpinionRemoveLinkAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and it names the field in the message.
        target.rlRemoveOpinionLinkLayout = Utils.findRequiredViewAsType(source, R.id.rlRemoveOpinionLinkLayout, "field 'rlRemoveOpinionLinkLayout'", RelativeLayout.class);
        target.etOpinionLink = Utils.findRequiredViewAsType(source, R.id.etOpinionLink, "field 'etOpinionLink'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpinionRemoveLinkAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRemoveOpinionLinkLayout = null;
        target.etOpinionLink = null;
    }
}
