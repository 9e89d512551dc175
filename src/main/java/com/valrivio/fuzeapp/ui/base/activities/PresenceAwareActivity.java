package com.valrivio.fuzeapp.ui.base.activities;

/**
 * Level of the activity hierarchy for screens of a signed-in user, whose own presence the app
 * keeps (foreground and background presence are set by ActivityLifecycleMonitor for every
 * activity). It adds nothing to {@link NewMessageAwareActivity} that its subclasses use.
 */
public class PresenceAwareActivity extends NewMessageAwareActivity {
}
