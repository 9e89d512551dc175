/*
 * Wraps one inflated queue row layout and gives callers direct typed references to its text views,
 * alert icons and container layouts. Callers either inflate the layout through an inflate overload
 * or pass an already inflated view to bind. Both paths end in bind, which looks up every required
 * child by id in a fixed order and builds the instance only when all of them exist. The first
 * absent child stops the lookups and raises a NullPointerException naming that id, so a returned
 * binding always has every field set. Instances hold no state beyond these view references, which
 * the private constructor sets once.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Immutable holder of view references; the only way to get one is bind, called directly or through
 * inflate.
 */
public final class ContactcenterQueuesTableItemBinding {
    /**
     * The layout root, exposed through getRoot; bind casts the view it receives to RelativeLayout,
     * so any other root type fails with ClassCastException, but only after all child lookups
     * succeed.
     */
    private final RelativeLayout rootView;

    /**
     * Every public field is final and filled from the child with the matching id; since bind
     * refuses to construct on any null lookup, none of them is null on a returned binding.
     */
    public final FuzeTextView abandoned;

    /**
     * Alert icons and their wrapper layouts come in pairs under matching id prefixes, each looked
     * up separately, so a layout must keep both the icon and its wrapper for binding to succeed.
     */
    public final ImageView abandonedCallsAlertIcon;

    public final LinearLayout abandonedCallsAlertWrapper;

    public final LinearLayout abandonedContainer;

    public final FuzeTextView abandonedPercentage;

    public final FuzeTextView active;

    public final ImageView activeAgentsAlertIcon;

    public final LinearLayout activeAgentsAlertWrapper;

    public final FuzeTextView activePercentage;

    public final LinearLayout agents;

    public final FuzeTextView average;

    public final ImageView averageCallWaittimeAlertIcon;

    public final LinearLayout averageCallWaittimeAlertWrapper;

    public final LinearLayout calls;

    public final ImageView callsWaitingAlertIcon;

    public final LinearLayout callsWaitingAlertWrapper;

    public final FuzeTextView completed;

    public final LinearLayout completedContainer;

    public final FuzeTextView completedPercentage;

    public final FuzeTextView longest;

    public final ImageView longestCallWaittimeAlertIcon;

    public final LinearLayout longestCallWaittimeAlertWrapper;

    public final FuzeTextView onCall;

    public final FuzeTextView oncallPercentage;

    public final FuzeTextView queueName;

    public final FuzeTextView sla;

    public final ImageView slaAlertIcon;

    public final LinearLayout slaAlertWrapper;

    public final FuzeTextView waiting;

    public final LinearLayout waitingContainer;

    public final LinearLayout waitingtime;

    /**
     * Private so that construction goes through bind; it only stores its arguments, with no
     * lookups or null checks of its own, and relies on bind having checked each one.
     */
    private ContactcenterQueuesTableItemBinding(RelativeLayout rootView,
            FuzeTextView abandoned, ImageView abandonedCallsAlertIcon,
            LinearLayout abandonedCallsAlertWrapper, LinearLayout abandonedContainer,
            FuzeTextView abandonedPercentage, FuzeTextView active,
            ImageView activeAgentsAlertIcon, LinearLayout activeAgentsAlertWrapper,
            FuzeTextView activePercentage, LinearLayout agents,
            FuzeTextView average, ImageView averageCallWaittimeAlertIcon,
            LinearLayout averageCallWaittimeAlertWrapper, LinearLayout calls,
            ImageView callsWaitingAlertIcon, LinearLayout callsWaitingAlertWrapper,
            FuzeTextView completed, LinearLayout completedContainer,
            FuzeTextView completedPercentage, FuzeTextView longest,
            ImageView longestCallWaittimeAlertIcon,
            LinearLayout longestCallWaittimeAlertWrapper, FuzeTextView onCall,
            FuzeTextView oncallPercentage, FuzeTextView queueName, FuzeTextView sla,
            ImageView slaAlertIcon, LinearLayout slaAlertWrapper,
            FuzeTextView waiting, LinearLayout waitingContainer,
            LinearLayout waitingtime) {
        this.rootView = rootView;
        this.abandoned = abandoned;
        this.abandonedCallsAlertIcon = abandonedCallsAlertIcon;
        this.abandonedCallsAlertWrapper = abandonedCallsAlertWrapper;
        this.abandonedContainer = abandonedContainer;
        this.abandonedPercentage = abandonedPercentage;
        this.active = active;
        this.activeAgentsAlertIcon = activeAgentsAlertIcon;
        this.activeAgentsAlertWrapper = activeAgentsAlertWrapper;
        this.activePercentage = activePercentage;
        this.agents = agents;
        this.average = average;
        this.averageCallWaittimeAlertIcon = averageCallWaittimeAlertIcon;
        this.averageCallWaittimeAlertWrapper = averageCallWaittimeAlertWrapper;
        this.calls = calls;
        this.callsWaitingAlertIcon = callsWaitingAlertIcon;
        this.callsWaitingAlertWrapper = callsWaitingAlertWrapper;
        this.completed = completed;
        this.completedContainer = completedContainer;
        this.completedPercentage = completedPercentage;
        this.longest = longest;
        this.longestCallWaittimeAlertIcon = longestCallWaittimeAlertIcon;
        this.longestCallWaittimeAlertWrapper = longestCallWaittimeAlertWrapper;
        this.onCall = onCall;
        this.oncallPercentage = oncallPercentage;
        this.queueName = queueName;
        this.sla = sla;
        this.slaAlertIcon = slaAlertIcon;
        this.slaAlertWrapper = slaAlertWrapper;
        this.waiting = waiting;
        this.waitingContainer = waitingContainer;
        this.waitingtime = waitingtime;
    }

    /**
     * Returns the view that was passed to bind; for the inflate overloads this is the freshly
     * inflated layout root.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes are not resolved against any
     * container and nothing is attached; the result is bound at once.
     */
    public static ContactcenterQueuesTableItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactcenterQueuesTableItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout parameters suited
        // to parent's type without adding it, so the returned View is the layout root itself
        // rather than parent.
        View root = inflater.inflate(R.layout.contactcenter_queues_table_item, parent, false);
        // Attaching is done by hand; a true flag with a null parent fails here with
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a layout missing a required child is already inside
        // parent by the time bind throws.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the required ids, whether or not it came from inflate
     * here. Lookups run in declaration order and the first missing one wins: if both calls and sla
     * were absent, the error would name calls, because calls is checked first.
     */
    public static ContactcenterQueuesTableItemBinding bind(View rootView) {
        // Any missing child view breaks out to the error below, with its id in "id".
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error code after
        // it, while the success path returns from inside and never reaches that code.
        missingId: {
            id = R.id.abandoned;
            // ViewBindings.findChildViewById returns null rather than throwing when no view
            // carries the id, which the null checks rely on; its result is assigned to the
            // declared widget type, so a view of another class under the same id fails with
            // ClassCastException instead.
            FuzeTextView abandoned = ViewBindings.findChildViewById(rootView, id);
            if (abandoned == null) {
                break missingId;
            }

            id = R.id.abandoned_calls_alert_icon;
            ImageView abandonedCallsAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (abandonedCallsAlertIcon == null) {
                break missingId;
            }

            id = R.id.abandoned_calls_alert_wrapper;
            LinearLayout abandonedCallsAlertWrapper = ViewBindings.findChildViewById(rootView, id);
            if (abandonedCallsAlertWrapper == null) {
                break missingId;
            }

            id = R.id.abandoned_container;
            LinearLayout abandonedContainer = ViewBindings.findChildViewById(rootView, id);
            if (abandonedContainer == null) {
                break missingId;
            }

            id = R.id.abandoned_percentage;
            FuzeTextView abandonedPercentage = ViewBindings.findChildViewById(rootView, id);
            if (abandonedPercentage == null) {
                break missingId;
            }

            id = R.id.active;
            FuzeTextView active = ViewBindings.findChildViewById(rootView, id);
            if (active == null) {
                break missingId;
            }

            id = R.id.active_agents_alert_icon;
            ImageView activeAgentsAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (activeAgentsAlertIcon == null) {
                break missingId;
            }

            id = R.id.active_agents_alert_wrapper;
            LinearLayout activeAgentsAlertWrapper = ViewBindings.findChildViewById(rootView, id);
            if (activeAgentsAlertWrapper == null) {
                break missingId;
            }

            id = R.id.active_percentage;
            FuzeTextView activePercentage = ViewBindings.findChildViewById(rootView, id);
            if (activePercentage == null) {
                break missingId;
            }

            id = R.id.agents;
            LinearLayout agents = ViewBindings.findChildViewById(rootView, id);
            if (agents == null) {
                break missingId;
            }

            id = R.id.average;
            FuzeTextView average = ViewBindings.findChildViewById(rootView, id);
            if (average == null) {
                break missingId;
            }

            id = R.id.average_call_waittime_alert_icon;
            ImageView averageCallWaittimeAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (averageCallWaittimeAlertIcon == null) {
                break missingId;
            }

            id = R.id.average_call_waittime_alert_wrapper;
            LinearLayout averageCallWaittimeAlertWrapper = ViewBindings.findChildViewById(rootView, id);
            if (averageCallWaittimeAlertWrapper == null) {
                break missingId;
            }

            id = R.id.calls;
            LinearLayout calls = ViewBindings.findChildViewById(rootView, id);
            if (calls == null) {
                break missingId;
            }

            id = R.id.calls_waiting_alert_icon;
            ImageView callsWaitingAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (callsWaitingAlertIcon == null) {
                break missingId;
            }

            id = R.id.calls_waiting_alert_wrapper;
            LinearLayout callsWaitingAlertWrapper = ViewBindings.findChildViewById(rootView, id);
            if (callsWaitingAlertWrapper == null) {
                break missingId;
            }

            id = R.id.completed;
            FuzeTextView completed = ViewBindings.findChildViewById(rootView, id);
            if (completed == null) {
                break missingId;
            }

            id = R.id.completed_container;
            LinearLayout completedContainer = ViewBindings.findChildViewById(rootView, id);
            if (completedContainer == null) {
                break missingId;
            }

            id = R.id.completed_percentage;
            FuzeTextView completedPercentage = ViewBindings.findChildViewById(rootView, id);
            if (completedPercentage == null) {
                break missingId;
            }

            id = R.id.longest;
            FuzeTextView longest = ViewBindings.findChildViewById(rootView, id);
            if (longest == null) {
                break missingId;
            }

            id = R.id.longest_call_waittime_alert_icon;
            ImageView longestCallWaittimeAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (longestCallWaittimeAlertIcon == null) {
                break missingId;
            }

            id = R.id.longest_call_waittime_alert_wrapper;
            LinearLayout longestCallWaittimeAlertWrapper = ViewBindings.findChildViewById(rootView, id);
            if (longestCallWaittimeAlertWrapper == null) {
                break missingId;
            }

            id = R.id.onCall;
            FuzeTextView onCall = ViewBindings.findChildViewById(rootView, id);
            if (onCall == null) {
                break missingId;
            }

            id = R.id.oncall_percentage;
            FuzeTextView oncallPercentage = ViewBindings.findChildViewById(rootView, id);
            if (oncallPercentage == null) {
                break missingId;
            }

            id = R.id.queue_name;
            FuzeTextView queueName = ViewBindings.findChildViewById(rootView, id);
            if (queueName == null) {
                break missingId;
            }

            id = R.id.sla;
            FuzeTextView sla = ViewBindings.findChildViewById(rootView, id);
            if (sla == null) {
                break missingId;
            }

            id = R.id.sla_alert_icon;
            ImageView slaAlertIcon = ViewBindings.findChildViewById(rootView, id);
            if (slaAlertIcon == null) {
                break missingId;
            }

            id = R.id.sla_alert_wrapper;
            LinearLayout slaAlertWrapper = ViewBindings.findChildViewById(rootView, id);
            if (slaAlertWrapper == null) {
                break missingId;
            }

            id = R.id.waiting;
            FuzeTextView waiting = ViewBindings.findChildViewById(rootView, id);
            if (waiting == null) {
                break missingId;
            }

            id = R.id.waiting_container;
            LinearLayout waitingContainer = ViewBindings.findChildViewById(rootView, id);
            if (waitingContainer == null) {
                break missingId;
            }

            id = R.id.waitingtime;
            LinearLayout waitingtime = ViewBindings.findChildViewById(rootView, id);
            if (waitingtime == null) {
                break missingId;
            }

            // Reached only when all 31 lookups returned non-null. The argument order must match
            // the constructor's parameter order; many neighbouring parameters share a type, so a
            // swap would still compile but put the wrong view in a field.
            return new ContactcenterQueuesTableItemBinding((RelativeLayout) rootView, abandoned,
                    abandonedCallsAlertIcon, abandonedCallsAlertWrapper, abandonedContainer,
                    abandonedPercentage, active, activeAgentsAlertIcon, activeAgentsAlertWrapper,
                    activePercentage, agents, average, averageCallWaittimeAlertIcon,
                    averageCallWaittimeAlertWrapper, calls, callsWaitingAlertIcon,
                    callsWaitingAlertWrapper, completed, completedContainer, completedPercentage,
                    longest, longestCallWaittimeAlertIcon, longestCallWaittimeAlertWrapper, onCall,
                    oncallPercentage, queueName, sla, slaAlertIcon, slaAlertWrapper, waiting,
                    waitingContainer, waitingtime);
        }
        // Turns the numeric id into its full resource name in package:type/entry form, so the
        // message ends in id/sla when the sla view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding;
        // the message carries the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
