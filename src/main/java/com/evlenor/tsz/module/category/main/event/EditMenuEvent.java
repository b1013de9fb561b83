/*
 * Event that CategoryModel.editMenu posts to report each stage of the menu edit request.
 */
package com.evlenor.tsz.module.category.main.event;

import androidx.annotation.Nullable;

import com.evlenor.framework.event.BaseEvent;

public class EditMenuEvent extends BaseEvent<Nullable, String> {
}
