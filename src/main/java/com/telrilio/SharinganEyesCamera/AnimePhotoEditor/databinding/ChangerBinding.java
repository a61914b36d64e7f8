/*
 * Wraps the changer layout, rooted at a RelativeLayout, in an object whose eleven public final
 * fields give typed access to its views. Callers either use inflate, which builds the tree from
 * R.layout.changer and hands it to bind, or call bind on a tree that already exists. bind looks up
 * each child by ID in a fixed order and builds the object only when every lookup succeeds, so a
 * returned binding never holds a null view field.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrilio.SharinganEyesCamera.AnimePhotoEditor.R;

public final class ChangerBinding implements ViewBinding {
  /**
   * The same object is also exposed as home; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final Button btnchangecolor;

  @NonNull
  public final LinearLayout btnlayout;

  @NonNull
  public final Button btnsave;

  @NonNull
  public final Button btnshare;

  @NonNull
  public final Button btntatoo;

  @NonNull
  public final Button btnundo;

  @NonNull
  public final Gallery ga;

  @NonNull
  public final RelativeLayout home;

  @NonNull
  public final RelativeLayout ownphoto;

  @NonNull
  public final FrameLayout photoBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ChangerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adView,
      @NonNull Button btnchangecolor, @NonNull LinearLayout btnlayout, @NonNull Button btnsave,
      @NonNull Button btnshare, @NonNull Button btntatoo, @NonNull Button btnundo,
      @NonNull Gallery ga, @NonNull RelativeLayout home, @NonNull RelativeLayout ownphoto,
      @NonNull FrameLayout photoBg) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnchangecolor = btnchangecolor;
    this.btnlayout = btnlayout;
    this.btnsave = btnsave;
    this.btnshare = btnshare;
    this.btntatoo = btntatoo;
    this.btnundo = btnundo;
    this.ga = ga;
    this.home = home;
    this.ownphoto = ownphoto;
    this.photoBg = photoBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no container to produce layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent and
    // bind receives the right view, while parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.changer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order and stop at the first missing view, with id still holding its ID.
    // If btnsave is absent, for example, the block exits with id equal to R.id.btnsave and
    // btnshare through photoBg are never searched.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnchangecolor;
      Button btnchangecolor = ViewBindings.findChildViewById(rootView, id);
      if (btnchangecolor == null) {
        break missingId;
      }

      id = R.id.btnlayout;
      LinearLayout btnlayout = ViewBindings.findChildViewById(rootView, id);
      if (btnlayout == null) {
        break missingId;
      }

      id = R.id.btnsave;
      Button btnsave = ViewBindings.findChildViewById(rootView, id);
      if (btnsave == null) {
        break missingId;
      }

      id = R.id.btnshare;
      Button btnshare = ViewBindings.findChildViewById(rootView, id);
      if (btnshare == null) {
        break missingId;
      }

      id = R.id.btntatoo;
      Button btntatoo = ViewBindings.findChildViewById(rootView, id);
      if (btntatoo == null) {
        break missingId;
      }

      id = R.id.btnundo;
      Button btnundo = ViewBindings.findChildViewById(rootView, id);
      if (btnundo == null) {
        break missingId;
      }

      id = R.id.ga;
      Gallery ga = ViewBindings.findChildViewById(rootView, id);
      if (ga == null) {
        break missingId;
      }

      // home is the root itself, not a looked-up child, so it needs no null check; a root of
      // another type throws ClassCastException here.
      RelativeLayout home = (RelativeLayout) rootView;

      id = R.id.ownphoto;
      RelativeLayout ownphoto = ViewBindings.findChildViewById(rootView, id);
      if (ownphoto == null) {
        break missingId;
      }

      id = R.id.photoBg;
      FrameLayout photoBg = ViewBindings.findChildViewById(rootView, id);
      if (photoBg == null) {
        break missingId;
      }

      return new ChangerBinding((RelativeLayout) rootView, adView, btnchangecolor, btnlayout,
          btnsave, btnshare, btntatoo, btnundo, ga, home, ownphoto, photoBg);
    }
    // Only a break reaches this point; the resource name of the failed ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
