/*
 * Holds an optional list of parking records. Every record field is text defaulting to empty,
 * including money, weight and times, so numeric use needs parsing.
 */
package com.pelvivik.wwparkingmanage.bean

import java.util.ArrayList

class ParkingRecordBean {

    //data
    var data: ArrayList<Data>? = null

    class Data {
        var good: String? = ""
        var card: String? = ""
        var type: String? = ""
        var money: String? = ""
        var creatTime: String? = ""
        var address: String? = ""
        var place: String? = ""
        var billCode: String? = ""
        var weight: String? = ""
        var inTime: String? = ""
    }

}
