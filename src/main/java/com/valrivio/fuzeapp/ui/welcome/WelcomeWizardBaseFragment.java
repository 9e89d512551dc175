/*
 * Gives the welcome wizard's fragments a shared base: it holds the host WelcomeWizardActivity from
 * attach to detach, sends progress-dialog calls to overridable indicator hooks, and runs a one-off
 * permission check.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.data.util.PermissionsManager;

public class WelcomeWizardBaseFragment extends Fragment {
    protected WelcomeWizardActivity mActivity;

    protected final void startProgressDialog(Activity activity) {
       showProgressIndicator();
    }

    void showProgressIndicator(){}

    void hideProgressIndicator(){

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity type hosts the fragment.
        mActivity = (WelcomeWizardActivity) activity;
    }

    @Override
    public final void onDetach(){
        super.onDetach();
        // Cleared so subclasses can test mActivity for null before calling back into the wizard.
        mActivity = null;
    }

    protected final void dismissProgressDialog(){
        hideProgressIndicator();
    }

    protected final void checkPermission(String permission, PermissionsManager.PermissionsManagerListener listener){
        // A new manager each call, with the listener registered before the check starts.
        PermissionsManager manager = new PermissionsManager();
        manager.onRegisterPermissionListener(listener);
        manager.checkPermission(permission);
    }
}
