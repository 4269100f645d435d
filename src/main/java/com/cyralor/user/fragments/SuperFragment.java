/*
 * Provides a base fragment that inflates its view once and keeps it across view rebuilds. It
 * forwards resume, pause and destroy to every holder in the shared LIST, and it carries its hidden
 * state through instance-state saving. Subclasses supply inflaterView and findViewAndSetView,
 * which run together only when no root view is kept.
 */
package com.cyralor.user.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyralor.user.base.BaseHolder;

public abstract class SuperFragment extends BaseFragment implements BaseHolder.IHolderContainer {
    public String TAG = getClass().getSimpleName();
    protected View rootView;
    protected Activity mActivity;
    /**
     * When true, onDestroyView hides and drops rootView, so the next onCreateView inflates afresh;
     * when false, the same view is handed back.
     */
    public boolean destroyRootView = false;
    private static final String ISHIDE = "KEY_FRAGMENT_IS_HIDE";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set only once, after super.onAttach, so getMyActivity keeps returning the first
        // activity.
        if (mActivity == null) mActivity = getActivity();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so the hidden flag stored by
        // onSaveInstanceState is applied again through a transaction. A missing key reads as
        // false, so the fragment is then shown.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(ISHIDE);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // findViewAndSetView runs only right after inflation, so listeners are never attached
        // twice to a reused view.
        if (rootView == null) {
            rootView = inflaterView(inflater, container, savedInstanceState);
            findViewAndSetView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Holders are told in list order, and null entries are skipped.
        if (LIST.size() > 0) {
            for (BaseHolder baseHolder : LIST) {
                if (baseHolder != null) baseHolder.onHolderResume();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (LIST.size() > 0) {
            for (BaseHolder baseHolder : LIST) {
                if (baseHolder != null) baseHolder.onHolderPause();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (destroyRootView) {
            rootView.setVisibility(View.GONE);
            rootView = null;
        }
    }

    @Override
    public void onDestroy() {
        // Holders are destroyed before super.onDestroy runs.
        if (LIST.size() > 0) {
            for (BaseHolder baseHolder : LIST) {
                if (baseHolder != null) baseHolder.onHolderDestroy();
            }
        }
        super.onDestroy();
    }

    /**
     * 设置重新加载 xml
     *
     * @param destory
     */
    public void setRootViewDestory(Boolean destory) {
        destroyRootView = destory;
    }

    public abstract View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void findViewAndSetView(View view);

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here and read back in onCreate.
        outState.putBoolean(ISHIDE, isHidden());
    }
}
