/*
 * Plain event, not a BaseEvent, holding an ImageFileBean list fixed at construction and read
 * through getFiles.
 */
package com.evlenor.tsz.module.communal.event;

import com.evlenor.tsz.module.communal.bean.ImageFileBean;

import java.util.List;

public class JsGetImageListEvent {

    List<ImageFileBean> files;

    public JsGetImageListEvent(List<ImageFileBean> files) {
        this.files = files;
    }

    public List<ImageFileBean> getFiles() {
        return files;
    }
}
