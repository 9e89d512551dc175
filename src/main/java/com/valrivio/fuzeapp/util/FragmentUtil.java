/*
 * Wraps common FragmentManager transactions (hide, remove, replace, show) and two state checks.
 * The replace and show helpers return silently once the manager has saved its state, and flush
 * pending transactions before building their own so that checks such as isAdded see earlier
 * commits. The plain variants use commit, which the fragment library rejects after state is saved,
 * while the AllowingStateLoss variants use commitAllowingStateLoss.
 */
package com.valrivio.fuzeapp.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrivio.fuzeapp.data.util.LogUtils;

public class FragmentUtil
{
    private final static LogUtils logger = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag("FragmentUtil");

    private FragmentUtil()
    {

    }

    /**
     * Uses commit, so calling it after the host has saved its state raises an
     * IllegalStateException; hideFragmentAllowingStateLoss is the variant for that window.
     */
    public static void hideFragment(FragmentManager fm, Fragment fragment)
    {
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(fragment);
        ft.commit();
    }

    public static void hideFragmentAllowingStateLoss(FragmentManager fm, Fragment fragment)
    {
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Walks the back stack of the fragment's own manager and compares each entry name with
     * valueToFind, ignoring case, skipping entries without a name; an entry named "Settings"
     * matches "settings". The fragment must be attached to a manager for the lookup to work.
     */
    public static boolean isFragmentInStackById(Fragment fragment, String valueToFind)
    {
        int count = fragment.getFragmentManager().getBackStackEntryCount();
        String entryName;
        boolean found = false;
        for (int i = 0; i < count; i++)
        {
            entryName = fragment.getFragmentManager().getBackStackEntryAt(i).getName();
            if (entryName != null && entryName.equalsIgnoreCase(valueToFind))
            {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * True only when the fragment is added, not detached or being removed, and has both an
     * activity and a view.
     */
    public static boolean isFragmentSafe(Fragment fragment)
    {
        boolean result = true;
        if (fragment.isRemoving() || (fragment.getActivity() == null) || fragment.isDetached() || !fragment.isAdded() || fragment.getView() == null)
        {
            result = false;
        }
        return result;
    }

    public static void removeFragmentAllowingStateLoss(FragmentManager fm, Fragment fragment)
    {
        // A fragment already being removed or detached is left alone, so the same fragment is not
        // removed a second time.
        if (!fragment.isRemoving() && !fragment.isDetached())
        {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            logger.debug(logTag, "The fragment: " + fragment.getClass().getName() + " is being removed with allowing state loss");
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public static void replaceFragmentAllowingStateLoss(FragmentManager fm, int container, Fragment fragment)
    {
        // Once state is saved nothing is committed, even though the commit below allows state
        // loss; the replace is dropped, not deferred.
        if (fm.isStateSaved())
        {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fm.executePendingTransactions();// forces all the sync fragment operations to be completed on the same time the function is invoked
        fragmentTransaction.replace(container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showFragment(FragmentManager fm, int container, Fragment fragment, String tag)
    {
        if (fm.isStateSaved())
        {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction(); //fm is a FragmentManager instance
        fm.executePendingTransactions();// forces all the sync fragment operations to be completed on the same time the function is invoked
        // Adding only when not yet added keeps a second call from adding the same instance twice;
        // a fragment that is added but hidden is just shown again.
        if (!fragment.isAdded())
        {
            logger.debug(logTag, "The fragment: " + fragment.getClass().getName() + " with tag: " + tag + " is now going to be added");
            fragmentTransaction.add(container, fragment, tag);
        }
        logger.debug(logTag, "Show fragment: " + fragment.getClass().getName() + " with tag: " + tag);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    public static void showFragmentAllowingStateLoss(FragmentManager fm, int container, Fragment fragment, String tag)
    {
        // Unlike showFragment, a null fragment is accepted here and the call does nothing.
        if (null == fragment || fm.isStateSaved())
        {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction(); //fm is a FragmentManager instance
        fm.executePendingTransactions();// forces all the sync fragment operations to be completed on the same time the function is invoked
        if (!fragment.isAdded())
        {
            logger.debug(logTag, "The fragment: " + fragment.getClass().getName() + " with tag: " + tag + " is now going to be added");
            fragmentTransaction.add(container, fragment, tag);
        }

        logger.debug(logTag, "Show allowing state loss fragment: " + fragment.getClass().getName() + " with tag: " + tag);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
