/*
 * Lists a merchant's staff accounts with search, pull-to-refresh paging and swipe menus to enable,
 * disable, edit or delete each one. The merchant arrives as a serializable extra through to().
 * initData reads it before initView, whose initPtr builds the list helper from that merchant's id
 * and the keyword held in mPtrParamInfo. Title-button and swipe-menu clicks open
 * AccountManageDialog or AccountManageTipsDialog, whose callbacks pass the change to
 * AccountManagePresenter. Every reload sends the same mPtrParamInfo object, so the keyword typed
 * into mEditText goes with each later page request.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.AccountManageListAdapter;
import com.lanlatro.epark.merchant.entity.AccountInfo;
import com.lanlatro.epark.merchant.interfaces.AccountManagerContract;
import com.lanlatro.epark.merchant.model.AccountManageListModel;
import com.lanlatro.epark.merchant.model.AccountManageModel;
import com.lanlatro.epark.merchant.model.PullToRefreshModel2;
import com.lanlatro.epark.merchant.presenter.AccountManagePresenter;
import com.lanlatro.epark.merchant.ui.PtrMvpHelper2;
import com.lanlatro.epark.merchant.ui.dialog.AccountManageDialog;
import com.lanlatro.epark.merchant.ui.dialog.AccountManageTipsDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 功能作用：账号管理
 */
public class AccountManageActivity extends BasisActivity<AccountManagePresenter> implements AccountManagerContract.IViewSub{
    @BindView(R.id.merchant_account_manage_rv)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.merchant_account_manage_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.merchant_account_manage_et)
    EditText mEditText;

    /**
     * Read from the "info" extra in initData. initPtr and both presenter calls in showEditor go
     * down to getMerchantInfo2().getId() on it, so the screen expects to have been started through
     * to().
     */
    private MerchantInfo merchantInfo;
    /**
     * Shared request parameters: the text watcher and the search button write keyword into it, and
     * every reqLoadData call sends this same object.
     */
    private PtrParamInfo mPtrParamInfo;
    /**
     * Assigned inside getMultiItemAdapter when the helper builds its adapter; the swipe-menu
     * callbacks return early while it is still null.
     */
    private AccountManageListAdapter mAdapter;
    private PtrMvpHelper2<AccountInfo> ptrMvpHelper;

    public static void to(Context context, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, AccountManageActivity.class);
        intent.putExtra("info", merchantInfo);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter = new AccountManagePresenter(this, this, new AccountManageModel());
    }

    @Override
    protected void initData() {
        // Must run before initView, because initPtr reads the merchant id from this value.
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号管理", AccountManageActivity.this, null);
        // The add button is the title bar's right-hand view. It is set up only when it is an
        // ImageFiltrationView, and its click opens the editor with null, so no existing account is
        // handed to the dialog.
        View uIView = findViewById(R.id.head_right_screen);
        if (uIView instanceof ImageFiltrationView) {
            ImageFiltrationView imageFiltrationView = (ImageFiltrationView) uIView;
            imageFiltrationView.setImageResource(R.mipmap.merchant_public_tianjia_ic);
            uIView.setVisibility(View.VISIBLE);
            uIView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditor(null);
                }
            });
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only records the trimmed keyword. No request is sent here; the list is fetched again
            // when the search text is clicked (onViewClick) or when reqLoadData is called.
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = mEditText.getText().toString().trim();
                mPtrParamInfo.keyword = s1;
            }
        });
        // Swipe menus need the refreshable view to be a SwipeRecyclerView; otherwise the list is
        // still built, but its rows have no menus.
        View refreshableView2 = mPtrRecyclerView.getRefreshableView();
        if (refreshableView2 instanceof SwipeRecyclerView) {
            final SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) refreshableView2;
            // 设置菜单创建器。
            swipeRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                // Adds four right-side items per row in a fixed order that the click listener
                // relies on: 0 enable/disable, 1 a 2-pixel divider, 2 modify, 3 delete. A row gets
                // no menu when the adapter or its item is missing.
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                    if (mAdapter == null) {
                        return;
                    }
                    final AccountInfo t = mAdapter.getListItem(position);
                    if (t == null) {
                        return;
                    }
                    // Computed once and shared by the three text items; the divider's width of 2
                    // is used as given, without dp conversion.
                    int width = dp2px(AccountManageActivity.this, 70);
                    SwipeMenuItem item;
                    // The label follows the account's current state: an enabled account shows 禁用
                    // (disable), a disabled one shows 启用 (enable).
                    item = new SwipeMenuItem(AccountManageActivity.this).setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setBackgroundColor(0xA3020B19)
                            .setTextColorResource(R.color.text_01)
                            .setText(t.isEnable()?"禁用":"启用");
                    rightMenu.addMenuItem(item); // 禁用or启用

                    item = new SwipeMenuItem(AccountManageActivity.this).setWidth(2)
                            .setBackgroundColorResource(R.color.background_01);

                    rightMenu.addMenuItem(item); // 分割线

                    item = new SwipeMenuItem(AccountManageActivity.this).setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setBackgroundColor(0xA3020B19)
                            .setTextColorResource(R.color.text_01)
                            .setText("修改");
                    rightMenu.addMenuItem(item);// 修改

                    item = new SwipeMenuItem(AccountManageActivity.this).setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setBackgroundColorResource(R.color.theme_red)
                            .setTextColorResource(R.color.text_01)
                            .setText("删除");
                    rightMenu.addMenuItem(item);// 删除

                    // 注意：哪边不想要菜单，那么不要添加即可。
                }

                // Converts dp to pixels with the display metrics and rounds to the nearest pixel;
                // for example, 70dp at density 1.5 gives 105 px.
                private int dp2px(Context context, float dipValue) {
                    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()));

                }
            });

            swipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {

                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    // Closes the menu before the early returns, so the row does not stay open even
                    // when no item is found.
                    menuBridge.closeMenu();
                    if (mAdapter == null) {
                        return;
                    }
                    final AccountInfo t = mAdapter.getListItem(adapterPosition);
                    if (t == null) {
                        return;
                    }
                    // Indices match the order in onCreateMenu; the divider at 1 has no case, so
                    // tapping it does nothing.
                    int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                    switch (menuPosition) {
                        // An enabled account sends "2" (disable) and a disabled one sends "1"
                        // (enable); showController's callback then maps "2" to status "0" and "1"
                        // to status "1".
                        case 0:
                            boolean enable = t.isEnable();
                            showController(t, enable ? "2" : "1");
                            break;
                        case 2:
                            showEditor(t);
                            break;
                        case 3:
                            showController(t, "3");
                            break;
                    }
                }
            });
        }

        initPtr();
    }



    /**
     * Builds the paging helper with page size 5, both pull directions, layout type 1, this
     * merchant's id and an empty keyword. The adapter factory also stores mAdapter for the swipe
     * menus. The first load is requested explicitly at the end, and the builder is given
     * isLoadData(false).
     */
    private void initPtr() {
        PtrMvpHelper2.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper2.PtrParamsInfo();

        mPtrParamInfo = new PtrParamInfo();
        mPtrParamInfo.keyword = "";
        Log.e("initPtr: ",merchantInfo.getMerchantdata().getMerchantInfo2().getId() );
        mPtrParamInfo.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();

        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(false)
                .pageSize(5)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper2<AccountInfo>(ptrParamsInfo, mPtrParamInfo) {

            @Override
            public PullToRefreshModel2 getPtrModel() {
                return new AccountManageListModel();
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }

            @Override
            public MultiItemTypeAdapter<AccountInfo> getMultiItemAdapter(Activity context, List<AccountInfo> list) {
                mAdapter = new AccountManageListAdapter(context, list);
                return mAdapter;
            }

        };
        // First fetch, sent with the empty keyword and the merchant id.
        ptrMvpHelper.reqLoadData(mPtrParamInfo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initPtr ran; the helper is released
        // after super.onDestroy.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }

    /**
     * Search action: sets the keyword from the trimmed field text and reloads the list through the
     * helper. This is where typed text turns into a request.
     */
    @OnClick({R.id.merchant_account_manage_tx})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_account_manage_tx:
                String s1 = mEditText.getText().toString().trim();
                mPtrParamInfo.keyword = s1;
                ptrMvpHelper.reqLoadData(mPtrParamInfo);
                break;
        }
    }

    /**
     * One editor dialog is created lazily and reused for both adding and modifying; it stays null
     * until showEditor first runs.
     */
    private AccountManageDialog dialog;

    /**
     * t is null for adding and the row's account for modifying. The click listener is set again on
     * every call, replacing the earlier one on the shared dialog.
     */
    private void showEditor(AccountInfo t) {
        if (dialog == null) {
            dialog = new AccountManageDialog(AccountManageActivity.this);
        }
        dialog.show(t);
        dialog.setOnAccountManageClickListener(new AccountManageDialog.OnAccountManageClickListener() {
            @Override
            public void onAccountManageClick(Dialog dlg, AccountInfo t, boolean isModify) {
                // Both branches take their values from the AccountInfo the dialog passes back.
                // Modify also sends that account's id with the merchant id; add sends only name,
                // phone and merchant id.
                if (isModify) {
                    Log.e("TAGTAGTAG", "onAccountManageClick: 请求修改账号");
                    mPresenter.updateperson(t.getName(), t.getPhone(),
                            merchantInfo.getMerchantdata().getMerchantInfo2().getId(),
                            t.getId());
                } else {
                    Log.e("TAGTAGTAG", "onAccountManageClick: 请求新增账号");
                    mPresenter.addperson(t.getName(), t.getPhone(), merchantInfo.getMerchantdata().getMerchantInfo2().getId());
                }
            }
        });
    }

    /**
     * Requires showEditor to have run first, because the dialog is created there.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Makes a new confirmation dialog on each call. The type ("1" enable, "2" disable, "3" delete)
     * goes in and comes back in the callback, which picks the presenter call. For example,
     * disabling passes "2" and ends in updateMerchantEmployeeStat(id, "0"). Any other type makes
     * no presenter call, but the dialog is still dismissed.
     */
    private void showController(AccountInfo t, String type) {
        AccountManageTipsDialog dialog = new AccountManageTipsDialog(this);
        dialog.show(t, type);
        dialog.setOnAccountManageTipsClickListener(new AccountManageTipsDialog.OnAccountManageTipsClickListener() {
            @Override
            public void onAccountManageTipsClick(Dialog dlg, String type, AccountInfo t) {
                switch (type) {
                    case "1": // 启用
                        Log.e("TAGTAGTAG", "onAccountManageTipsClick: 请求启用");
                        mPresenter.updateMerchantEmployeeStat(t.getId(), "1");
                        break;
                    case "2": // 禁用
                        Log.e("TAGTAGTAG", "onAccountManageTipsClick: 请求禁用");
                        mPresenter.updateMerchantEmployeeStat(t.getId(), "0");
                        break;
                    case "3": // 删除
                        Log.e("TAGTAGTAG", "onAccountManageTipsClick: 请求删除");
                        mPresenter.deleteMerchantEmployee(t.getId());
                        break;
                }
                dlg.dismiss();
            }
        });
    }

    /**
     * Reloads with the current keyword and merchant id. This is the public entry point for
     * refreshing the list.
     */
    public void reqLoadData() {
        ptrMvpHelper.reqLoadData(mPtrParamInfo);
    }

    /**
     * 设置activity的layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.merchant_activity_account_manage;
    }
}
