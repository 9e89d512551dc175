package com.valrivio.fuzeapp.ui.profile.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;

public class ProfileCardsViewHelper {

  /* Wraps the given layout in a profile card container chosen by the card context.
   * Returns the container itself when it has no context.
   */

  public static View getView(CardContext context, ViewGroup container, int layoutResId) {
    if (container != null && container.getContext() != null) {
      // Inflate container
      final LayoutInflater layoutInflater = LayoutInflater
          .from(container.getContext());
      // Any context other than PROFILE, including null, gets the in-call container.
      final int containerId = context == CardContext.PROFILE ? R.layout.profile_container_layout :
          R.layout.profile_incall_container_layout;
      // attachToRoot is false, so the caller must add the returned view itself.
      final View contentView = layoutInflater.inflate(containerId, container, false);

      // Inflate actual view
      final CardView cardView = (CardView) contentView.findViewById(R.id.container);
      final View view = layoutInflater.inflate(layoutResId, container, false);
      cardView.addView(view);

      return contentView;
    }
    return container;
  }

}
