package com.valrivio.fuzeapp.ui.support;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.FuzeConstants;

/**
 * Support screen with a title and a back button in its action bar, and the support address as a
 * link under them.
 */
public class SupportActivity extends BaseActivity {

    @BindView(R.id.actionbar_title) FuzeTextView titleView;
    @BindView(R.id.backButton) View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity);
        ButterKnife.bind(this);

        titleView.setText(R.string.ksupport);
        ((FuzeTextView) findViewById(R.id.support_link)).setText(FuzeConstants.URL_FUZE_SUPPORT);

        // The back button runs the same path as the system back key.
        backButton.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        this.onBackPressed();
    }
}
