/*
 * Shows the finished state of a problem report: startAnimating runs the frame animation on the
 * done image, then has the hosting activity finish once all frames plus a three-second pause have
 * passed. The host must implement Listener, which supplies the current page and whether the report
 * came from a meeting. The instance is retained across configuration changes, and after recreation
 * the animation restarts if the host is still on the done page.
 */
package com.valrivio.fuzeapp.ui.support;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;

public class ReportProblemDoneFragment extends Fragment {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(ReportProblemDoneFragment.class);

  @BindView(R.id.done_image)
  ImageView mImageAnim;
  private Handler handler = new Handler();
  private Listener listener;
  private Unbinder unbinder;
  private Runnable scheduleFinishRunnable = new Runnable() {
    @Override
    public void run() {
      scheduleFinish();
    }
  };
  private Runnable finishRunnable = new Runnable() {
    @Override
    public void run() {
      // Skips the finish if the host is gone or already finishing, since the delayed runnable can
      // outlive it.
      if (getActivity() != null && !getActivity().isFinishing()) {
        // This would mean this requested was coming from the meeting.
        if (listener.isRedirect() && MeetingUtils.isMeetingActive()) {
          MeetingsActivity.bringMeetingsActivityToForeground(getActivity());
        }
        getActivity().finish();
      }
    }
  };
  private AnimationDrawable animationDrawable;

  /**
   * Adds up each frame's display time in milliseconds; for three frames of 100 ms the result is
   * 300, and an animation with no frames gives 0.
   */
  private int getTotalDuration(AnimationDrawable animationDrawable) {
    int totaDuration = 0;
    int noOfFrames = animationDrawable.getNumberOfFrames();
    for (int i = 0; i < noOfFrames; i++) {
      totaDuration += animationDrawable.getDuration(i);
    }
    return totaDuration;
  }

  private void scheduleFinish() {
    // Schedule a finish so that this page stays shown until the wait animation finishes.
    // This should be the current animation's duration + our delay time.
    int duration = getTotalDuration(animationDrawable) + 3000;
    new Handler().postDelayed(finishRunnable, duration);
  }

  public static ReportProblemDoneFragment newInstance() {
    return new ReportProblemDoneFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only a restored fragment whose host already shows the done page restarts here; on first
    // creation, onPageSelected calls startAnimating instead.
    if (savedInstanceState != null && listener.getCurrentPage() == ReportProblemActivity.DONE_PAGE) {
      startAnimating();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (Listener) context;
    } catch (ClassCastException e) {
      logger.debug(logTag, context.toString() + "must implement Listener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retention keeps this object, with its handler and runnables, across configuration changes.
    setRetainInstance(true);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = inflater.inflate(R.layout.report_problem_done_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);

    // The done image's background must be an AnimationDrawable, or this cast throws.
    animationDrawable = (AnimationDrawable) mImageAnim.getBackground();

    return view;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  public void startAnimating() {
    // The start is deferred to the image view's message queue instead of running inline, while the
    // finish timer is queued on the fragment's handler.
    mImageAnim.post(new Runnable() {
      @Override
      public void run() {
        animationDrawable.start();
      }
    });
    handler.post(scheduleFinishRunnable);
  }

  public interface Listener {
    int getCurrentPage();

    boolean isRedirect();
  }
}
