// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): a county / district.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
