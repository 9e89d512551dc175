/*
 * An edit text that shows a search icon on the left and a clear icon on the right. The clear icon
 * appears only while the field has focus and holds text. Touch and focus handling are installed on
 * the superclass in initialize. The public setters for those listeners only store a callback,
 * which this class's own handlers call after doing their work. Releasing a touch on the clear
 * icon's area empties the text and tells the ClearTextListener.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valrivio.fuzeapp.R;

public class ClearableEditText extends FuzeEditText implements View.OnTouchListener, View.OnFocusChangeListener
{
    private Drawable clearIcon;
    private Drawable searchIcon;
    private OnFocusChangeListener focusChangeListener;
    private OnTouchListener touchListener;
    private ClearTextListener clearTextListener;

    public ClearableEditText(Context context)
    {
        super(context);
        initialize();
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize()
    {
        // Index 2 of the compound drawables is the right drawable; one set in XML replaces the
        // default clear icon.
        clearIcon = getCompoundDrawables()[2];

        if (clearIcon == null)
        {
            clearIcon = getResources().getDrawable(getDefaultClearIconId());
        }

        // Bounds are needed because setCompoundDrawables draws each drawable at its existing
        // bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        searchIcon = getResources().getDrawable(getDefaultSearchIconId());
    	searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());

        // The icon starts hidden. The super calls register this object directly, because the
        // overridden setters below only store callbacks.
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);

        addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Text changes made without focus, such as setText from code, leave the icon as it
                // is.
                if (isFocused())
                {
                    setClearIconVisible(s != null && s.length() > 0);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    private int getDefaultClearIconId()
    {
        return R.drawable.ic_content_remove_lblue;
    }

    private int getDefaultSearchIconId()
    {
        return R.drawable.ic_search_lblue;
    }

    public boolean isNotEmpty(String text)
    {
        return text != null && text.length() > 0;
    }

    public void onFocusChange(View view, boolean hasFocus)
    {
        setClearIconVisible(hasFocus ? isNotEmpty(getText().toString()) : false);

        if (focusChangeListener != null)
        {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        // The right drawable is non-null only while the clear icon is shown, so touches count as
        // clearing only then.
        Drawable drawable = getCompoundDrawables()[2];

        // A touch is on the icon when its x lies within the icon's intrinsic width left of the
        // right padding; with width 400, padding 16 and icon 48, that means x > 336.
        if (drawable != null && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() ? true : false)
        {
            // Action value 1 is ACTION_UP, so the text clears on release. Down and move events on
            // the icon are still consumed.
            if (event.getAction() == 1)
            {
                setText("");

                if (clearTextListener != null)
                {
                    clearTextListener.didClearText();
                }
            }
        }
        else if (touchListener == null || !touchListener.onTouch(view, event))
        {
            return false;
        }

        return true;
    }

    protected void setClearIconVisible(boolean visible)
    {
        Drawable rightIcon = visible ? clearIcon : null;
        // Always resets the left drawable to the search icon and keeps the top and bottom
        // drawables.
        setCompoundDrawables(searchIcon, getCompoundDrawables()[1], rightIcon, getCompoundDrawables()[3]);
    }

    public void setListener(ClearTextListener listener)
    {
        clearTextListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener)
    {
        focusChangeListener = listener;
    }

    public void setOnTouchListener(OnTouchListener listener)
    {
        touchListener = listener;
    }

    public interface ClearTextListener
    {
        void didClearText();
    }
}
