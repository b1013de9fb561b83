/*
 * Holds typed references to the 25 id-bearing views of the main_home_fragment layout, mixing
 * platform widgets with library views. These include two Banner fields, a SmartRefreshLayout, a
 * TabLayout, a ViewPager2, a RecyclerView, a ScrollView and two TextBannerView fields from this
 * app's marquee package. Static factories inflate main_home_fragment or attach to a view already
 * inflated from it. Each one resolves through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, optionally substituting DataBindingUtil's default
 * component. Fields are public, final and set once by the protected constructor.
 */
package com.evlenor.tsz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evlenor.tsz.R;
import com.evlenor.tsz.module.home.main.view.widget.marquee.TextBannerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class MainHomeFragmentBinding extends ViewDataBinding {
  /**
   * Both Banner fields use the com.youth.banner type, so the layout views at these ids must be of
   * that class for the subclass casts to succeed.
   */
  @NonNull
  public final Banner bannerViewPager;

  @NonNull
  public final Banner bannerViewPager2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBanner2;

  @NonNull
  public final ImageView ivBottomArrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivStatusbarBg;

  @NonNull
  public final LinearLayout llNews;

  /**
   * A SmartRefreshLayout from the scwang library, not a platform view; its type comes from the
   * import above.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBanner2;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMessageCount;

  /**
   * tvNotice and tvNoticeDate are TextBannerView from this app's marquee package, not TextView,
   * despite the tv prefix.
   */
  @NonNull
  public final TextBannerView tvNotice;

  @NonNull
  public final TextBannerView tvNoticeDate;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewNoticeLine;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Parameters come in field order and are stored one to one. _localFieldCount goes to the base
   * class; the subclass passes 0.
   */
  protected MainHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerViewPager, Banner bannerViewPager2, ImageView ivArrow, ImageView ivBanner,
      ImageView ivBanner2, ImageView ivBottomArrow, ImageView ivLocation, ImageView ivMessage,
      ImageView ivNotice, ImageView ivStatusbarBg, LinearLayout llNews,
      SmartRefreshLayout refreshLayout, RelativeLayout rlBanner2, RelativeLayout rlMessage,
      RecyclerView rvMenu, ScrollView scrollview, TabLayout tabLayout, TextView tvLoadMore,
      TextView tvLocation, TextView tvMessageCount, TextBannerView tvNotice,
      TextBannerView tvNoticeDate, TextView tvSearch, View viewNoticeLine, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewPager = bannerViewPager;
    this.bannerViewPager2 = bannerViewPager2;
    this.ivArrow = ivArrow;
    this.ivBanner = ivBanner;
    this.ivBanner2 = ivBanner2;
    this.ivBottomArrow = ivBottomArrow;
    this.ivLocation = ivLocation;
    this.ivMessage = ivMessage;
    this.ivNotice = ivNotice;
    this.ivStatusbarBg = ivStatusbarBg;
    this.llNews = llNews;
    this.refreshLayout = refreshLayout;
    this.rlBanner2 = rlBanner2;
    this.rlMessage = rlMessage;
    this.rvMenu = rvMenu;
    this.scrollview = scrollview;
    this.tabLayout = tabLayout;
    this.tvLoadMore = tvLoadMore;
    this.tvLocation = tvLocation;
    this.tvMessageCount = tvMessageCount;
    this.tvNotice = tvNotice;
    this.tvNoticeDate = tvNoticeDate;
    this.tvSearch = tvSearch;
    this.viewNoticeLine = viewNoticeLine;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component. With attachToRoot false, root only supplies layout parameters for the
    // inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument on inflateInternal returns this type directly for the fixed
    // main_home_fragment id.
    return ViewDataBinding.<MainHomeFragmentBinding>inflateInternal(inflater, R.layout.main_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false. The returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same fixed layout id as the other inflate overloads, with the parent and attach flag forced
    // to null and false.
    return ViewDataBinding.<MainHomeFragmentBinding>inflateInternal(inflater, R.layout.main_home_fragment, null, false, component);
  }

  public static MainHomeFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from main_home_fragment, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library's binding for this layout id is this type.
    return (MainHomeFragmentBinding)bind(component, view, R.layout.main_home_fragment);
  }
}
