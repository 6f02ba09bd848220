/*
 * Bundles an image string, an integer code, a captcha flag, a message and a uuid; only msg and
 * uuid accept null.
 */
package com.mellezo.kdntfwb.bean

data class CodeImgBean(
    /**
     * 提示消息
     */
    var msg: String?,
    /**
     * 图片
     */
    var img: String,
    var code: Int,
    var captchaEnabled: Boolean, //是否启用验证码
    var uuid: String?, //唯一标识

    )
