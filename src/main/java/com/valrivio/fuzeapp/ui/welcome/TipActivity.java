/*
 * Shows a tip screen whose layout, title and type come from intent extras written by the static
 * show methods. onCreate inflates that layout, sets the action bar title with an up arrow and, for
 * the "911" type, picks the description text by capability. Tapping done posts a
 * TipActivityDoneEvent carrying the tip type and closes the screen.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.TipActivityDoneEvent;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class TipActivity extends BaseActivity
{
	private String tipType;

	/**
	 * The activity must be an AppCompatActivity for the cast to work. Without a support action
	 * bar, the title and up arrow are skipped.
	 */
	private void setupActionBar(Activity activity, int titleResId)
	{
		if (activity == null)
		{
			return;
		}

		ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();

		if (actionBar != null)
		{
			actionBar.setTitle(titleResId);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public static void show911TipActivity(Context context)
	{
		showTipActivity(context, R.layout.emergency_knowmore, R.string.tips, "911");
	}

	/**
	 * Uses the default tips title and a null tip type, so the done event carries null.
	 */
	public static void showTipActivity(Context context, int layoutId)
	{
		showTipActivity(context, layoutId, R.string.tips, null);
	}

	public static void showTipActivity(Context context, int layoutId, int tipTitle, String tipType)
	{
		Intent intent = new Intent(context, TipActivity.class);
		intent.putExtra("TipActivity.layoutId", layoutId);
		intent.putExtra("TipActivity.tipTitle", tipTitle);
		intent.putExtra("TipActivity.tipType", tipType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reads the extras written by showTipActivity. A missing layout id reads as 0, and a
		// missing title falls back to the tips string.
		int layoutId = getIntent().getExtras().getInt("TipActivity.layoutId");
		int tipTitle = getIntent().getExtras().getInt("TipActivity.tipTitle", R.string.tips);
		tipType = getIntent().getExtras().getString("TipActivity.tipType");

		setContentView(layoutId);
		ButterKnife.bind(this);
		setupActionBar(this, tipTitle);
		// Only the "911" type rewrites the description: emergency dialing enabled shows the
		// know-more text, and otherwise the disclaimer. The layout for this type must contain a
		// description view.
		if ("911".equals(tipType))
		{
			FuzeTextView description = findViewById(R.id.description);
			description.setText(UserCapabilities.isEmergencyDialingDLREnabled() ? R.string.ftue_emergency_knowmore : R.string.fuzeloc_emergencydisclaimer_description_with_line_breaks);
		}
	}

	@OnClick(R.id.done_button)
	void onDoneClick()
	{
		// The event is posted 100 ms later, while finish runs right away, so listeners hear about
		// it after the screen has begun closing.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				BusProvider.getInstance().post(new TipActivityDoneEvent(tipType));
			}
		}, 100);
		finish();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the up/home item is handled. Any other item returns false.
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
		}
		return false;
	}
}
