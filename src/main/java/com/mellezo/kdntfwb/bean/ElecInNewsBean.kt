/*
 * Holds four required strings: company name, number, brand and name.
 */
package com.mellezo.kdntfwb.bean

data class ElecInNewsBean(
    var companyName: String,
    var elecInNewNo: String,
    var elecBrand: String,
    var elecName: String,
)
