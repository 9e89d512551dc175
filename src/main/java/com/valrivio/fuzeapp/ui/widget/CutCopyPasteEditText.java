/*
 * An edit text that reports cut, copy and paste from the text context menu to one optional
 * listener. onTextContextMenuItem lets the superclass perform the action first, then calls the
 * matching hook, which forwards only when a listener is set.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CutCopyPasteEditText extends FuzeEditText
{
    private OnCutCopyPasteListener listener;

    public CutCopyPasteEditText(Context context)
    {
        super(context);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void onCopy()
    {
        if (listener != null)
        {
            listener.onCopy();
        }
    }

    public void onCut()
    {
        if (listener != null)
        {
            listener.onCut();
        }
    }

    public void onPaste()
    {
        if (listener != null)
        {
            listener.onPaste();
        }
    }

    public boolean onTextContextMenuItem(int id)
    {
        // The superclass runs first, so the listener hears of an action after it has happened. The
        // hook is called whether or not the superclass reports the item as handled, and that
        // result is returned unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id)
        {
        case android.R.id.cut:
            onCut();
            break;
        case android.R.id.copy:
            onCopy();
            break;
        case android.R.id.paste:
            onPaste();
            break;
        default:
            break;
        }

        return consumed;
    }

    public void setOnCutCopyPasteListener(OnCutCopyPasteListener listener)
    {
        this.listener = listener;
    }

    public interface OnCutCopyPasteListener
    {
        void onCopy();
        void onCut();
        void onPaste();
    }
}
