/*
 * Screen for adding a household member to an owner's house, or editing one. onCreate injects the
 * route arguments, inflates the binding, then wires click listeners and fills the form; memberBean
 * being null or not decides add or edit throughout. Every click goes through onClick, which
 * dispatches by view id to the date pickers, the role, relation and house bottom sheets, or
 * submit. submit validates the form text and builds a MemberDealReq from the current house. In add
 * mode it first asks the view model whether the phone already exists in that room, which may lead
 * to an overwrite dialog before add; in edit mode it calls updateMember directly.
 */
package com.evlenor.tsz.module.resident.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.evlenor.business.base.ViewModelProviders
import com.evlenor.framework.commonutils.TimeUtils
import com.evlenor.tsz.R
import com.evlenor.tsz.common.base.BaseActivity
import com.evlenor.tsz.common.bean.BaseResponseLiveData
import com.evlenor.tsz.common.widget.dialog.TipDialog
import com.evlenor.tsz.databinding.ResidentMemberDealActivityBinding
import com.evlenor.tsz.module.communal.utils.AndroidAdjustResizeBugFix
import com.evlenor.tsz.module.home.binding.bean.HouseBean
import com.evlenor.tsz.module.home.binding.bean.LinkOwnerBean
import com.evlenor.tsz.module.home.binding.utils.HouseMemoryCache
import com.evlenor.tsz.module.home.binding.view.adapter.RelationShipAdapter
import com.evlenor.tsz.module.resident.adapter.ResidentHouseSheetAdapter
import com.evlenor.tsz.module.resident.bean.MemberDealReq
import com.evlenor.tsz.module.resident.bean.ResidentMemberBean
import com.evlenor.tsz.module.resident.vm.ResidentViewModel
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField

/**
 * 居民 - 家庭成员 - 添加/编辑
 */
@Route(path = "/resident/ResidentMemberDealActivity")
class ResidentMembersDealActivity : BaseActivity(), View.OnClickListener {

    /**
     * Keys are the role labels shown in tvRole, and values are the codes sent as memberType.
     * submit also uses the keys as the list of valid roles, so they must equal the role string
     * resources exactly. Filled in initData.
     */
    private val memberTypeMap: MutableMap<String, String> = ArrayMap()

    //家庭关系选择器
    private var relationBottomSheetDialog: BottomSheetDialog? = null
    //角色选择器
    private var roleBottomSheetDialog: BottomSheetDialog? = null
    //当前选中的房屋
    @Autowired(name = "object_house_resident_member_deal")
    @JvmField
    var currentHouseBean: HouseBean? = null

    //进入类型(编辑传入 添加不传)
    @Autowired(name = "object_member_resident_member_deal")
    @JvmField
    var memberBean: ResidentMemberBean? = null

    /**
     * Built by initHouseSheetAdapter during onCreate; onClick shows it without a null check.
     */
    private lateinit var houseBottomSheetDialog: BottomSheetDialog
    //成员关系布局
    private lateinit var relationShipAdapter: RelationShipAdapter
    //房屋信息布局
    private lateinit var houseSheetAdapter: ResidentHouseSheetAdapter

    internal lateinit var mBind: ResidentMemberDealActivityBinding
    private lateinit var viewModel: ResidentViewModel
    /**
     * Start empty. submit resets both before every add-mode check, and only the overwrite dialog
     * sets them to the existing member's values; add then copies them into the request.
     */
    private var custPhone = ""
    private var custID = ""

    /**
     * inject must run before the title is chosen, because memberBean decides between the add and
     * edit title. The binding must exist before initView and initData touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注入参数
        ARouter.getInstance().inject(this)
        viewModel = ViewModelProviders.of(this).get(ResidentViewModel::class.java)
        mBind =
            DataBindingUtil.inflate(layoutInflater, R.layout.resident_member_deal_activity, null, false)

        setCenterView(mBind.root, getString(if (memberBean == null) R.string.resident_members_add_text else R.string.resident_members_edit_text))

        // 键盘弹出时平移布局, 进入时隐藏键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        AndroidAdjustResizeBugFix.assistActivity(this)
        
        initView()
        initData()

    }

    /**
     * Each listener is this activity, so all these views are handled by id in onClick.
     */
    private fun initView() {
        mBind.rclSubmit.setOnClickListener(this)
        //租约时间
        mBind.tvStart.setOnClickListener(this)
        mBind.tvEnd.setOnClickListener(this)

        mBind.llRole.setOnClickListener(this)
        mBind.llRelation.setOnClickListener(this)
        mBind.llHouseInfo.setOnClickListener(this)

    }

    /**
     * Builds the three sheets, registers the role codes, then fills the form. Dates default to
     * today; in edit mode the fields are prefilled from memberBean. The house is resolved last.
     */
    private fun initData() {
        //家属关系
        initRelationshipSheet(HouseMemoryCache.getOwnerRelationship())
        //初始化角色
        initRoleBottomSheet()
        //房屋信息布局
        initHouseSheetAdapter()
        memberTypeMap["家庭成员"] = "1"
        memberTypeMap["租户"] = "2"
        //初始化租约日期
        var startTime = TimeUtils.getDefaultFormatNoTime2().format(Date())
        var endTime = TimeUtils.getDefaultFormatNoTime2().format(Date())
        // Edit mode only: phone and house are locked, since the request reuses the member's phone
        // and the house passed in.
        memberBean?.let {
            mBind.editPhone.isEnabled = false

            //房屋信息 不可编辑
            mBind.llHouseInfo.isEnabled = false
            mBind.tvRole.text = it.liveType
            mBind.editName.setText(it.custName)
            mBind.editPhone.setText(it.phone)
            mBind.editIdCard.setText(it.paperCode)

            // The role decides which section shows: family shows the relation row and hides the
            // lease dates, tenant does the opposite. Any other value leaves both rows as the
            // layout defines them.
            if(TextUtils.equals(it.liveType,getString(R.string.resident_members_family_text))){
                // The relation label is looked up by id in the cache; if nothing is found, the
                // text is set to null and shows empty.
                val ownerRelationship = HouseMemoryCache.getOwnerRelationshipById(it.auditLinkOwnerId)
                mBind.tvRelation.text = ownerRelationship?.applyRole
                mBind.tvRelation.setTextColor(resources.getColor(R.color.common_text_gray_color))
                mBind.llRelation.visibility = View.VISIBLE
                mBind.llMemberTime.visibility = View.GONE
            }else if(TextUtils.equals(it.liveType,getString(R.string.resident_members_tenement_text))){
                mBind.llRelation.visibility = View.GONE
                mBind.llMemberTime.visibility = View.VISIBLE

                // The stored rent period is parsed to millis and reformatted with the same date
                // format as the defaults, so submit can parse it back with stringDay2Date.
                startTime =
                        TimeUtils.getDefaultFormatNoTime2().format(Date(TimeUtils.string2Millis(it.rentStartTime)))
                endTime =
                        TimeUtils.getDefaultFormatNoTime2().format(Date(TimeUtils.string2Millis(it.rentEndTime)))
            }

            // tvRole was already set above; this repeat only recolors it, and only when a role
            // exists. An empty liveType keeps the layout's own color.
            if(!TextUtils.isEmpty(it.liveType)){
                mBind.tvRole.text = it.liveType
                mBind.tvRole.setTextColor(resources.getColor(R.color.common_text_gray_color))
            }

        }

        //租约时间显示
        mBind.tvStart.text = startTime
        mBind.tvEnd.text = endTime

        updateHouseInfo(currentHouseBean)
    }

    //房屋信息显示
    private fun updateHouseInfo(houseBean: HouseBean?) {
        // With no house passed in, falls back to the first cached owner house, so that list must
        // not be empty here.
        currentHouseBean = houseBean ?: HouseMemoryCache.getOwnerHouseList()[0]
        mBind.tvHouseAddress.text = currentHouseBean?.roomName
    }

    //房屋信息列表
    private fun initHouseSheetAdapter() {
        // The adapter starts empty and gets the cached house list below, so click positions line
        // up with getOwnerHouseList indices used by switchHouse.
        houseSheetAdapter = ResidentHouseSheetAdapter(ArrayList())

        val view = View.inflate(mContext, R.layout.resident_member_house_bottom_sheet_layout, null)
        houseBottomSheetDialog = BottomSheetDialog(mContext)
        houseBottomSheetDialog.setContentView(view)

        val recyclerView = houseBottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is only wired up if the inflated sheet contains a recyclerView.
        recyclerView?.let {
            val layoutManager = LinearLayoutManager(mContext)
            it.setLayoutManager(layoutManager)
            it.setHasFixedSize(true)
            it.adapter = houseSheetAdapter
            // The sheet is dismissed before switching, so the new address shows on the form.
            houseSheetAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    houseBottomSheetDialog.dismiss()
                    //切换到指定房屋
                    switchHouse(i)
                }

            })
            houseSheetAdapter.addData(HouseMemoryCache.getOwnerHouseList())
        }
    }

    //切换房屋信息
    private fun switchHouse(position: Int) {
        val houseBean = HouseMemoryCache.getOwnerHouseList()[position]
        // Compares with equals; picking the house already shown does nothing.
        if(houseBean == currentHouseBean){
            return
        }
        updateHouseInfo(houseBean)
    }

    //成员关系表单
    private fun initRelationshipSheet(mList: List<LinkOwnerBean>) {
        relationShipAdapter = RelationShipAdapter(mContext, mList)
        relationShipAdapter.setListCount(mList.size)

        relationBottomSheetDialog = BottomSheetDialog(mContext)
        // Reuses the house sheet layout and relies on its recyclerView id; the !! below throws if
        // it is missing.
        val view = View.inflate(mContext, R.layout.resident_member_house_bottom_sheet_layout, null)
        relationBottomSheetDialog?.let {
            it.setContentView(view)
            val recyclerView = it.findViewById<RecyclerView>(R.id.recyclerView)!!
            val layoutManager = LinearLayoutManager(mContext)
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = relationShipAdapter

            relationShipAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Only the label is kept. submit maps it back to an id with
                    // getOwnerRelationshipByName.
                    mBind.tvRelation.text = mList[i].applyRole
                    mBind.tvRelation.setTextColor(resources.getColor(R.color.common_text_gray_color))
                    it.cancel()
                }
            })
        }
    }

    //初始化成员角色
    private fun initRoleBottomSheet() {

        // Built once. Its tvFamily and tvTenement items send clicks to onClick, which turns them
        // into role labels for updateRole.
        if (roleBottomSheetDialog == null) {
            roleBottomSheetDialog = BottomSheetDialog(mContext)

            val view = View.inflate(mContext, R.layout.resident_member_role_select_bottom_sheet_dialog, null)
            roleBottomSheetDialog?.let {
                it.setContentView(view)
                view.findViewById<View>(R.id.tvFamily).setOnClickListener(this)
                view.findViewById<View>(R.id.tvTenement).setOnClickListener(this)

            }
        }
    }

    /**
     * Same visibility rule as in initData, applied when the user picks a role.
     */
    private fun updateRole(role:String) {
        roleBottomSheetDialog?.cancel()
        mBind.tvRole.text = role
        mBind.tvRole.setTextColor(resources.getColor(R.color.common_text_gray_color))
        if(TextUtils.equals(role,getString(R.string.resident_members_family_text))){
            mBind.llRelation.visibility = View.VISIBLE
            mBind.llMemberTime.visibility = View.GONE
        }else if(TextUtils.equals(role,getString(R.string.resident_members_tenement_text))){
            mBind.llRelation.visibility = View.GONE
            mBind.llMemberTime.visibility = View.VISIBLE
        }
    }

    //时间选择器
    private fun showDatePick(isStartTime:Boolean, view:View) {
        // Only YEAR is changed on fresh Calendar instances, so both ends keep today's month, day
        // and time. The start picker spans year Y-1 to Y, and the end picker spans Y to Y+1.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        var startYearOfPicker = currentYear
        if(isStartTime){
            //若是开始时间-可选范围从去年开始
            startYearOfPicker = currentYear -1
        }
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.YEAR, startYearOfPicker)

        var endYearOfPicker = currentYear
        if(!isStartTime){
            //若是结束时间-可选范围到明年
            endYearOfPicker = currentYear +1
        }
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.YEAR, endYearOfPicker)
        val dataPick = TimePickerBuilder(
            mContext,
            OnTimeSelectListener { date, v ->
                val format = TimeUtils.getDefaultFormatNoTime2().format(date)
                // The chosen date is written into the clicked view, tvStart or tvEnd, in the same
                // format submit parses.
                if (view is TextView) {
                    view.text = format
                }
            }).setRangDate(startDate, endDate).build()
        dataPick.show()
    }

    // 成员存在时 弹窗提示覆盖旧数据
    private fun showCoverDialog(req: MemberDealReq, custPhone:String, custID:String) {
        // Ensure stores the existing member's phone and ID, then adds. Cancel only closes the
        // dialog; the submit button was already re-enabled, so the user can try again.
        TipDialog.Builder(mContext)
            .setEnsureText(getString(R.string.resident_members_cover_text))
            .setMessage(getString(R.string.resident_members_cover_tip_text))
            .setCanCancelOutside(true)
            .setCancelCickListener{ dialog ->
                dialog.dismiss()
            }
            .setEnsureClickListener (object : TipDialog.EnsureClickListener{
                override fun onEnsureClick(dialog: TipDialog) {
                    this@ResidentMembersDealActivity.custPhone = custPhone
                    this@ResidentMembersDealActivity.custID = custID
                    add(req)
                    dialog.dismiss()
                }
            })
            .build()
            .show()
    }

    // 提交成员信息
    private fun submit() {
        // Unpicked role and relation views still hold their hint text, which the checks below rely
        // on.
        val role = mBind.tvRole.text.toString()
        val name = mBind.editName.text.toString()
        val phone = mBind.editPhone.text.toString()
        val paperCode = mBind.editIdCard.text.toString()
        val relation = mBind.tvRelation.text.toString()
        val start = mBind.tvStart.text.toString()
        val end = mBind.tvEnd.text.toString()

        //验证参数
        val mListNames = memberTypeMap.keys
        // An untouched role view holds hint text, which is not a map key, so it fails here.
        if(!mListNames.contains(role)){
            showToastyWarning(getString(R.string.resident_members_member_role_hint_text))
            return
        }

        // A family member needs a relation. An unpicked relation is detected by its text still
        // equaling the hint string.
        if(TextUtils.equals(role,getString(R.string.resident_members_family_text)) &&
                TextUtils.equals(relation,getString(R.string.resident_members_member_relation_hint_text))){
            showToastyWarning(getString(R.string.resident_members_member_relation_hint_text))
            return
        }

        if(TextUtils.isEmpty(name)){
            showToastyWarning(getString(R.string.resident_members_member_name_hint_text))
            return
        }

        if(TextUtils.isEmpty(phone)){
            showToastyWarning(getString(R.string.resident_members_member_phone_hint_text))
            return
        }

        // Only the length is checked: exactly 11 characters.
        if(phone.length != 11){
            showToastyWarning(getString(R.string.resident_members_member_phone_legal_hint_text))
            return
        }

        if(TextUtils.isEmpty(paperCode)){
            showToastyWarning(getString(R.string.resident_members_member_id_card_hint_text))
            return
        }

        // The ID must have at least 15 characters; the content is not checked.
        if(paperCode.length < 15){
            showToastyWarning(getString(R.string.resident_members_member_legal_id_card_hint_text))
            return
        }

        // A lease may last at most one year. Example: a start on day D of year Y rejects any end
        // after day D of year Y+1; an end exactly one year later passes, because the test is
        // strictly less-than.
        if(TextUtils.equals(role,getString(R.string.resident_members_tenement_text))){
            val startDate = TimeUtils.stringDay2Date(start)
            val endDate = TimeUtils.stringDay2Date(end)
            val startOne = Calendar.getInstance()
            startOne.time = startDate
            startOne.set(Calendar.YEAR,startOne.get(Calendar.YEAR)+1)
            if(startOne.time < endDate){
                showToastyWarning(getString(R.string.resident_members_member_term_of_lease_hint_text))
                return
            }
        }

        //参数准备
        val req = MemberDealReq()
        // Without a current house, the request keeps its defaults; updateHouseInfo normally makes
        // sure one is set.
        currentHouseBean?.let {
            req.memberType = memberTypeMap[role]
            req.memberName = name
            req.phone = phone
            req.IDCard = paperCode
            if(TextUtils.equals(role,getString(R.string.resident_members_family_text))){
                val ownerRelationship = HouseMemoryCache.getOwnerRelationshipByName(relation)
                req.linkOwner = ownerRelationship?.id.toString()
            }
            if(TextUtils.equals(role,getString(R.string.resident_members_tenement_text))){
                req.rentStartTime = start
                req.rentEndTime = end
            }

            req.custID = ""
            req.custPhone = ""
            // 添加/编辑成员 房屋信息为当前房屋信息
            req.roomID = it.roomId
            req.roomName = it.roomName
            req.roomSign = it.roomSign
            req.commId = it.commId
            req.commName = it.commName
            req.buildID = it.buildId
            req.buildName = it.buildName
            req.buildNum = it.BuildSNum
            req.city = it.city
            req.custID = it.custId
            req.regionID = it.regionId
            req.regionName = it.regionName
            req.regionSNum = it.regionNum

        }



        //添加或编辑成员
        val member = this.memberBean
        // Add mode: clears the IDs carried over from an earlier overwrite dialog. The button is
        // disabled while the existence check runs, so repeated taps don't start parallel checks.
        if(member == null){
            custPhone = ""
            custID = ""
            mBind.rclSubmit.isEnabled = false

            //添加时需要判断 成员是否存在
            viewModel.memberExist(req.roomID,req.phone).observe(this, object :Observer<JSONObject?>{
                override fun onChanged(obj: JSONObject?) {
                    // A failed check posts null.
                    if (obj == null) {
                        mBind.rclSubmit.isEnabled = true
                        showToastyFail(getString(R.string.resident_members_request_fail_text))
                        return
                    }
                    val isExist = obj.getBoolean("isExist")
                    // If the member exists, the button is re-enabled and the user is asked to
                    // overwrite; if not, the member is added with empty custPhone and custID.
                    if(isExist){
                        //若存在 - 弹窗提示
                        val custID = obj.getString("custID")
                        val custPhone = obj.getString("custPhone")

                        mBind.rclSubmit.isEnabled = true
                        showCoverDialog(req,custPhone,custID)

                    }else{
                        //若不存在
                        add(req)
                    }
                }

            })
        }else{
            // Edit mode identifies the record by the bean's id and keeps its original phone and
            // customer ID. The loading indicator stands in for disabling the button.
            req.id = member.id.toString()
            req.custPhone = member.phone
            req.custID = member.custId
            showLoading()
            viewModel.updateMember(req).observe(this, object :Observer<BaseResponseLiveData<JSONObject>>{
                override fun onChanged( data: BaseResponseLiveData<JSONObject>) {
                    hideLoading()
                    // A null payload counts as failure and shows the server error. On success,
                    // RESULT_OK tells the caller to refresh, and the screen finishes.
                    if(data.data == null){
                        showToastyFail(data.error)
                    }else{
                        showToastySuccess(getString(R.string.resident_members_submit_success_text))
                        setResult(Activity.RESULT_OK)
                        finish()
                    }


                }

            })

        }

    }

    /**
     * Copies the carried IDs, which are empty unless the overwrite dialog set them, then runs
     * addMember. The button is re-enabled on any outcome; on success the result is set and the
     * screen finishes.
     */
    private fun add(req:MemberDealReq){
        req.custPhone = custPhone
        req.custID = custID
        mBind.rclSubmit.isEnabled = false
        showLoading()
        viewModel.addMember(req).observe(this, object :Observer<BaseResponseLiveData<Boolean>>{
            override fun onChanged(data: BaseResponseLiveData<Boolean>) {
                hideLoading()
                mBind.rclSubmit.isEnabled = true
                if(data.data == null){
                    showToastyFail(data.error)
                }else{
                    showToastySuccess(getString(R.string.resident_members_submit_success_text))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    /**
     * The keyboard is hidden before every action, so pickers and sheets aren't covered. The ids
     * include views inside the role sheet.
     */
    override fun onClick(v: View?) {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(this)
        v?.apply {
            when (id) {

                R.id.rclSubmit -> submit()

                R.id.tvStart -> showDatePick(true, v)
                R.id.tvEnd -> showDatePick(false, v)

                // In edit mode llHouseInfo is disabled, so the house sheet only opens when adding.
                R.id.llHouseInfo -> houseBottomSheetDialog.show()


                R.id.llRole -> roleBottomSheetDialog?.show()

                R.id.tvFamily -> {
                    val name = getString(R.string.resident_members_family_text)
                    updateRole(name)

                }

                R.id.tvTenement -> {
                    val name = getString(R.string.resident_members_tenement_text)
                    updateRole(name)

                }

                R.id.llRelation -> relationBottomSheetDialog?.show()

                else -> {
                }
            }
        }
    }
}
