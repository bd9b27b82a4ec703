/*
 * Plain mutable holder of an id and name, defaulting to 0 and empty text.
 */
package com.pelvivik.wwparkingmanage.bean

/**
 * 区分信息
 */
class DistrictsBean {

    var id = 0
    var name = ""

}
