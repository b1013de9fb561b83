/*
 * Ties a tab page's lifecycle to EventBus and to its host activity. onAttach records the activity,
 * onCreate registers with EventBus, onDestroy unregisters, and onViewCreated hands control to the
 * subclass. The helper methods forward to BaseActivity only when the host is one and otherwise do
 * nothing, except navigation, which falls back to the postcard itself.
 */
package com.evlenor.tsz.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.evlenor.business.event.BaseErrorEvent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base tab page: the subclass builds its view in onCreateFragmentView, then loadUI and
 * loadNetData run once the view exists. It is on EventBus from create to destroy, and its
 * loading, toast and navigation calls go to the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;

    protected abstract View onCreateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void loadUI();

    protected abstract void loadNetData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same object is registered twice, and the isRegistered check
        // prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateFragmentView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run on every view creation, so a fragment whose view is rebuilt sets up its UI and
        // loads its data again; loadUI always runs before loadNetData.
        loadUI();
        loadNetData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(BaseErrorEvent event) {
    }

    private BaseActivity host() {
        // Yields null when the host is not a BaseActivity, which turns the helpers below into
        // no-ops.
        return mActivity instanceof BaseActivity ? (BaseActivity) mActivity : null;
    }

    public void showLoading() {
        if (host() != null) {
            host().showLoading();
        }
    }

    public void hideLoading() {
        if (host() != null) {
            host().hideLoading();
        }
    }

    public void jumpActivity(Postcard postcard) {
        if (host() != null) {
            host().jumpActivity(postcard);
        } else if (postcard != null) {
            postcard.navigation(mActivity);
        }
    }

    public void showToastySuccess(String body) {
        if (host() != null) {
            host().showToastySuccess(body);
        }
    }

    public void showToastyFail(String body) {
        if (host() != null) {
            host().showToastyFail(body);
        }
    }

    public void showToastyWarning(String body) {
        if (host() != null) {
            host().showToastyWarning(body);
        }
    }
}
