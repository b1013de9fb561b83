/*
 * Shows a list of cars fetched through PersonalModel.getCarList, with a header action to add a car
 * and an edit button on each row. The fetch result does not come back from the call; it arrives
 * later as a GetCarEvent on the main thread, which replaces carBeanList and switches between the
 * list and the empty view. Adding and editing both open MineCarEditActivity with REQUEST_REFRESH,
 * and only a RESULT_OK for that code reloads the list.
 */
package com.evlenor.tsz.module.mine.car.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MineCarActivityBinding;
import com.evlenor.tsz.module.mine.car.view.adapter.CarAdapter;
import com.evlenor.tsz.module.mine.personal.bean.CarBean;
import com.evlenor.tsz.module.mine.personal.event.GetCarEvent;
import com.evlenor.tsz.module.mine.personal.model.PersonalModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/car/MineCarActivity")
public class MineCarActivity extends BaseActivity {
    protected static final String TAG = MineCarActivity.class.getSimpleName();

    /**
     * Request code shared by the add and edit screens; onActivityResult matches it to decide
     * whether to reload.
     */
    public static final int REQUEST_REFRESH = 0x3603;

    public static Postcard makeRouterBuilder() {
        return ARouter.getInstance().build("/mine/car/MineCarActivity");
    }

    /**
     * Row data read by the edit click; the event handler replaces this reference with each fetched
     * list, so positions match the list handed to the adapter in setNewData.
     */
    List<CarBean> carBeanList = new ArrayList<>();
    MineCarActivityBinding mBind;
    CarAdapter adapter;

    PersonalModel personalModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_car_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.mine_car_title_text));
        initUI();
        initData();
    }

    private void initUI() {
        //标题侧边栏,点击添加车辆
        setHeaderRightText(getString(R.string.mine_car_edit_add_title_text), (v) -> {
            jumpActivity(MineCarEditActivity.makeRouterBuilder(), REQUEST_REFRESH);
            return false;
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBind.recyclerView.setLayoutManager(manager);
        adapter = new CarAdapter(mContext, carBeanList);
        mBind.recyclerView.setAdapter(adapter);
        //点击车辆事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object tag = view.getTag();
            if (null != tag && !(tag instanceof CarBean)) {
                return;
            }
        });
        //编辑车辆
        adapter.setOnEditClick((view, position) -> {
            CarBean bean = carBeanList.get(position);
            // The position indexes carBeanList, so a click at position 2 edits the third car; its
            // id, number, brand and model travel in the route.
            jumpActivity(MineCarEditActivity.makeRouterBuilder(bean.getId(), bean.getCarNumber(), bean.getCarBrand(), bean.getCarModel()), REQUEST_REFRESH);
        });
    }

    private void initData() {
        // The loading indicator stays up until a GetCarEvent in case 2 or 3 hides it.
        showLoading();
        // The model is created once and reused when onActivityResult calls initData again.
        if (null == personalModel) {
            personalModel = new PersonalModel(mContext.getApplicationContext());
        }
        personalModel.getCarList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新列表
        if (resultCode == RESULT_OK && requestCode == REQUEST_REFRESH) {
            //更新列表
            initData();
        }
    }

    //关于列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCarEvent(GetCarEvent event) {
        switch (event.getWhat()) {
            case 1:
                break;
            case 2:
                //设置新的数据
                hideLoading();
                // The old list is cleared before the reference is dropped, then the event's data
                // is adopted through an unchecked cast.
                carBeanList.clear();
                carBeanList = (List<CarBean>) event.getData();
                // An empty result hides the list and shows the empty view without calling
                // setNewData.
                if (carBeanList.size() > 0) {
                    adapter.setNewData(carBeanList);
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    mBind.llDataEmpty.setVisibility(View.GONE);
                } else {
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llDataEmpty.setVisibility(View.VISIBLE);
                }
                break;
            // A failed fetch shows the same empty view as an empty result.
            case 3:
                hideLoading();
                mBind.recyclerView.setVisibility(View.GONE);
                mBind.llDataEmpty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
