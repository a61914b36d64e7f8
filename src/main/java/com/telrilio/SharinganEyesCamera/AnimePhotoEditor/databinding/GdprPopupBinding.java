/*
 * Binds the gdpr_popup layout, rooted at a LinearLayout, to an object holding its one Button and
 * three TextViews as non-null fields. inflate builds the tree and delegates to bind, which
 * resolves each child by ID and throws, naming the first one that is missing.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrilio.SharinganEyesCamera.AnimePhotoEditor.R;

public final class GdprPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final TextView desagree;

  @NonNull
  public final TextView gdprtitle;

  @NonNull
  public final TextView morebtn;

  private GdprPopupBinding(@NonNull LinearLayout rootView, @NonNull Button agree,
      @NonNull TextView desagree, @NonNull TextView gdprtitle, @NonNull TextView morebtn) {
    this.rootView = rootView;
    this.agree = agree;
    this.desagree = desagree;
    this.gdprtitle = gdprtitle;
    this.morebtn = morebtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdprPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout parameters are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdprPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the popup root; adding it afterwards keeps
    // that root, not parent, as the view passed to bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.gdpr_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdprPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The order is agree, desagree, gdprtitle, morebtn; if gdprtitle is absent, the exception
    // names gdprtitle and morebtn is never searched.
    missingId: {
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.desagree;
      TextView desagree = ViewBindings.findChildViewById(rootView, id);
      if (desagree == null) {
        break missingId;
      }

      id = R.id.gdprtitle;
      TextView gdprtitle = ViewBindings.findChildViewById(rootView, id);
      if (gdprtitle == null) {
        break missingId;
      }

      id = R.id.morebtn;
      TextView morebtn = ViewBindings.findChildViewById(rootView, id);
      if (morebtn == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view of another type throws ClassCastException
      // here.
      return new GdprPopupBinding((LinearLayout) rootView, agree, desagree, gdprtitle, morebtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
