package com.valrivio.fuzeapp.statusreporting

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Toaster {

    @JvmStatic
    fun toast(message: String) {
        showToast(message, Type.OTHER, false)
    }

    @JvmStatic
    fun successToast(message: String) {
        showToast(message, Type.SUCCESS, false)
    }

    @JvmStatic
    fun successToastTop(message: String) {
        showToast(message, Type.SUCCESS, true)
    }

    @JvmStatic
    fun failureToast(message: String) {
        showToast(message, Type.FAILURE, false)
    }

    private fun showToast(message: String, type: Type, toTop:Boolean) {
        // A toast and its view can only be built on a thread with a looper, so a call from any
        // other thread is posted to the main thread first.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GlobalScope.launch(Dispatchers.Main) { showToast(message, type, toTop) }
            return
        }

        // With no activity in the foreground, the application context is used, so a toast can
        // still appear from background work.
        val activity: Context = ActivityLifecycleMonitor.getInstance().currentActivity
                ?: FuzeApplication.getContext()

        // build the toast
        val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG).also {
            if (toTop) {
                // The vertical margin is a fraction of the screen height, so 0.1 puts the toast a
                // tenth of the way down from the top.
                it.setMargin(0.0f, 0.1f)
                it.setGravity(Gravity.TOP, 0, 0)
            } else {
                it.setGravity(Gravity.BOTTOM, 0, ResourceUtils.getDimensionPixelSize(R.dimen.toast_y_offset).toInt())
            }
        }
        // Inflated with no parent, so the layout's root attributes are applied without attaching
        // it anywhere.
        val toastView = LayoutInflater.from(activity).inflate(R.layout.fuze_toast, null)

        // set the icon image
        val imageResId = when (type) {
            Type.SUCCESS -> R.drawable.success_warning
            Type.FAILURE -> R.drawable.faiture_state
            Type.OTHER -> R.drawable.icon
        }
        toastView.findViewById<ImageView>(R.id.icon)!!.setImageResource(imageResId)

        // set the toast's text
        toastView.findViewById<FuzeTextView>(R.id.message)!!.apply {
            text = message
        }

        // set the view of the toast to our custom toast we want to show
        toast.view = toastView

        // show the toast using the Main dispatcher
        GlobalScope.launch(Dispatchers.Main) {
            // show() is posted to the main thread, where the toast and its view were built.
            toast.show()
        }
    }

    enum class Type {
        SUCCESS,
        FAILURE,
        OTHER
    }

}
