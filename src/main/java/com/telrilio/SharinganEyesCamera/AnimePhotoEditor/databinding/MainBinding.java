/*
 * Wraps the main layout, rooted at a RelativeLayout, in an object whose nine public fields give
 * typed access to its views. inflate creates the tree from R.layout.main and passes it to bind.
 * bind finds each child by ID, stops at the first one missing and reports that ID in a
 * NullPointerException, so any binding it returns has every field set.
 */
package com.telrilio.SharinganEyesCamera.AnimePhotoEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrilio.SharinganEyesCamera.AnimePhotoEditor.R;

public final class MainBinding implements ViewBinding {
  /**
   * The same object is also exposed as RelativeLayout1.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView BtnGdpr;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final FrameLayout adView;

  /**
   * Typed as a LinearLayout, whatever the name suggests; bind looks it up with that type.
   */
  @NonNull
  public final LinearLayout imageView1;

  @NonNull
  public final CardView imgCamera;

  @NonNull
  public final CardView imgGallery;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final CardView morebtn;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView BtnGdpr,
      @NonNull RelativeLayout RelativeLayout1, @NonNull FrameLayout adView,
      @NonNull LinearLayout imageView1, @NonNull CardView imgCamera, @NonNull CardView imgGallery,
      @NonNull ImageView imgMore, @NonNull LinearLayout linear, @NonNull CardView morebtn) {
    this.rootView = rootView;
    this.BtnGdpr = BtnGdpr;
    this.RelativeLayout1 = RelativeLayout1;
    this.adView = adView;
    this.imageView1 = imageView1;
    this.imgCamera = imgCamera;
    this.imgGallery = imgGallery;
    this.imgMore = imgMore;
    this.linear = linear;
    this.morebtn = morebtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root. It is
    // added to parent by hand only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Each ID is assigned before its lookup, so after a break id names the view that was not
    // found. With img_gallery missing, for instance, the message reports img_gallery and img_more,
    // linear and morebtn are skipped.
    missingId: {
      id = R.id.BtnGdpr;
      ImageView BtnGdpr = ViewBindings.findChildViewById(rootView, id);
      if (BtnGdpr == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no null check applies; it throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      LinearLayout imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The field names drop the underscores of the resource IDs, so img_camera is stored as
      // imgCamera.
      id = R.id.img_camera;
      CardView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_gallery;
      CardView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.morebtn;
      CardView morebtn = ViewBindings.findChildViewById(rootView, id);
      if (morebtn == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, BtnGdpr, RelativeLayout1, adView,
          imageView1, imgCamera, imgGallery, imgMore, linear, morebtn);
    }
    // Only a break reaches this point; the successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
