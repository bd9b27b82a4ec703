/*
 * Holds an optional list of transport types, each with an id, name and Double price.
 */
package com.pelvivik.wwparkingmanage.bean

import java.util.ArrayList

class TransportTypesBean {

    //data
    var transport_types: ArrayList<Data>? = null

    class Data {

        var id:Int?=null
        var price:Double?=null
        var name: String? = ""

    }

}
