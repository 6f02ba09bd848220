/*
 * Groups a face-side bean and a back-side bean; either side may be null.
 */
package com.mellezo.kdntfwb.bean

data class Data3(
    var face: IdcardFaceBean?,
    var back: IdcardBackBean?
)
