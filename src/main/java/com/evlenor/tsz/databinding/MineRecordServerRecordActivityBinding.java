/*
 * Declares the binding for the mine_record_server_record_activity layout, exposing a LinearLayout
 * llEmpty, a Material TabLayout and a ViewPager2 as non-null final fields. The static inflate and
 * bind overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones. Those pass the layout id so the library can build the matching concrete
 * binding.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evlenor.tsz.R;
import com.google.android.material.tabs.TabLayout;

public abstract class MineRecordServerRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  protected MineRecordServerRecordActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty, TabLayout tabLayout, ViewPager2 viewpager) {
    // Stores the three views after the base class has received the root and the observed-field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<MineRecordServerRecordActivityBinding>inflateInternal(inflater, R.layout.mine_record_server_record_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineRecordServerRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<MineRecordServerRecordActivityBinding>inflateInternal(inflater, R.layout.mine_record_server_record_activity, null, false, component);
  }

  public static MineRecordServerRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineRecordServerRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from this layout, so no new views are created.
    return (MineRecordServerRecordActivityBinding)bind(component, view, R.layout.mine_record_server_record_activity);
  }
}
