/*
 * Serializable holder of a file name, saved file name and URL, with Lombok-generated accessors.
 */
package com.evlenor.tsz.module.communal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ImageFileBean implements Serializable{
    String fileName;
    String saveFileName;
    String fileUrl;
}
