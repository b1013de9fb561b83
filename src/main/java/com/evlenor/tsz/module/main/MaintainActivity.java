/*
 * Shows a maintenance notice whose title and text come from an ErpStatusBean passed in the launch
 * intent. The back button returns RESULT_OK to the caller and closes the screen.
 */
package com.evlenor.tsz.module.main;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.databinding.MainMaintainActivityBinding;
import com.evlenor.tsz.module.communal.bean.ErpStatusBean;

@Route(path = "/main/MaintainActivity")
public class MaintainActivity extends BaseActivity {
    public static final String ERP_STATUS = "ERP_STATUS";
    MainMaintainActivityBinding mBind;
    ErpStatusBean erpStatusBean;

    public static Postcard makeRouterBuilder(ErpStatusBean erpStatusBean) {
        return ARouter.getInstance().build("/main/MaintainActivity")
                .withSerializable(ERP_STATUS, erpStatusBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_maintain_activity, null, false);
        setCenterView(mBind.getRoot());

        // The bean is read under the same ERP_STATUS key makeRouterBuilder uses; when it is absent
        // the layout's own texts stay.
        erpStatusBean = (ErpStatusBean) getIntent().getSerializableExtra(ERP_STATUS);

        if (erpStatusBean != null) {
            mBind.tvTitle.setText(erpStatusBean.getTitle());
            mBind.tvContent.setText(erpStatusBean.getContent());
        }

        // RESULT_OK lets a caller that started this screen for a result tell that the user left
        // through this button.
        mBind.tvToBack.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
