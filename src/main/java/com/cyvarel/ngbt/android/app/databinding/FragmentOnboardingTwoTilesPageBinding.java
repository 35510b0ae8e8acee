/*
 * Defines the typed handle for the two-tile onboarding page layout. It holds final references to
 * the page's views, three bindable variables (a page model plus one tile info per tile) and static
 * factories that build or attach the handle. Callers get an instance from inflate or bind and then
 * set the variables. The setters are abstract: the concrete subclass stores each value in the
 * protected field that the matching getter reads, then schedules a rebind that pushes the values
 * into the views.
 */
package com.cyvarel.ngbt.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvarel.ngbt.android.app.R;
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingPageModel;
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingTileInfo;

/**
 * The view fields are final and assigned once in the constructor, so a reference taken from this
 * binding stays the same object for the binding's whole life.
 */
public abstract class FragmentOnboardingTwoTilesPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final CardView firstTileCardView;

  @NonNull
  public final View firstTileCenterGuideline;

  @NonNull
  public final ImageView firstTileImage;

  @NonNull
  public final View firstTilePartlySolidView;

  @NonNull
  public final Guideline firstTileTextGuideline;

  @NonNull
  public final TextView firstTileTitle;

  @NonNull
  public final ImageView outerCircle;

  @NonNull
  public final CardView secondTileCardView;

  @NonNull
  public final View secondTileCenterGuideline;

  @NonNull
  public final ImageView secondTileImage;

  @NonNull
  public final View secondTilePartlySolidView;

  @NonNull
  public final Guideline secondTileTextGuideline;

  @NonNull
  public final TextView secondTileTitle;

  /**
   * These back the three bindable variables. Each stays null until its setter runs, and each
   * getter returns whatever was last stored, null included.
   */
  @Bindable
  protected OnboardingPageModel.Vhp mModel;

  @Bindable
  protected OnboardingTileInfo mFirstTileInfo;

  @Bindable
  protected OnboardingTileInfo mSecondTileInfo;

  /**
   * The subclass passes views that are already resolved, in exactly this parameter order. Several
   * parameters share a type, such as the two tile titles or the two image views, so swapping them
   * would still compile but wire the wrong views.
   */
  protected FragmentOnboardingTwoTilesPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView finishButton, CardView firstTileCardView,
      View firstTileCenterGuideline, ImageView firstTileImage, View firstTilePartlySolidView,
      Guideline firstTileTextGuideline, TextView firstTileTitle, ImageView outerCircle,
      CardView secondTileCardView, View secondTileCenterGuideline, ImageView secondTileImage,
      View secondTilePartlySolidView, Guideline secondTileTextGuideline,
      TextView secondTileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.finishButton = finishButton;
    this.firstTileCardView = firstTileCardView;
    this.firstTileCenterGuideline = firstTileCenterGuideline;
    this.firstTileImage = firstTileImage;
    this.firstTilePartlySolidView = firstTilePartlySolidView;
    this.firstTileTextGuideline = firstTileTextGuideline;
    this.firstTileTitle = firstTileTitle;
    this.outerCircle = outerCircle;
    this.secondTileCardView = secondTileCardView;
    this.secondTileCenterGuideline = secondTileCenterGuideline;
    this.secondTileImage = secondTileImage;
    this.secondTilePartlySolidView = secondTilePartlySolidView;
    this.secondTileTextGuideline = secondTileTextGuideline;
    this.secondTileTitle = secondTileTitle;
  }

  /**
   * The subclass stores the value in mModel and marks only the description text for rebinding.
   */
  public abstract void setModel(@Nullable OnboardingPageModel.Vhp model);

  @Nullable
  public OnboardingPageModel.Vhp getModel() {
    return mModel;
  }

  /**
   * The subclass stores the value in mFirstTileInfo; only the first tile's image, title and tint
   * views depend on it.
   */
  public abstract void setFirstTileInfo(@Nullable OnboardingTileInfo firstTileInfo);

  @Nullable
  public OnboardingTileInfo getFirstTileInfo() {
    return mFirstTileInfo;
  }

  /**
   * The subclass stores the value in mSecondTileInfo; only the second tile's image, title and
   * partly solid view depend on it.
   */
  public abstract void setSecondTileInfo(@Nullable OnboardingTileInfo secondTileInfo);

  @Nullable
  public OnboardingTileInfo getSecondTileInfo() {
    return mSecondTileInfo;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated view is added to root;
   * with false, a non-null root still supplies layout parameters.
   */
  @NonNull
  public static FragmentOnboardingTwoTilesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path reaches inflateInternal with this layout's resource id, and data binding
   * uses that id to pick the binding to build.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingTwoTilesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingTwoTilesPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_two_tiles_page, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view gets no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentOnboardingTwoTilesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingTwoTilesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingTwoTilesPageBinding>inflateInternal(inflater, R.layout.fragment_onboarding_two_tiles_page, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout; a view from another layout
   * does not yield this type.
   */
  public static FragmentOnboardingTwoTilesPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the layout id resolves to a binding of this class.
   */
  @Deprecated
  public static FragmentOnboardingTwoTilesPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOnboardingTwoTilesPageBinding)bind(component, view, R.layout.fragment_onboarding_two_tiles_page);
  }
}
