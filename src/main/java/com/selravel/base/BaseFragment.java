package com.selravel.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the app's fragments: holds the host context/activity while attached, and tracks whether
 * the fragment is shown (resumed and not hidden) and whether its pager page is visible to the user.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    /** The host context under the name some fragments read; the same as mContext. */
    protected Context context;
    /** The owner fragments observe LiveData with: this fragment. */
    protected final LifecycleOwner lifecycleOwner = this;
    protected Activity mActivity;
    protected boolean isFragmentVisible;
    /** The same as isFragmentVisible, under the name some fragments read. */
    protected boolean isActive;
    protected boolean isVisibleToUser;

    /**
     * Simple mode is the app in a language other than English: only the verse of the day is
     * offered there, without the English devotion tab or the night reminder.
     */
    protected boolean isSimpleMode() {
        return AppLocale.isNonEnglish();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
        mActivity = getActivity();
    }

    /** The context the fragment was attached to; null before the first attach. */
    protected Context getHostContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentVisible = !isHidden();
        isActive = isFragmentVisible;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentVisible = false;
        isActive = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden && isResumed();
        isActive = isFragmentVisible;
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
