package com.mellezo.kdntfwb.bean

/**
 * age is held apart from birthDate, and nothing here keeps the two consistent.
 */
data class Data1(
    var name: String,//姓名
    var sex: String,//性别
    var birthDate: String,//生日
    var address: String,//住址
    var idNumber: String,//身份证号
    var age: Int//年龄
)
