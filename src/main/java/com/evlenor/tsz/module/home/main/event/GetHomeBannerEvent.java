/*
 * Event for the home banner request, carrying a banner list or a String error.
 */
package com.evlenor.tsz.module.home.main.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.main.bean.BannerBean;

import java.util.List;

public class GetHomeBannerEvent extends BaseEvent<List<BannerBean>, String> {

}
