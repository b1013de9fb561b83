package com.evlenor.tsz.module.category.main.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 应用菜单：首页、分类页和搜索页的一个入口
 */
@Data
public class MenuBean implements Serializable {
    int id; //菜单id，大于0才跳转
    String menuName; //菜单名称
    String iconUrl; //图标地址
    String androidActivity; //原生页面名，见RouterActionJump
    int authorityType; //0 不限，1 需登录，2 需登录并绑定房屋
    String clientType; //h5 网页，mall 商城，其他为原生页面
    String h5Url; //网页地址
    String extraParameter; //跳转附加参数，JSON对象字符串
    String clickKey; //友盟点击事件
    String durationKey; //友盟时长事件
    boolean refreshH5Url; //点击时重新获取菜单（网页地址会变）
}
