/*
 * Switches the fragment shown in one container by tag, in a single transaction. It hides every
 * other visible fragment in that container. It then shows the existing fragment for the tag, or
 * builds one through the class's no-argument constructor and adds it under that tag. mCurrentTag
 * keeps the last requested tag, so asking again for the visible tab does nothing.
 */
package com.lanlatro.epark.trinity.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 切换主页标签的 Fragment：每个标签的 Fragment 只创建一次（以标签为 tag 加入容器），
 * 切换时显示目标、隐藏其余，隐藏的 Fragment 通过 onHiddenChanged 得知显示状态变化。
 */
public class FragmentTabChanger {

    private final FragmentActivity mActivity;
    private final int mContainerId;
    private String mCurrentTag;

    public FragmentTabChanger(FragmentActivity activity, int containerId) {
        mActivity = activity;
        mContainerId = containerId;
    }

    /**
     * 显示 tag 对应的 Fragment，不存在时用 cls 的无参构造创建
     */
    public <T extends Fragment> void change(Class<T> cls, String tag) {
        if (cls == null || tag == null || mActivity.isFinishing()) {
            return;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        Fragment target = fm.findFragmentByTag(tag);
        // Returns early only when the tag's fragment exists, is current and is visible; a hidden
        // current fragment is shown again.
        if (target != null && tag.equals(mCurrentTag) && !target.isHidden()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment != target && fragment.getId() == mContainerId && !fragment.isHidden()) {
                    ft.hide(fragment);
                }
            }
        }
        if (target == null) {
            try {
                // newInstance needs a public no-argument constructor; without one the switch fails
                // with IllegalStateException.
                target = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create fragment " + cls.getName(), e);
            }
            ft.add(mContainerId, target, tag);
        } else {
            ft.show(target);
        }
        // commitAllowingStateLoss lets a switch run after the activity's state was saved, though
        // that switch may be lost on restore.
        ft.commitAllowingStateLoss();
        mCurrentTag = tag;
    }
}
