/*
 * Wraps the mentions_contacts_header_section layout, a LinearLayout holding one section name text
 * view. inflate inflates detached, attaches the root to the parent only on request and calls bind.
 * bind requires that one view and throws a NullPointerException naming its ID if it is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MentionsContactsHeaderSectionBinding {
  private final LinearLayout rootView;

  /**
   * The only child view; bind guarantees it is non-null.
   */
  public final FuzeTextView sectionName;

  private MentionsContactsHeaderSectionBinding(LinearLayout rootView, FuzeTextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MentionsContactsHeaderSectionBinding inflate(LayoutInflater inflater) {
    // With no parent the section header's layout_ attributes are not applied until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  public static MentionsContactsHeaderSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent only shapes layout params; attaching happens below.
    View root = inflater.inflate(R.layout.mentions_contacts_header_section, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MentionsContactsHeaderSectionBinding bind(View rootView) {
    // One required view, so the check is inline with no labeled block.
    int id = R.id.section_name;
    FuzeTextView sectionName = ViewBindings.findChildViewById(rootView, id);
    if (sectionName == null) {
      // Gives the name, package:id/entry, of the missing view for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new MentionsContactsHeaderSectionBinding((LinearLayout) rootView, sectionName);
  }
}
