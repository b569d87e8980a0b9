/*
 * Shows the class types and items that can be bought for the current course, lets the user select
 * one item, shows its price and starts payment. init reads an optional preselected item, then
 * videosList asks the presenter for the course's item list. Its success callback stores that list
 * and calls loadItemLsit, which asks for the class-type groups; only that second success builds
 * the expandable list adapter from both results. The selection lives in selItem and in the
 * adapter's statusHashMap, keyed by item id as a string. It is updated from child clicks, from the
 * adapter's callback, or from the preselected item. The pay button checks login and selection
 * before opening the payment page.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseLazyActivity;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.api.persenter.CoursePersenter;
import com.zenretix.lorvivo.api.view.ICourseView;
import com.zenretix.lorvivo.entity.BaseListBaen;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.BanXing;
import com.zenretix.lorvivo.ui.activity.course.pay.PayActivity;
import com.zenretix.lorvivo.ui.adapter.personal.PersonalMyexpandableListAdapter;
import com.zenretix.lorvivo.ui.dialog.CustomerServicePopup;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;
import com.zenretix.lorvivo.widget.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zenretix.lorvivo.widget.group.PinnedHeaderExpandableListView;
import com.zenretix.lorvivo.widget.other.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalTaoCanActivity extends BaseLazyActivity<CoursePersenter> implements ExpandableListView.OnChildClickListener
        , ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, ICourseView {
    //可展开ExpandableListView
    private PinnedHeaderExpandableListView listView;
    /**
     * Created anew on each successful class-type load and null until then, so callbacks that use
     * it must run after that load.
     */
    private PersonalMyexpandableListAdapter adapter;
    //请求参数
    private Map<String, String> pMap = null;
    /**
     * Class-type groups from the last successful load. onChildClick indexes into it with the
     * list's group and child positions, so it must match the adapter's data.
     */
    private List<BanXing> liscout;
    @BindString(R.string.all_loading)
    String all_loading;
    /**
     * Logged-in user read in init and read again in payview; null means nobody is logged in.
     */
    private User urUser;
    private LoadingHelper lohelper;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    //支付
    @BindView(R.id.pay_bubtn)
    TextView pay_bubtn;
    //支付金额
    @BindView(R.id.pay_price)
    TextView pay_price;
    //支付优惠文本
    @BindView(R.id.pay_yhtxt)
    TextView pay_yhtxt;

    private CustomerServicePopup popGg;
    /**
     * Item passed in through the CItem extra, preselected once the groups load.
     */
    private Item lastItem;
    /**
     * Currently chosen item. The pay button requires both it and its id to be non-null.
     */
    private Item selItem;

    protected int getResViewId() {
        return R.layout.activity_popgglist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Course items from the first request, passed to the adapter together with the class-type
     * groups. It is set before loadItemLsit runs.
     */
    private List<Item> getCourseItem;

    /**
     * 初始化 事件
     */
    private void init() {
        StatusBarCompat.setStatusBarColor(PersonalTaoCanActivity.this, getResources().getColor(R.color.white));
        initExtras();
        main_top_title.setText(this.getString(R.string.personal_open_course));

        urUser = LocalDataUtils.getInstance().getUserInfo();
        listView = (PinnedHeaderExpandableListView) findViewById(R.id.list);
        // Retry runs the whole two-step load again from videosList, not just the second request.
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.setListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                videosList();
            }
        });
        videosList();
        registerForContextMenu(listView);
        // The customer-service button appears only if a user was logged in when the screen opened.
        if (urUser != null) {
            main_top_advisory.setVisibility(View.VISIBLE);
        }
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("CItem")) {
                // The cast assumes the extra was stored as a serializable Item.
                lastItem = (Item) extras.getSerializable("CItem");
            }
        }
    }

    /**
     * 加载数据
     */
    public void loadItemLsit() {
        Integer cId = CustomUtils.getCourseIdForApplication();
        // Returns quietly when CourseIdIsOk rejects the id, leaving the loading view as it was.
        if (!CustomUtils.CourseIdIsOk(cId)) {
            return;
        }
        lohelper.showError("");
        pMap = new HashMap<>();
        pMap.put("courseId", cId + "");
        pMap.put("dlId", StaticUtils.getDaiLiID());
        // When offline, no request is sent and the error state set just above stays on screen.
        if (CustomUtils.isNetWorkConnected(this)) {
            mPresenter.getBanXingItemInfosNoLogin(pMap);
            lohelper.showLoading();
        }
    }

    @Override
    public void getBanXingItemInfosNoLoginSuc(BaseListBaen baen) {
        // A null response shows the error view. A non-null response with an empty itemList only
        // hides the loading view and leaves the list without an adapter.
        if (baen != null) {
            lohelper.HideLoading(View.GONE);
            if (baen.itemList != null && baen.itemList.size() > 0) {
                //所有的班型
                liscout = baen.itemList;
                //设置adapter数据适配器，并且为ExpandableListView设置数据
                adapter = new PersonalMyexpandableListAdapter(this, liscout, getCourseItem);//实例化我们之前建的适配器类
                // The adapter reports a selection made inside its rows through this callback,
                // which updates selItem and the price just as onChildClick does.
                adapter.setUpDataOrderInfo(new PersonalMyexpandableListAdapter.UpDataOrderInfo() {
                    @Override
                    public void UpDataOrderInfo(Item item) {
                        selItem = item;
                        payview(item);
                    }
                });
                listView.setAdapter(adapter);
                listView.setDividerHeight(0);
                listView.setOnHeaderUpdateListener(this);
                //设置二级列表项子项的点击事件
                listView.setOnChildClickListener(this);
                //设置group项的点击事件
                listView.setOnGroupClickListener(this);
                //打开所有的列表项
                int groupCount = listView.getCount();
                // Expands groups 0 through the list's current count minus one, so their items show
                // without a tap.
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);
                }
                //选中上次已选中的班型课程
                if (lastItem != null && adapter.statusHashMap != null) {
                    // Marks the passed-in item as checked under its id string and shows its price;
                    // its position within the groups is not looked up.
                    adapter.statusHashMap.put(lastItem.getId() + "", true);
                    payview(lastItem);
                    selItem = lastItem;
                }
            }
        } else {
            lohelper.showError("");
        }
    }

    @Override
    public void getBanXingItemInfosNoLoginFail(String msg, int code) {
        // Code 2000 gets the empty-data view. Any other code shows the message followed by the
        // code in parentheses, so message m with code 401 shows m(401).
        if (code == 2000) {
            lohelper.showEmptyData("暂无购买信息！");
        } else {
            lohelper.showError(msg + "(" + code + ")");
        }
    }


    @OnClick({R.id.main_top_back, R.id.pay_bubtn, R.id.main_top_advisory})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_advisory:
                // The popup is created on the first tap and reused after that.
                if (popGg == null) {
                    popGg = new CustomerServicePopup(PersonalTaoCanActivity.this, 1);
                }
                popGg.show(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.main_top_back:
                finish();
                break;
            case R.id.pay_bubtn:
                // Not logged in shows the membership toast. Logged in with no selected item, or
                // with an item that has no id, shows the choose-course toast.
                if (LocalDataUtils.getInstance().getUserInfo() != null) {
                    if (selItem != null && selItem.getId() != null) {
                        User user = LocalDataUtils.getInstance().getUserInfo();
                        // If the user's order-details config contains the selected item's config,
                        // a dialog asks for confirmation: cancel only dismisses it, and confirm
                        // opens payment. Otherwise payment opens directly.
                        if (user != null && selItem != null && user.getOrderDetails().getConfig().contains(selItem.getConfig())) {
                            CustomUtils.showDefaultAlertDialog(this, getString(R.string.main_has_buy_course), getString(R.string.cancel)
                                    , getString(R.string.main_buy_confirm), new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    }, new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // PayActivity receives the payment page address, a
                                            // title and the item id as a string.
                                            startActivity(new Intent(PersonalTaoCanActivity.this
                                                    , PayActivity.class)
                                                    .putExtra("Url", "https://m.edu-pay.example/H5Pay.html")
                                                    .putExtra("Title", getString(R.string.hd_details_title))
                                                    .putExtra("ItemId", selItem.getId() + ""));
                                            sweetAlertDialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            startActivity(new Intent(PersonalTaoCanActivity.this
                                    , PayActivity.class)
                                    .putExtra("Url", "https://m.edu-pay.example/H5Pay.html")
                                    .putExtra("Title", getString(R.string.hd_details_title))
                                    .putExtra("ItemId", selItem.getId() + ""));
                        }
                    } else {
                        showToast(getString(R.string.main_please_choose_course));
                    }
                } else {
                    StringUtils.showToast(getString(R.string.person_vip));
                }
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
        //让二级列表的位置保存在同一位置
        listView.setSelectedGroup(arg2);
        // Returning false lets the list still expand or collapse the group after selecting it.
        return false;
    }

    //点击二级列表项子项来改变状态值时的方法
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The positions index liscout directly, so it must be the same list the adapter shows.
        selItem = liscout.get(groupPosition).getItems().get(childPosition);
        payview(selItem);

        //得到一级列表的个数
        int groupCount = adapter.getGroupCount();
        // Rewrites the check state of every child in every group: only the clicked child's id maps
        // to true, and all others map to false. For example, with two groups of three and two
        // items and a click at group 1, child 0, five entries are written and only that item's id
        // is true.
        for (int i = 0; i < groupCount; i++) {
            int count = adapter.getChildrenCount(i);
            for (int j = 0; j < count; j++) {
                //判断二级列表的位置是否是最后一个
                boolean isLastChild = j == count - 1;
                //拿到二级列表每个子项中string和checkbox对应的view
                View cview = adapter.getChildView(i, j, isLastChild, null, null);
                //拿到二级列表中的checkbox控件并刷新
                CheckBox ck = (CheckBox) cview.findViewById(R.id.row_name);
                // The row comes from getChildView with no convertView or parent. After toggle and
                // setChecked(true) the box is checked, so isCheck is true for the clicked child.
                ck.toggle();
                ck.setChecked(true);
                //点击二级列表改变选中状态
                Boolean isCheck = ck.isChecked();
                //只有被点击的子项为选中状态，其余子项取消选中
                if (i == groupPosition && j == childPosition) {
                    adapter.statusHashMap.put(liscout.get(i).getItems().get(j).getId() + "", isCheck);
                } else {
                    adapter.statusHashMap.put(liscout.get(i).getItems().get(j).getId() + "", false);
                }
                // The adapter is told to refresh after each entry, so it redraws with the map's
                // new values.
                adapter.notifyDataSetChanged();
            }
        }
        // Returning true marks the child click as handled.
        return true;
    }

    public void payview(Item selItem) {
        // Reads the user again when none was found in init, so a login made since then is picked
        // up.
        if (urUser == null) {
            urUser = LocalDataUtils.getInstance().getUserInfo();
        }
        int i;
        // Logged in or not, the label shows getDisPrice(). A null item leaves the label unchanged.
        if (selItem != null) {
            if (urUser == null) {
                i = selItem.getDisPrice();
            } else {
                double per = selItem.getXkwMoneyPercent();
                double discount = selItem.getDisPrice();
                if (urUser.getXkwMoney() <= (int) (per * discount)) {
                    urUser.getXkwMoney();
                }
                //学币抵扣不计入显示价格
                i = selItem.getDisPrice();
            }
            // The price is an int with ".0" appended, so a getDisPrice() of 199 shows as ¥199.0.
            pay_price.setText("¥" + i + ".0");
        }
    }


    /**
     * 创建悬停的分组头部视图
     */
    public View getPinnedHeader() {
        // The header is inflated without a parent, so its layout params are set by hand to make
        // the floating header full width.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.group, null);
        header.setLayoutParams(new PinnedHeaderExpandableListView.LayoutParams(PinnedHeaderExpandableListView.LayoutParams.FILL_PARENT, PinnedHeaderExpandableListView.LayoutParams.WRAP_CONTENT));
        return header;
    }

    @Override
    public void updatePinnedHeader(View pinnedHeader, int groupPosition) {
        // -1 means no group is under the header, and the header text is left as it was.
        if (groupPosition != -1) {
            BanXing banxing = (BanXing) adapter.getGroup(groupPosition);
            TextView t = (TextView) pinnedHeader.findViewById(R.id.contitle);
            t.setText(banxing.getTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 加载展示课程信息和购买信息
     */
    public void videosList() {
        // Only a positive course id sends a request. A non-positive id or no network shows the
        // error view, whose retry calls this method again.
        int cid = CustomUtils.getCourseIdForApplication();
        if (cid > 0) {
            pMap = new HashMap<>();
            pMap.put("courseId", String.valueOf(CustomUtils.getCourseIdForApplication()));
            pMap.put("dlId", StaticUtils.getDaiLiID());
            if (CustomUtils.isNetWorkConnected(this)) {
                mPresenter.getItemListNoLogin(pMap);
            } else {
                lohelper.showError("");
            }
        } else {
            lohelper.showError("");
        }
    }

    @Override
    public void getItemListNoLoginSuc(List<Item> data) {
        // The item list must be non-empty before the class-type request is made, since the adapter
        // is built from both.
        if (data != null && data.size() > 0) {
            getCourseItem = data;
            if (getCourseItem == null || getCourseItem.size() == 0) {
                lohelper.showError("");
                return;
            }
            loadItemLsit();
        } else {
            lohelper.showError("");
        }
    }

    @Override
    public void getItemListNoLoginFail(String msg, int code) {
        // When the first request fails, the error view shows msg(code) and the second request is
        // never sent.
        lohelper.showError(msg + "(" + code + ")");
    }
}
