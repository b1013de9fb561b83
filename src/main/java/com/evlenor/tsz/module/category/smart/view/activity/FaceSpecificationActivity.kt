/*
 * Shows the face photo specification screen: onCreate inflates the data-binding layout and hands
 * its root, with a localized title, to setCenterView from BaseActivity.
 */
package com.evlenor.tsz.module.category.smart.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.databinding.CategorySmartFaceSpecificationActivityBinding

/**
 * @description 人脸照片规范说明界面
 *
 */
@Route(path = "/category/FaceSpecificationActivity")
class FaceSpecificationActivity : BaseActivity() {
    private lateinit var mBind: CategorySmartFaceSpecificationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent is null and attachToRoot is false, so the view is not attached here and is
        // placed only through setCenterView on the next line.
        mBind = DataBindingUtil.inflate(layoutInflater, R.layout.category_smart_face_specification_activity, null, false)
        setCenterView(mBind.root, getString(R.string.category_smart_face_photo_specification_title_text))
    }
}
