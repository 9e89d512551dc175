package com.valrivio.fuzeapp.ui.main.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.databinding.DialpadNumbersFieldContentBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialpadKeysTest {

    @Test
    public void pressedKeysBuildTheNumberAndLongPressOnZeroGivesPlus() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FuzeDialpadView dialpad = new FuzeDialpadView(activity);
        // res/layout/call_dial_key_layout.xml is still an empty placeholder: give each digit key
        // the two labels the dialpad writes into (dial_number_text, dial_t9_text)
        for (int key : new int[] {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
                R.id.seven, R.id.eight, R.id.nine}) {
            for (int label : new int[] {R.id.dial_number_text, R.id.dial_t9_text}) {
                TextView text = new TextView(activity);
                text.setId(label);
                ((ViewGroup) dialpad.findViewById(key)).addView(text);
            }
        }
        FrameLayout digits = new FrameLayout(activity);
        DialpadNumbersFieldContentBinding.inflate(LayoutInflater.from(activity), digits);
        dialpad.setDigitContainer(digits);
        List<String> numbers = new ArrayList<>();
        List<PressedDigit> pressed = new ArrayList<>();
        dialpad.setDigitListener(new FuzeDialpadView.DialpadListener() {
            @Override
            public void onDigitPressed(PressedDigit digit) {
                pressed.add(digit);
            }

            @Override
            public void onPhoneNumberChanged(String number) {
                numbers.add(number);
            }
        });

        assertTrue(dialpad.findViewById(R.id.zero).performLongClick());
        for (int key : new int[] {R.id.four, R.id.four, R.id.two, R.id.zero, R.id.seven, R.id.nine, R.id.star, R.id.pound}) {
            dialpad.findViewById(key).performClick();
        }

        assertEquals("+442079*#", dialpad.getPhoneNumber());
        assertEquals("+442079*#", numbers.get(numbers.size() - 1));
        assertEquals(PressedDigit.PLUS, pressed.get(0));
        assertEquals(9, pressed.size());
    }
}
