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
         * 1 marks the default vehicle; a new vehicle starts at 0.
         */
        var is_default: Int = 0
    }

}
