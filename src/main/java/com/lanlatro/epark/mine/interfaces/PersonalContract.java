/*
 * View contract for the profile page. Its only callback asks the view to refresh the avatar.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 个人信息
 */
public interface PersonalContract {

    interface IViewSub extends IView {
        /**
         * 头像上传成功后重新加载头像
         */
        void loadHeadImg();
    }
}
