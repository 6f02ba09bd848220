/*
 * Bundles a nullable message, a numeric code, a URL and three file-name strings.
 */
package com.mellezo.kdntfwb.bean

data class FileUploadBean(var msg: String?, var code: Int, var newFileNames: String, var url: String, var fileNames: String,var originalFilenames: String)
