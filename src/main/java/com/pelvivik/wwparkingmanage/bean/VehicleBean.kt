package com.pelvivik.wwparkingmanage.bean

import java.util.ArrayList

class VehicleBean {

    //data
    var transports: Transports? = null

    class Transports {
        var data: ArrayList<Data>? = null
    }

    class Data {

        var transport_id: Int? = null
        var transport_no: String? = ""
        var transport_type_id: Int? = null
        var transport_type_name: String? = ""
        /**
         * Non-null Int: screens show it divided by 500 with integer division (斤), and the forms
         * send it multiplied by 500.
         */
        var transport_weight: Int = 0
        /**
         * 1 marks the default vehicle; a new vehicle starts at 0. Kotlin would name the accessors
         * of an is-property is_default()/set_default(); the Java callers use getIs_default().
         */
        @get:JvmName("getIs_default")
        @set:JvmName("setIs_default")
        var is_default: Int = 0
    }

}
