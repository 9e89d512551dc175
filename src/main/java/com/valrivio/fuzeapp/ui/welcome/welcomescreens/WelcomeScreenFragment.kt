/*
 * Runs a first-time setup flow. It picks the setup steps that apply, shows each step's
 * illustration in a pager that cannot be swiped, and places the matching step fragment in the
 * content container. Call init after the view exists, since it reads the binding. init fills the
 * step list according to type, sizes the page dots, and ends the flow at once when no step
 * applies. Each step calls next, which moves to the following step, or reports completion through
 * callback after the last one.
 */
package com.valrivio.fuzeapp.ui.welcome.welcomescreens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.databinding.WelcomescreenFragmentBinding
import com.valrivio.fuzeapp.domain.type.CallUsing
import com.valrivio.fuzeapp.util.CallUtil
import com.valrivio.fuzeapp.util.FlavorUtils
import com.valrivio.fuzeapp.util.SdkUtils
import com.valrivio.fuzeapp.util.UiUtil

import com.valrivio.fuzeapp.util.hidekeyboard

class WelcomeScreenFragment : Fragment() {

    /**
     * Receives phone number submissions and the end of the flow; while it is null, those events
     * are dropped.
     */
    var callback: WelcomeScreenCallback? = null

    private var _binding: WelcomescreenFragmentBinding? = null
    private val pagerAdapter = IllustrationPagerAdapter()
    /**
     * Ordered steps. The pager's current index points into this list, and the adapter reads it for
     * the page count and the illustrations.
     */
    private val screens = arrayListOf<WelcomeScreenBaseFragment>()

    /**
     * Chooses which steps init builds, so set it before calling init.
     */
    var type: FTUEType = FTUEType.ALL

    private fun authWithPhoneNumber(phoneNumber: String) {
        callback?.authWithPhoneNumber(phoneNumber)
    }

    private fun determineFTUEScreens() {
        screens.clear()
        // The microphone step is added only on Marshmallow or later, only while audio recording is
        // not yet granted, and not for pure guests.
        if (SdkUtils.hasMarshmallow() && !hasPermission(Manifest.permission.RECORD_AUDIO) && !UserCapabilities.isPureGuest()) {
            screens.add(FTUEMicrophoneFragment { next() } )
        }
        if (CallUtil.isDeviceAbleToMakeCalls(FuzeApplication.getContext())
                && GlobalSettings.getInstance().shouldAskForMobilePhone()
                && !UserCapabilities.isPureGuest() && !UserCapabilities.isRoomAccount() && !FlavorUtils.isRW()) {
            // The three lambdas let the step advance the flow, submit the entered number and shift
            // the layout when its keyboard opens.
            screens.add(FTUEPhoneNumberFragment({ next() }, {authWithPhoneNumber(it)}, {keyboard(it)}))
        } else {
            // The phone number step is skipped, so mark it as done.
            GlobalSettings.getInstance().setPhoneNumberFTUEDone(true)

            // Without the phone number step, any calling preference that uses the carrier becomes
            // VoIP only. VOIP_ONLY itself is left as it is.
            if (GlobalSettings.getInstance().callUsing == CallUsing.VOIP_OR_CARRIER ||
                    GlobalSettings.getInstance().callUsing == CallUsing.CARRIER_ONLY) {
                GlobalSettings.getInstance().callUsing = CallUsing.VOIP_ONLY
            }
        }
        // The emergency step is added when emergency dialing is enabled, even for guests or
        // devices that cannot call. Otherwise it needs a device that can call, the call feature
        // enabled and a user who is not a pure guest.
        if ((CallUtil.isDeviceAbleToMakeCalls(FuzeApplication.getContext()) && UserCapabilities.isCallFeatureEnabled() && !UserCapabilities.isPureGuest()) || UserCapabilities.isEmergencyDialingEnabled()) {
            screens.add(FTUEmergencyFragment { next() })
        }
    }

    /**
     * Throws if accessed before onCreateView has set _binding.
     */
    private val binding: WelcomescreenFragmentBinding get() = _binding!!

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(FuzeApplication.getContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing on a tablet in landscape. Otherwise it gives the pager a negative top margin to
     * lift it above the keyboard: -250 dp for a numeric keyboard, -35 dp for any other.
     */
    private fun keyboard(numbers: Boolean) {
        if (UiUtil.isTabletAndInLandscape(requireContext())) {
            return
        }

        // Pulls the pager up, further when numbers is set.
        val px = UiUtil.convertDpToPixel(if (numbers) -250f else -35f).toInt()

        val params = binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = px
        binding.viewPager.requestLayout()
    }

    fun init() {
        screens.clear()
        when(type) {
            FTUEType.ALL -> determineFTUEScreens()
            FTUEType.E911 -> screens.add(FTUEmergencyFragment {next()})
            FTUEType.PHONE_NUMBER -> screens.add(FTUEPhoneNumberFragment({next()}, {authWithPhoneNumber(it)},{keyboard(it)}))
        }
        // Dots appear only for two or more steps. With zero or one step they are made invisible,
        // which keeps their space in the layout.
        if (screens.size > 1) {
            binding.dots.dotCount = screens.size
            binding.dots.enablePosition = binding.viewPager.currentItem
        } else {
            binding.dots.visibility = View.INVISIBLE
        }
        // Tells the pager that the step count changed, so it builds pages for the new list.
        pagerAdapter.notifyDataSetChanged()
        if (screens.isNotEmpty()) {
            // Shows the step at the pager's current index, which may be a position restored from
            // saved state.
            childFragmentManager.beginTransaction().replace(R.id.content, screens[binding.viewPager.currentItem]).commit()
        }
        if (screens.isEmpty()) {
            callback?.onFTUEDone()
        }
    }

    /**
     * An empty list also counts as the last page, so next then ends the flow instead of indexing
     * into the list.
     */
    fun isLastPage(): Boolean {
        return screens.isEmpty() || binding.viewPager.currentItem == screens.size - 1
    }

    fun next() {
        requireActivity().hidekeyboard()
        if (isLastPage()) {
            callback?.onFTUEDone()
        } else {
            // For example, moving from index 0 to 1 of three steps shows the second step. The move
            // is animated except on a tablet in landscape. commitAllowingStateLoss lets the swap
            // go ahead even after the state has been saved.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, !UiUtil.isTabletAndInLandscape(requireContext()))
            binding.dots.enablePosition = binding.viewPager.currentItem
            childFragmentManager.beginTransaction().replace(R.id.content, screens[binding.viewPager.currentItem]).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its screens and type, through configuration changes.
        setRetainInstance(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView =  inflater.inflate(R.layout.welcomescreen_fragment, container, false)
        rootView?.run {
            _binding = WelcomescreenFragmentBinding.bind(this)
        }
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under "position" and read back in onViewCreated.
        outState.putInt("position", binding.viewPager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.apply {
            binding.viewPager.currentItem = getInt("position")
        }
        if (UiUtil.isTabletAndInLandscape(requireContext())) {
            binding.viewPager.wrapHeight = false
        }
        // With swiping off, only next changes the page, so the pager, the dots and the content
        // fragment stay in step.
        binding.viewPager.allowSwipe = false
        binding.viewPager.setDurationScroll(350)
        binding.viewPager.adapter = pagerAdapter

    }

    fun stopAuthLoading() {
        // The bounds check avoids indexing when the list is empty or shorter than the restored
        // position.
        if (binding.viewPager.currentItem < screens.size){
            if (screens[binding.viewPager.currentItem] is FTUEPhoneNumberFragment) {
                (screens[binding.viewPager.currentItem] as FTUEPhoneNumberFragment).stopLoading()
            }
        }
    }
    /**
     * Supplies one ImageView per step, showing that step's illustration. The view itself is the
     * key object, so isViewFromObject compares by equality.
     */
    inner class IllustrationPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            // On a tablet in landscape the image fills and crops. Otherwise it spans the width and
            // takes its height from the image's aspect ratio.
            if (UiUtil.isTabletAndInLandscape(context)) {
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                imageView.adjustViewBounds = true
            }
            imageView.setImageResource(screens[position].getIllustrationId())
            (container as ViewPager).addView(imageView, 0)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as ImageView)
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item as ImageView
        }

        override fun getCount(): Int {
            return screens.size
        }
    }

    interface WelcomeScreenCallback {
        fun authWithPhoneNumber(phoneNumber : String)
        fun onFTUEDone()
    }

    /**
     * ALL picks steps by device and account checks; E911 and PHONE_NUMBER each show just that one
     * step.
     */
    enum class FTUEType {
        ALL,
        E911,
        PHONE_NUMBER
    }
}
