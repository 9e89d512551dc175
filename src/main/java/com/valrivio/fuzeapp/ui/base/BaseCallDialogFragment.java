package com.valrivio.fuzeapp.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Dialog used during a call: a title, a search field with its clear button, and content that the
 * subclass adds below them in {@link #onDecorateContent(LinearLayout)}.
 */
public abstract class BaseCallDialogFragment extends DialogFragment {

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
     * Adds the dialog's own views to the content layout, below the title and search field.
     */
    protected abstract void onDecorateContent(LinearLayout content);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_dialog_fragment, container, false);
        // The content is decorated before binding, so the subclass's bound views exist by then.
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
