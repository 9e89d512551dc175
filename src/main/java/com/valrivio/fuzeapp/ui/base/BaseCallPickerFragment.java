package com.valrivio.fuzeapp.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;

/**
 * Picker shown over an active call: a title, a search field with its clear button, a back area,
 * and a list that the subclass adds in {@link #onDecorateContent(LinearLayout)}.
 */
public abstract class BaseCallPickerFragment extends Fragment {

    @BindView(R.id.call_dialog_container)
    LinearLayout mContent;
    @BindView(R.id.call_dialog_title)
    FuzeTextView mDialogTitle;
    @BindView(R.id.call_dialog_edittext)
    FuzeEditText mSearchField;
    @BindView(R.id.cross_button)
    ImageButton mClearSearchBtn;

    private Unbinder baseUnbinder;

    /**
     * Hides the keyboard as soon as the list is touched; touches still reach the rows.
     */
    private final RecyclerView.OnItemTouchListener onTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                UiUtil.hideInputMethod(rv);
            }
            return false;
        }
    };

    /**
     * Adds the picker's own views to the content layout, below the title and search field.
     */
    protected abstract void onDecorateContent(LinearLayout content);

    /**
     * Called when the back area of the picker is clicked.
     */
    public abstract void onBackLayoutClick();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_dialog_fragment, container, false);
        onDecorateContent((LinearLayout) view.findViewById(R.id.call_dialog_container));
        baseUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    protected AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getAppCompatActivity());
    }

    protected RecyclerView.OnItemTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    protected FuzeTextView getDialogTitle() {
        return mDialogTitle;
    }

    protected FuzeEditText getSearchField() {
        return mSearchField;
    }

    protected ImageButton getClearSearchBtn() {
        return mClearSearchBtn;
    }
}
