/*
 * Turns a menu entry's settings into an ARouter navigation, gated on login and house binding.
 * actionJump chooses by limit: 1 needs login, 2 needs login and a bound house, and anything else
 * goes straight through. When a gate stops the user, the route arguments are saved through
 * AccountJumpMMKV before the account screen or binding dialog is shown. Otherwise getArouter
 * builds the Postcard, either a web page for clientType h5 or a native page looked up by target
 * name, and adds any extra JSON parameters.
 */
package com.evlenor.tsz.common.router;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlenor.router.GsonTypeAdapter;
import com.evlenor.tsz.common.base.BaseActivity;
import com.evlenor.tsz.module.main.MainActivity;
import com.evlenor.tsz.module.mine.account.bean.AccountJumpBean;
import com.evlenor.tsz.module.mine.account.utils.AccountJumpMMKV;
import com.evlenor.tsz.module.mine.account.view.activity.AccountStartActivity;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class RouterActionJump {
    /**
     * Target names matched by the switch in getArouter; the values are activity simple names, not
     * route paths.
     */
    public static final String ACTION_COMMUNITY = "CommunityActivity";
    public static final String ACTION_INVESTIGATION = "InvestigationActivity";
    public static final String ACTION_SMART_TRAFFIC = "SmartTrafficActivity";
    public static final String ACTION_MINE_HOUSE = "MineHouseActivity";
    public static final String ACTION_MINE_CAR = "MineCarActivity";
    public static final String ACTION_FEEDBACK = "FeedbackActivity";
    public static final String ACTION_SERVER_RECORD = "ServerRecordActivity";
    public static final String ACTION_NEWS = "NewsActivity";
    public static final String ACTION_NOTICE = "NoticeActivity";
    public static final String ACTION_VISITOR = "VisitorEditActivity";
    public static final String ACTION_GUIDE = "GuideActivity";
    public static final String ACTION_TRAFFIC_CODE = "TrafficCodeActivity";

    /**
     * 跳转页面
     */
    public static void actionJump(Activity activity, String menuId, String targetActivity, int limit,
                                  String clientType, String title, String h5Url,
                                  boolean share, String extraParameter) {
        // limit 1 requires login only, and the bound-house state is not checked. activity must be
        // a BaseActivity in every branch, or the cast throws ClassCastException.
        if (limit == 1) {
            if (!MainActivity.isLogin) {
                //实体类保存路由参数
                AccountJumpBean accountJumpBean = new AccountJumpBean();
                accountJumpBean.setMenuId(menuId);
                accountJumpBean.setTargetActivity(targetActivity);
                accountJumpBean.setClientType(clientType);
                accountJumpBean.setTitle(title);
                accountJumpBean.setH5Url(h5Url);
                // The saved bean differs from the limit 2 case only in needBindHouse being false.
                accountJumpBean.setNeedBindHouse(false);
                accountJumpBean.setExtraParameter(extraParameter);
                AccountJumpMMKV.saveAccountJump(accountJumpBean);
                ((BaseActivity) activity).jumpActivity(AccountStartActivity.makeRouterBuilder());
            } else {
                ((BaseActivity) activity).jumpActivity(getArouter(targetActivity, clientType, title, h5Url, share, extraParameter));
            }
        } else if (limit == 2) {
            //实体类保存路由参数
            AccountJumpBean accountJumpBean = new AccountJumpBean();
            accountJumpBean.setMenuId(menuId);
            accountJumpBean.setTargetActivity(targetActivity);
            accountJumpBean.setClientType(clientType);
            accountJumpBean.setTitle(title);
            accountJumpBean.setH5Url(h5Url);
            accountJumpBean.setNeedBindHouse(true);
            accountJumpBean.setExtraParameter(extraParameter);
            // Unlike limit 1, the bean is saved before the login check, so it is written even when
            // the jump goes ahead at once.
            AccountJumpMMKV.saveAccountJump(accountJumpBean);

            if (!MainActivity.isLogin) {
                ((BaseActivity) activity).jumpActivity(AccountStartActivity.makeRouterBuilder());
            } else {
                // Logged in but without a bound house: a dialog is shown instead of navigating,
                // and the saved bean is left in place.
                if (!MainActivity.isBindingHouse) {
                    //未绑定房屋
                    ((BaseActivity) activity).showBindingDialog();
                } else {
                    ((BaseActivity) activity).jumpActivity(getArouter(targetActivity, clientType, title, h5Url, share, extraParameter));
                }
            }
        } else {
            ((BaseActivity) activity).jumpActivity(getArouter(targetActivity, clientType, title, h5Url, share, extraParameter));
        }
    }

    /**
     * 根据目标页面生成路由
     */
    public static Postcard getArouter(String targetActivity, String clientType, String title, String h5Url, boolean share, String extraParameter) {
        //自定义参数
        Map<String, Object> parameterMap = null;
        // Only a non-empty extraParameter is parsed. It must be a JSON object, with
        // GsonTypeAdapter registered for the Map<String, Object> target type. Malformed JSON
        // throws from fromJson, and no route is built.
        if (!TextUtils.isEmpty(extraParameter)) {
            parameterMap =
                    new GsonBuilder()
                            .registerTypeAdapter(
                                    new TypeToken<Map<String, Object>>() {
                                    }.getType(), new GsonTypeAdapter())
                            .create()
                            .fromJson(
                                    extraParameter,
                                    new TypeToken<Map<String, Object>>() {
                                    }.getType());
        }

        Postcard postcard;
        // clientType must be non-null, since equals is called on it. Any value other than h5 means
        // a native page.
        if (clientType.equals("h5")) {
            postcard = ARouter.getInstance()
                    .build("/main/WebviewActivity")
                    .withString("title", title)
                    .withString("url", h5Url)
                    .withBoolean("share", share);
        } else {
            // Fallback route: a target name that matches no case keeps SmartTrafficActivity. A
            // null targetActivity throws NullPointerException in the switch.
            postcard = ARouter.getInstance().build("/category/SmartTrafficActivity");
            switch (targetActivity) {
                //小区动态
                case ACTION_COMMUNITY:
                    // The community and investigation pages receive title under the key city.
                    postcard = ARouter.getInstance()
                            .build("/home/news/CommunityActivity")
                            .withString("city", title);
                    break;
                case ACTION_INVESTIGATION:
                    postcard = ARouter.getInstance()
                            .build("/home/news/InvestigationActivity")
                            .withString("city", title);
                    break;
                //智能停车
                case ACTION_SMART_TRAFFIC:
                    postcard = ARouter.getInstance()
                            .build("/category/SmartTrafficActivity");
                    break;

                case ACTION_MINE_HOUSE:
                    postcard = ARouter.getInstance()
                            .build("/mine/house/MineHouseActivity");
                    break;
                case ACTION_MINE_CAR:
                    postcard = ARouter.getInstance().build("/mine/car/MineCarActivity");
                    break;
                case ACTION_FEEDBACK:
                    postcard = ARouter.getInstance().build("/mine/feedback/FeedbackActivity");
                    break;
                case ACTION_SERVER_RECORD:
                    postcard = ARouter.getInstance().build("/mine/record/ServerRecordActivity");
                    break;
                case ACTION_NEWS:
                    // The news page receives title under the key newsTitle.
                    postcard = ARouter.getInstance()
                            .build("/home/news/NewsActivity")
                            .withString("newsTitle", title);
                    break;
                case ACTION_NOTICE:
                    postcard = ARouter.getInstance().build("/home/news/NoticeActivity");
                    break;
                case ACTION_VISITOR:
                    postcard = ARouter.getInstance().build("/category/VisitorEditActivity");
                    break;
                case ACTION_GUIDE:
                    postcard = ARouter.getInstance().build("/home/news/GuideActivity");
                    break;
                case ACTION_TRAFFIC_CODE:
                    postcard = ARouter.getInstance().build("/traffic/TrafficCodeActivity");
                    break;
                // the target MineFragment's resident members entry saves for after login
                case "ResidentMembersActivity":
                    postcard = ARouter.getInstance().build("/resident/ResidentMembersActivity");
                    break;
                // the target HomeFragment's message icon saves for after login
                case "MessageActivity":
                    postcard = ARouter.getInstance().build("/home/message/MessageActivity");
                    break;
                default:
                    break;
            }
        }

        // Extra parameters are added after the route is chosen, for both h5 and native pages. A
        // key already set above, such as title, is replaced by the extra value.
        if (parameterMap != null) {
            for (Map.Entry<String, Object> s : parameterMap.entrySet()) {
                // Entries with a null value are skipped.
                if (s.getKey() != null && s.getValue() != null) {
                    // Integer and Long values become int extras by parsing their text: a Long 42
                    // becomes withInt 42, but a Long of 3000000000 throws NumberFormatException.
                    // Every other type, such as a Double or Boolean, is added as its toString
                    // text.
                    if (s.getValue() instanceof Integer || s.getValue() instanceof Long) {
                        int value = Integer.valueOf(s.getValue().toString());
                        postcard.withInt(s.getKey().toString(), value);
                    } else {
                        postcard.withString(s.getKey().toString(), s.getValue().toString());
                    }
                }
            }
        }
        // For an unknown target name this is the fallback route, with only the extra parameters
        // applied.
        return postcard;
    }
}
