/*
 * Holds an optional list of markets, each an id and name pair.
 */
package com.pelvivik.wwparkingmanage.bean

import java.util.ArrayList

class MarksBean {

    var markets: ArrayList<Data>? = null

    class Data{
        var id:Int?=null
        var name: String? = ""
    }

}
