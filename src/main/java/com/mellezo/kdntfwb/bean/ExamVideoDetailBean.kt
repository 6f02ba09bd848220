/*
 * Holds one current video together with the list of its related videos.
 */
package com.mellezo.kdntfwb.bean

data class ExamVideoDetailBean(var currentVideo: ExamVideoBean,//当前视频
                               var relatedVideos: List<ExamVideoBean>)//关联视频
