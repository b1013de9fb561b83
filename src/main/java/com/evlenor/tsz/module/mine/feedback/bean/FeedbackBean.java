package com.evlenor.tsz.module.mine.feedback.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @function 用户反馈
 */
@Data
public class FeedbackBean  implements Serializable {
//    "data":{
//              "id":"编号",
//              "userId":"用户id",
//              "content":"反馈内容",
//              "imagesString":"多张图片逗号分隔",
//              "images":["图片url1","图片url2"]
//     }
    //    反馈编号
    int id;
//    反馈用户Id
    int userId;
//    反馈内容
    String content;
//    图片拼接
    String  imagesString;
//    图片地址
    List<String> images;



}
