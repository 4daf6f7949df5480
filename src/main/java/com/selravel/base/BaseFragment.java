package com.selravel.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: holds the host context/activity while attached, and tracks whether
 * the fragment is shown (resumed and not hidden) and whether its pager page is visible to the user.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected boolean isFragmentVisible;
    protected boolean isVisibleToUser;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisible = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentVisible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden && isResumed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
