/*
 * Image button that shows one of three looks, chosen by precedence: disabled first, then inactive,
 * then checked or unchecked. Image ids come from XML attributes or setCheckedImage, and
 * updateImage draws the checked or unchecked look. setEnabled, setActivated, setChecked and
 * setCheckedImage each check the higher-priority states before redrawing. A change made while a
 * higher look is shown is stored and appears later.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.valrivio.fuzeapp.R;

public final class FuzeToggleImageButton extends AppCompatImageButton {
  /**
   * Mirrors the last setActivated value; isActivated returns this instead of the View's own state.
   */
  private boolean activated;
  /**
   * 0 means updateImage falls back to R.drawable.active_call_btn_bg.
   */
  private int checkedBackgroundRes;
  private int checkedImageRes;
  private boolean checked;
  private int disabledImageRes;
  /**
   * Inverse of activated; true keeps setChecked and setCheckedImage from redrawing.
   */
  private boolean inactive;
  private int inactiveImageRes;
  private int uncheckedImageRes;

  public FuzeToggleImageButton(Context context) {
    super(context);
  }

  public FuzeToggleImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadAttributes(attrs);
  }

  public FuzeToggleImageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadAttributes(attrs);
  }

  /**
   * Resource ids default to 0 and checked to false when an attribute is missing; the TypedArray is
   * recycled even if a read throws.
   */
  private void loadAttributes(AttributeSet attrs) {
    TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FuzeToggleImageButton, 0, 0);
    try {
      checkedImageRes = a.getResourceId(R.styleable.FuzeToggleImageButton_toggleImageChecked, 0);
      uncheckedImageRes = a.getResourceId(R.styleable.FuzeToggleImageButton_toggleUncheckedImage, 0);
      disabledImageRes = a.getResourceId(R.styleable.FuzeToggleImageButton_toggleImageNotEnabled, 0);
      inactiveImageRes = a.getResourceId(R.styleable.FuzeToggleImageButton_toggleImageInactive, 0);
      checked = a.getBoolean(R.styleable.FuzeToggleImageButton_toggleIsChecked, false);
    } finally {
      a.recycle();
    }
    updateImage();
  }

  /**
   * Draws the checked or unchecked look without checking enabled or inactive; callers gate it.
   */
  private void updateImage() {
    int bgRes;
    if (checked) {
      setImageDrawable(getResources().getDrawable(checkedImageRes));
      bgRes = checkedBackgroundRes == 0 ? R.drawable.active_call_btn_bg : checkedBackgroundRes;
    } else {
      setImageDrawable(getResources().getDrawable(uncheckedImageRes));
      bgRes = R.drawable.default_call_btn_bg;
    }
    setBackground(getResources().getDrawable(bgRes));
  }

  @Override public boolean isActivated() {
    return activated;
  }

  /**
   * Passing true restores the checked or unchecked look from updateImage unless the button is
   * disabled.
   */
  @Override public void setActivated(boolean activated) {
    // When disabled, only the flags change and the disabled look stays; a later setEnabled(true)
    // applies whichever look inactive selects.
    inactive = !activated;
    if (activated) {
      if (isEnabled()) {
        updateImage();
      }
    } else if (isEnabled()) {
      setImageDrawable(getResources().getDrawable(inactiveImageRes));
      setBackground(getResources().getDrawable(R.drawable.disabled_call_btn_bg));
    }
    this.activated = activated;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    // While disabled or inactive, the new state is stored but that look stays until the button is
    // enabled and activated again.
    if (isEnabled() && !inactive) {
      updateImage();
    }
    // A fallback description is set only when none exists or it is the fallback itself, so a
    // caller's own text is never overwritten.
    CharSequence description = getContentDescription();
    if (TextUtils.isEmpty(description) || TextUtils.equals(description, "on") || TextUtils.equals(description, "off")) {
      setContentDescription(checked ? "on" : "off");
    }
  }

  /**
   * A backgroundRes of 0 restores the default checked background.
   */
  public void setCheckedImage(int imageRes, int backgroundRes) {
    this.checkedImageRes = imageRes;
    this.checkedBackgroundRes = backgroundRes;
    if (isEnabled() && !inactive) {
      updateImage();
    }
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Enabling re-applies the inactive look if setActivated(false) was called earlier; disabling
    // shows disabledImageRes regardless of checked or inactive.
    if (enabled && inactive) {
      setActivated(false);
    } else if (enabled) {
      updateImage();
    } else {
      setImageDrawable(getResources().getDrawable(disabledImageRes));
      setBackground(getResources().getDrawable(R.drawable.disabled_call_btn_bg));
    }
  }
}
