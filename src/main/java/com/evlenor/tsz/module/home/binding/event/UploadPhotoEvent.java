/*
 * Event BindingModel.uploadPhoto posts, holding the response's string list or an error message.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;

import java.util.List;

public class UploadPhotoEvent extends BaseEvent <List<String>,String>{
}
