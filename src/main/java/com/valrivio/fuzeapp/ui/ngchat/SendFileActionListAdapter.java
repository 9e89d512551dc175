/*
 * Supplies the three attachment actions offered in chat as (string resource, drawable) pairs for
 * the shared action-list adapter.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.content.Context;
import android.util.Pair;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.main.FuzeActionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SendFileActionListAdapter extends FuzeActionListAdapter {
    /**
     * The constants match the order of getActions: TAKE_PHOTO is index 0, CHOOSE_PHOTO is 1 and
     * SHARE_DOCUMENT is 2, so reordering the list changes what each constant selects.
     */
    public static final int TAKE_PHOTO = 0;
    public static final int CHOOSE_PHOTO = 1;
    public static final int SHARE_DOCUMENT = 2;

    public SendFileActionListAdapter(Context context) {
        super(context);
    }

    @Override
    public List<Pair<Integer, Integer>> getActions() {
        List<Pair<Integer, Integer>> actions = new ArrayList<>();

        actions.add(new Pair(R.string.lkid_take_photo, R.drawable.camera_icon));
        actions.add(new Pair(R.string.lkid_choose_photo, R.drawable.image_library_icon));
        actions.add(new Pair(R.string.upload_share_document, R.drawable.file_regular_type));

        return actions;
    }
}
