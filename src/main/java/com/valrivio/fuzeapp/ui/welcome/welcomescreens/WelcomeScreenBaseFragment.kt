/*
 * Base class for welcome steps. Subclasses supply a content layout and an illustration, and this
 * class inflates the layout. onCreate retains the instance and, if next is still unset, links it
 * to the parent wizard's next. The askPermission overloads create a fresh PermissionsManager for
 * each request and register the listener before the check runs.
 */
package com.valrivio.fuzeapp.ui.welcome.welcomescreens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valrivio.fuzeapp.data.util.PermissionsManager

abstract class WelcomeScreenBaseFragment : Fragment() {
    abstract fun getContentLayout(): Int

    abstract fun getIllustrationId(): Int

    /**
     * Must be assigned before any button or permission result calls it. Reading it while unset
     * throws; a step the framework restored takes it from its wizard in onCreate.
     */
    lateinit var next: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment keeps the lambdas given to its constructor across configuration
        // changes.
        retainInstance = true
        val wizard = parentFragment as? WelcomeScreenFragment
        if (!::next.isInitialized && wizard != null) {
            next = { wizard.next() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The container supplies layout parameters, but the parent adds the view.
        return inflater.inflate(getContentLayout(), container, false)
    }

    protected fun askPermission(
        permission: String,
        listener: PermissionsManager.PermissionsManagerListener,
    ) {
        // The listener is registered before the check so the result reaches it.
        val permissionsManager = PermissionsManager()
        permissionsManager.onRegisterPermissionListener(listener)
        permissionsManager.checkPermission(permission)
    }

    protected fun askPermission(
        permissions: List<String>,
        listener: PermissionsManager.PermissionsManagerListener,
    ) {
        val permissionsManager = PermissionsManager()
        permissionsManager.onRegisterPermissionListener(listener)
        permissionsManager.checkPermissions(permissions)
    }
}
