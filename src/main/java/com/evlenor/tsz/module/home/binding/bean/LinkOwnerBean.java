/*
 * Serializable pair of an id and an applyRole string.
 */
package com.evlenor.tsz.module.home.binding.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class LinkOwnerBean implements Serializable {

    public String applyRole;
    public int id;
}
