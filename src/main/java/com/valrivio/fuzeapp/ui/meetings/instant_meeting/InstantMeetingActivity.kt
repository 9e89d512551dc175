package com.valrivio.fuzeapp.ui.meetings.instant_meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity

class InstantMeetingActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_instant_meeting_activity)
    }

    companion object {
        @JvmStatic
        fun openActivity(context: Context) {
            context.startActivity(Intent(context, InstantMeetingActivity::class.java))
        }
    }
}
