/*
 * Serializable share payload of title, image URL, path and description, with Lombok-generated
 * accessors.
 */
package com.evlenor.tsz.module.communal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShareWXBean implements Serializable {

    String title;
    String imageUrl;
    String path;
    String desc;
}
