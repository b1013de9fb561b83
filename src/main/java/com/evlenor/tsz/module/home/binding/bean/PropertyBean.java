/*
 * Serializable room location record, from community through region and building to room, that the
 * letter side bar can group.
 */
package com.evlenor.tsz.module.home.binding.bean;

import com.evlenor.tsz.common.widget.letterbar.LetterSideBarSupport;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyBean implements Serializable , LetterSideBarSupport.SectionSupport  {

         String CommID;
         String CommName;
         String City;
         String RegionID;
         String RegionSNum;
         String RegionName;
         String BuildID;
         String BuildName;
         String BuildSNum;
         String RoomID;
         String RoomName;
         private String section;
         @Override
         public String getSectionSrc() {
             // Entries are grouped into sections by City, so records with the same City share a
             // section, and a null City gives a null source.
             return getCity();
         }
      }
