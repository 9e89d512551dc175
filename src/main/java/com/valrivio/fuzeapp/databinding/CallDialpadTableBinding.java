/*
 * Binds the call_dialpad_table layout, whose root is a LinearLayout, to one typed field per dial
 * key, so callers reach each key without their own ID lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind finds the twelve keys under the root, wraps each one in its
 * own key binding, and throws a NullPointerException naming the first ID it cannot find. The ten
 * digit keys share CallDialKeyLayoutBinding, while star and pound each use their own binding type.
 * A finished binding only holds references to views that already exist.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class CallDialpadTableBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as dialpad too.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself rather than a child, so it is always the object getRoot returns.
   */
  @NonNull
  public final LinearLayout dialpad;

  @NonNull
  public final CallDialKeyLayoutBinding eight;

  @NonNull
  public final CallDialKeyLayoutBinding five;

  @NonNull
  public final CallDialKeyLayoutBinding four;

  @NonNull
  public final CallDialKeyLayoutBinding nine;

  @NonNull
  public final CallDialKeyLayoutBinding one;

  @NonNull
  public final CallDialPoundLayoutBinding pound;

  @NonNull
  public final CallDialKeyLayoutBinding seven;

  @NonNull
  public final CallDialKeyLayoutBinding six;

  @NonNull
  public final CallDialStarLayoutBinding star;

  @NonNull
  public final CallDialKeyLayoutBinding three;

  @NonNull
  public final CallDialKeyLayoutBinding two;

  @NonNull
  public final CallDialKeyLayoutBinding zero;

  /**
   * Private, so instances come only from bind, after every key view has been found.
   */
  private CallDialpadTableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialpad,
      @NonNull CallDialKeyLayoutBinding eight, @NonNull CallDialKeyLayoutBinding five,
      @NonNull CallDialKeyLayoutBinding four, @NonNull CallDialKeyLayoutBinding nine,
      @NonNull CallDialKeyLayoutBinding one, @NonNull CallDialPoundLayoutBinding pound,
      @NonNull CallDialKeyLayoutBinding seven, @NonNull CallDialKeyLayoutBinding six,
      @NonNull CallDialStarLayoutBinding star, @NonNull CallDialKeyLayoutBinding three,
      @NonNull CallDialKeyLayoutBinding two, @NonNull CallDialKeyLayoutBinding zero) {
    this.rootView = rootView;
    this.dialpad = dialpad;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.nine = nine;
    this.one = one;
    this.pound = pound;
    this.seven = seven;
    this.six = six;
    this.star = star;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialpadTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params for a container and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialpadTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the view is attached by hand below, so bind runs on the
    // same tree in both cases; passing parent still lets the inflater build layout params that
    // suit it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.call_dialpad_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialpadTableBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order below, so when several keys are missing only the first is reported:
    // with both eight and zero absent, the message names eight.
    missingId: {
      // dialpad is the root view itself, cast rather than searched for; a root that is not a
      // LinearLayout throws ClassCastException here before any key is checked.
      LinearLayout dialpad = (LinearLayout) rootView;

      id = R.id.eight;
      View eight = ViewBindings.findChildViewById(rootView, R.id.eight);
      if (eight == null) {
        break missingId;
      }
      // Each key is bound right after its lookup, so a failure inside the nested bind surfaces
      // before the later keys are looked up.
      CallDialKeyLayoutBinding binding_eight = CallDialKeyLayoutBinding.bind(eight);

      id = R.id.five;
      View five = ViewBindings.findChildViewById(rootView, R.id.five);
      if (five == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_five = CallDialKeyLayoutBinding.bind(five);

      id = R.id.four;
      View four = ViewBindings.findChildViewById(rootView, R.id.four);
      if (four == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_four = CallDialKeyLayoutBinding.bind(four);

      id = R.id.nine;
      View nine = ViewBindings.findChildViewById(rootView, R.id.nine);
      if (nine == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_nine = CallDialKeyLayoutBinding.bind(nine);

      id = R.id.one;
      View one = ViewBindings.findChildViewById(rootView, R.id.one);
      if (one == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_one = CallDialKeyLayoutBinding.bind(one);

      id = R.id.pound;
      View pound = ViewBindings.findChildViewById(rootView, R.id.pound);
      if (pound == null) {
        break missingId;
      }
      CallDialPoundLayoutBinding binding_pound = CallDialPoundLayoutBinding.bind(pound);

      id = R.id.seven;
      View seven = ViewBindings.findChildViewById(rootView, R.id.seven);
      if (seven == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_seven = CallDialKeyLayoutBinding.bind(seven);

      id = R.id.six;
      View six = ViewBindings.findChildViewById(rootView, R.id.six);
      if (six == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_six = CallDialKeyLayoutBinding.bind(six);

      id = R.id.star;
      View star = ViewBindings.findChildViewById(rootView, R.id.star);
      if (star == null) {
        break missingId;
      }
      CallDialStarLayoutBinding binding_star = CallDialStarLayoutBinding.bind(star);

      id = R.id.three;
      View three = ViewBindings.findChildViewById(rootView, R.id.three);
      if (three == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_three = CallDialKeyLayoutBinding.bind(three);

      id = R.id.two;
      View two = ViewBindings.findChildViewById(rootView, R.id.two);
      if (two == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_two = CallDialKeyLayoutBinding.bind(two);

      id = R.id.zero;
      View zero = ViewBindings.findChildViewById(rootView, R.id.zero);
      if (zero == null) {
        break missingId;
      }
      CallDialKeyLayoutBinding binding_zero = CallDialKeyLayoutBinding.bind(zero);

      // rootView goes in twice, once as the root and once as dialpad.
      return new CallDialpadTableBinding((LinearLayout) rootView, dialpad, binding_eight,
          binding_five, binding_four, binding_nine, binding_one, binding_pound, binding_seven,
          binding_six, binding_star, binding_three, binding_two, binding_zero);
    }
    // Reached only through break, with id holding the ID that was not found. The name has the form
    // package:type/entry, for example com.valrivio.fuzeapp:id/eight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
