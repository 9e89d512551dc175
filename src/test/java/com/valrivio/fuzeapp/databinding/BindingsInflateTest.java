package com.valrivio.fuzeapp.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.valrivio.fuzeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** Each bind() throws NullPointerException("Missing required view with ID: ...") on a gap. */
    @Test
    public void bindingsOfSeveralScreensInflate() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.TpnTheme));
        assertNotNull(ActiveCallControllerBinding.inflate(inflater).getRoot());
        assertNotNull(WalkieTalkieViewBinding.inflate(inflater).getRoot());
        assertNotNull(ChatBinding.inflate(inflater).getRoot());
        assertNotNull(MainActivityBinding.inflate(inflater).getRoot());
        assertNotNull(WelcomewizardLoginFragmentBinding.inflate(inflater).getRoot());
        assertNotNull(MeetingParticipantViewBinding.inflate(inflater).getRoot());
    }
}
