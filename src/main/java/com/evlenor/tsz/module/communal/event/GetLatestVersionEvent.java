/*
 * Event for the latest version query, carrying a VersionBean result.
 */
package com.evlenor.tsz.module.communal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.communal.bean.VersionBean;

public class GetLatestVersionEvent extends BaseEvent<VersionBean,String> {
}
