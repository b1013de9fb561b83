/*
 * Shows one member application for review and lets the user approve or reject it. onCreate injects
 * the routed id, then creates the view model and binding, and then loads the audit detail for that
 * id into the text fields. Both buttons open a confirmation dialog. Confirming sends status 1
 * (approve) or 2 (reject) along with the loaded record's id. A non-null reply sets RESULT_OK and
 * closes the screen. memberBean links the detail load to submit, so confirming before the detail
 * arrives only hides the loading indicator.
 */
package com.evlenor.tsz.module.resident.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evlenor.business.base.ViewModelProviders
import com.evlenor.framework.commonutils.TimeUtils
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.common.widget.dialog.TipDialog
import com.evlenor.tsz.databinding.ResidentMemberAuditActivityBinding
import com.evlenor.tsz.module.resident.bean.MembersAuditBean
import com.evlenor.tsz.module.resident.vm.ResidentViewModel
import java.util.Date
import kotlin.jvm.JvmField

/**
 * 成员申请审核
 *
 */
@Route(path = "/resident/ResidentMembersAuditActivity")
class ResidentMembersAuditActivity : BaseActivity(), View.OnClickListener {


    private lateinit var mBind: ResidentMemberAuditActivityBinding
    private lateinit var viewModel: ResidentViewModel
    private lateinit var memberBean: MembersAuditBean


    /**
     * Stays -1 when the caller passed no id, and that -1 is then sent to auditDetail.
     */
    @Autowired(name = "key_id_resident_member_audit")
    @JvmField
    var id: Int = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData, or auditDetail would receive the default id.
        ARouter.getInstance().inject(this)
        viewModel = ViewModelProviders.of(this).get(ResidentViewModel::class.java)
        mBind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.resident_member_audit_activity,
            null,
            false
        )
        setCenterView(mBind.root, getString(R.string.resident_members_member_audit_text))
        initView()
        initData()
    }

    private fun initView() {
        with(mBind) {
            rclSubmit.setOnClickListener(this@ResidentMembersAuditActivity)
            rclRefuse.setOnClickListener(this@ResidentMembersAuditActivity)
        }
    }

    private fun initData() {
        viewModel.auditDetail(id).observe(this, Observer { bean ->
            bean?.let {
                // Kept for submit, which uses this record's own id rather than the routed id.
                memberBean = bean
                // Mask the middle of the ID card number, keeping the first 6 and last 4 characters
                val telNumber =
                    if (it.applyIdcard.length > 10) StringBuilder().append(it.applyIdcard.substring(0, 6))
                        .append("********").append(it.applyIdcard.substring((it.applyIdcard.length - 4), it.applyIdcard.length)).toString() else it.applyIdcard
                // For an 18-character ID card, characters 0–5 and 14–17 are kept, with eight
                // asterisks between them; a value of 10 characters or fewer is shown unmasked.
                with(mBind) {
                    tvRelation.text = bean.auditLinkOwnerName
                    tvName.text = bean.applyName
                    tvPhone.text = bean.applyPhone
                   tvIdCard.text = telNumber
                    // applyTime is parsed to milliseconds and then reformatted with a date-only
                    // pattern.
                    tvTime.text = (TimeUtils.getDefaultFormatNoTime2().format(Date(TimeUtils.string2Millis(bean.applyTime))))
                    tvHouseAddress.text = bean.roomName
                }

            }
        })
    }

    override fun onClick(view: View?) {
        view?.run {
            // Inside run, id is the clicked view's id, not the activity's id field.
            when (id) {
                R.id.rclSubmit -> {
                    showTipDialog(1)
                }
                R.id.rclRefuse -> {
                    showTipDialog(2)
                }
            }
        }
    }


    private fun submit(status: Int) {
        // The detail has not loaded yet, so the loading indicator shown by the dialog is cleared.
        if (!::memberBean.isInitialized) {
            hideLoading()
            return
        }
        showLoading()
        // Loading is hidden on every emission, but only a non-null result counts as success.
        viewModel.commitAudit(memberBean.id,status).observe(this,Observer{obj->
            hideLoading()
            obj?.let {
                showToastySuccess(getString(R.string.resident_members_request_success_text))
                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    private fun showTipDialog(status: Int) {
        // Defaults to the approval text, so any status other than 1 or 2 still shows it.
        var title = getString(R.string.resident_members_member_pass_text)
        when (status) {
            1 -> title = getString(R.string.resident_members_member_pass_text)
            2 -> title = getString(R.string.resident_members_member_no_pass_text)
        }
        TipDialog.Builder(mContext)
            .setEnsureText(getString(R.string.resident_members_sure_text))
            .setMessage(title)
            .setCanCancelOutside(true)
            .setCancelCickListener { dialog -> dialog.dismiss() }
            .setEnsureClickListener { dialog ->
                showLoading()
                submit(status)
                dialog.dismiss()
            }.build().show()
    }


}
