/*
 * Binds the welcome wizard login layout: a ScrollView root and fifteen child views, each looked up
 * by id, with the root also exposed as the scrollView field. inflate builds the layout and hands
 * the root to bind, and bind can also be called on a tree that is already inflated. bind checks
 * each required child in turn and throws on the first missing one, so a binding it returns has all
 * sixteen public fields non-null. The fields are final, so the binding keeps the references found
 * at bind time and never looks them up again.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class WelcomewizardLoginFragmentBinding {
    /**
     * Private root returned by getRoot and getTypedRoot; it is the same object as the public
     * scrollView field.
     */
    private final ScrollView root;
    public final View bufferView;
    /**
     * Barrier is a ConstraintLayout helper view, and it is found through the same lookup as the
     * visible widgets.
     */
    public final Barrier buttonBarrier;
    public final FuzeTextView environmentLabel;
    public final FuzeTextView forgotusername;
    public final FuzeTextView invalidCredentials;
    public final LinearLayout joinMeeting;
    public final ProgressBar progressSpinner;
    /**
     * Not looked up: bind fills it with the cast root, so this field and getTypedRoot() return the
     * same ScrollView.
     */
    public final ScrollView scrollView;
    public final FuzeTextView signInTitle;
    public final FuzeTextView welcomeWizardLegend;
    public final ImageView welcomeWizardLogo;
    public final FuzeEditText welcomeWizardPassword;
    public final FuzeTextView welcomeWizardPasswordLegend;
    public final FuzeEditText welcomeWizardUsernameEmail;
    public final ConstraintLayout welcomeWizardUsernameLayout;
    public final FuzeButton wizardButtonNext;

    /**
     * Private, so instances come only from bind, which checks every argument for null before it
     * calls this constructor.
     */
    private WelcomewizardLoginFragmentBinding(
            ScrollView root,
            View bufferView,
            Barrier buttonBarrier,
            FuzeTextView environmentLabel,
            FuzeTextView forgotusername,
            FuzeTextView invalidCredentials,
            LinearLayout joinMeeting,
            ProgressBar progressSpinner,
            ScrollView scrollView,
            FuzeTextView signInTitle,
            FuzeTextView welcomeWizardLegend,
            ImageView welcomeWizardLogo,
            FuzeEditText welcomeWizardPassword,
            FuzeTextView welcomeWizardPasswordLegend,
            FuzeEditText welcomeWizardUsernameEmail,
            ConstraintLayout welcomeWizardUsernameLayout,
            FuzeButton wizardButtonNext) {
        this.root = root;
        this.bufferView = bufferView;
        this.buttonBarrier = buttonBarrier;
        this.environmentLabel = environmentLabel;
        this.forgotusername = forgotusername;
        this.invalidCredentials = invalidCredentials;
        this.joinMeeting = joinMeeting;
        this.progressSpinner = progressSpinner;
        this.scrollView = scrollView;
        this.signInTitle = signInTitle;
        this.welcomeWizardLegend = welcomeWizardLegend;
        this.welcomeWizardLogo = welcomeWizardLogo;
        this.welcomeWizardPassword = welcomeWizardPassword;
        this.welcomeWizardPasswordLegend = welcomeWizardPasswordLegend;
        this.welcomeWizardUsernameEmail = welcomeWizardUsernameEmail;
        this.welcomeWizardUsernameLayout = welcomeWizardUsernameLayout;
        this.wizardButtonNext = wizardButtonNext;
    }

    /**
     * Same object as getTypedRoot, typed as View for APIs that expect a plain view.
     */
    public View getRoot() {
        return getTypedRoot();
    }

    public ScrollView getTypedRoot() {
        return root;
    }

    /**
     * Without a parent, the inflater cannot turn the root's layout_ attributes into layout
     * parameters; those take effect only once the caller adds the view to a container.
     */
    public static WelcomewizardLoginFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then calls addView itself, so bind sees the layout root rather than
     * the parent that an attaching inflate returns. A parent passed with attachToParent false
     * still supplies layout parameters without adding the view; true with a null parent fails at
     * addView.
     */
    public static WelcomewizardLoginFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welcomewizard_login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomewizardLoginFragmentBinding bind(View rootView) {
        int id;
        // Labeled block: each check assigns id first and then breaks on null, so after the block
        // id holds the id of the first missing view. For example, if buffer_view, button_barrier
        // and environment_label are all present but forgotusername is absent, the lookups stop at
        // the fourth check and the message names forgotusername.
        missingId: {
            id = R.id.buffer_view;
            View bufferView = ViewBindings.findChildViewById(rootView, id);
            if (bufferView == null) {
                break missingId;
            }

            id = R.id.button_barrier;
            Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
            if (buttonBarrier == null) {
                break missingId;
            }

            id = R.id.environment_label;
            FuzeTextView environmentLabel = ViewBindings.findChildViewById(rootView, id);
            if (environmentLabel == null) {
                break missingId;
            }

            id = R.id.forgotusername;
            FuzeTextView forgotusername = ViewBindings.findChildViewById(rootView, id);
            if (forgotusername == null) {
                break missingId;
            }

            id = R.id.invalid_credentials;
            FuzeTextView invalidCredentials = ViewBindings.findChildViewById(rootView, id);
            if (invalidCredentials == null) {
                break missingId;
            }

            id = R.id.join_meeting;
            LinearLayout joinMeeting = ViewBindings.findChildViewById(rootView, id);
            if (joinMeeting == null) {
                break missingId;
            }

            id = R.id.progress_spinner;
            ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }

            // The ScrollView is the root itself, so it is cast rather than looked up. A root of
            // another type throws ClassCastException here, after the first seven lookups have
            // succeeded, instead of the NullPointerException used for missing ids.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.sign_in_title;
            FuzeTextView signInTitle = ViewBindings.findChildViewById(rootView, id);
            if (signInTitle == null) {
                break missingId;
            }

            id = R.id.welcome_wizard_legend;
            FuzeTextView welcomeWizardLegend = ViewBindings.findChildViewById(rootView, id);
            if (welcomeWizardLegend == null) {
                break missingId;
            }

            id = R.id.welcome_wizard_logo;
            ImageView welcomeWizardLogo = ViewBindings.findChildViewById(rootView, id);
            if (welcomeWizardLogo == null) {
                break missingId;
            }

            id = R.id.welcome_wizard_password;
            FuzeEditText welcomeWizardPassword = ViewBindings.findChildViewById(rootView, id);
            if (welcomeWizardPassword == null) {
                break missingId;
            }

            id = R.id.welcome_wizard_password_legend;
            FuzeTextView welcomeWizardPasswordLegend = ViewBindings.findChildViewById(rootView, id);
            if (welcomeWizardPasswordLegend == null) {
                break missingId;
            }

            id = R.id.welcome_wizard_username_email;
            FuzeEditText welcomeWizardUsernameEmail = ViewBindings.findChildViewById(rootView, id);
            if (welcomeWizardUsernameEmail == null) {
                break missingId;
            }

            id = R.id.welcome_wizard_username_layout;
            ConstraintLayout welcomeWizardUsernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (welcomeWizardUsernameLayout == null) {
                break missingId;
            }

            id = R.id.wizard_button_next;
            FuzeButton wizardButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (wizardButtonNext == null) {
                break missingId;
            }

            // The root is cast a second time here; both casts yield the same object, so the root
            // field and scrollView always refer to one view.
            return new WelcomewizardLoginFragmentBinding((ScrollView) rootView, bufferView,
                    buttonBarrier, environmentLabel, forgotusername, invalidCredentials,
                    joinMeeting, progressSpinner, scrollView, signInTitle, welcomeWizardLegend,
                    welcomeWizardLogo, welcomeWizardPassword, welcomeWizardPasswordLegend,
                    welcomeWizardUsernameEmail, welcomeWizardUsernameLayout, wizardButtonNext);
        }
        // getResourceName gives the qualified package:type/entry name, which identifies the
        // missing view more usefully in a crash than the raw integer does.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
