/*
 * Binds the splashscren layout, rooted at a RelativeLayout, exposing a Lottie animation view, a
 * LinearLayout and an ImageView. inflate creates the tree and hands it to bind. bind looks up each
 * child by ID and either returns a binding with all three set or throws, naming the first missing
 * one.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telrilio.SharinganEyesCamera.AnimePhotoEditor.R;

public final class SplashscrenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView LoadingAnim;

  @NonNull
  public final LinearLayout LoadingLyt;

  @NonNull
  public final ImageView backpic;

  private SplashscrenBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView LoadingAnim, @NonNull LinearLayout LoadingLyt,
      @NonNull ImageView backpic) {
    this.rootView = rootView;
    this.LoadingAnim = LoadingAnim;
    this.LoadingLyt = LoadingLyt;
    this.backpic = backpic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashscrenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashscrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater return the layout root itself. When attachToParent is true
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.splashscren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashscrenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups go LoadingAnim, LoadingLyt, backpic; if LoadingLyt is absent, id is R.id.LoadingLyt
    // when the block exits and backpic is never searched.
    missingId: {
      id = R.id.LoadingAnim;
      LottieAnimationView LoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (LoadingAnim == null) {
        break missingId;
      }

      id = R.id.LoadingLyt;
      LinearLayout LoadingLyt = ViewBindings.findChildViewById(rootView, id);
      if (LoadingLyt == null) {
        break missingId;
      }

      id = R.id.backpic;
      ImageView backpic = ViewBindings.findChildViewById(rootView, id);
      if (backpic == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; a root of another type throws
      // ClassCastException.
      return new SplashscrenBinding((RelativeLayout) rootView, LoadingAnim, LoadingLyt, backpic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
