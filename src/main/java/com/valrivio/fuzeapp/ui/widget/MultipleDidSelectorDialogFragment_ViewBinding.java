/*
 * Binds views from a source view into fields of a MultipleDidSelectorDialogFragment and clears
 * them on unbind. The constructor looks up each view by id, failing if any is missing or of the
 * wrong type, and writes it into the fragment. unbind nulls the same fields and works only once.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class MultipleDidSelectorDialogFragment_ViewBinding implements Unbinder {
    private MultipleDidSelectorDialogFragment target;

    public MultipleDidSelectorDialogFragment_ViewBinding(MultipleDidSelectorDialogFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and the quoted field name is
        // used in that error.
        target.buttonOk = Utils.findRequiredView(source, R.id.ok_button, "field 'buttonOk'");
        // The AsType variants also cast, so a view of another class under this id fails here
        // rather than later.
        target.selectorDescription = Utils.findRequiredViewAsType(source, R.id.selector_description, "field 'selectorDescription'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selector_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.callNetworkWrapper = Utils.findRequiredView(source, R.id.call_network_wrapper, "field 'callNetworkWrapper'");
        target.callNetworkCurrentlyUsing = Utils.findRequiredViewAsType(source, R.id.network_currently_using, "field 'callNetworkCurrentlyUsing'", TextView.class);
        target.callNetworkDescription = Utils.findRequiredViewAsType(source, R.id.network_description, "field 'callNetworkDescription'", TextView.class);
        target.viewCallNetworkSettings = Utils.findRequiredViewAsType(source, R.id.call_network_settings, "field 'viewCallNetworkSettings'", TextView.class);
    }

    @Override
    public void unbind() {
        final MultipleDidSelectorDialogFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is cleared, so the fragment holds no views after
        // unbind.
        target.buttonOk = null;
        target.selectorDescription = null;
        target.recyclerView = null;
        target.callNetworkWrapper = null;
        target.callNetworkCurrentlyUsing = null;
        target.callNetworkDescription = null;
        target.viewCallNetworkSettings = null;
    }
}
