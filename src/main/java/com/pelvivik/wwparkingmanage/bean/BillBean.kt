/*
 * Holds bill data either as a paged list under parking_orders or as one record in sigleData.
 * ParkingOrders carries the paging counters and page URLs around its list of Data records, and the
 * adapters bind those records field by field.
 */
package com.pelvivik.wwparkingmanage.bean

import java.util.ArrayList

class BillBean {


    var parking_orders: ParkingOrders? = null
    var sigleData: Data? = null

    class ParkingOrders {
        /**
         * All paging numbers are nullable, so callers must check them before doing arithmetic.
         */
        var current_page: Int? = null
        var data: ArrayList<Data>? = null
        var from: Int? = null
        var last_page: Int? = null
        var per_page: Int? = null
        var to: Int? = null
        var total: Int? = null
        var first_page_url: String? = ""
        var last_page_url: String? = ""
        var next_page_url: String? = ""
    }

    /**
     * Adapters show total_amount (fen) in yuan and divide weights by 500 as integers. created_at
     * and enter_at go to PhoneUtil.formatTime as Longs.
     */
    class Data {
        var created_at: Long? = null
        var enter_at: Long? = null
        var parking_order_id: Int? = null
        var payment_method: Int? = null
        var product_category_id: Int? = null
        var product_weight: Int? = null
        var sort: Int? = null
        /**
         * The adapters read status 1 as completed and every other value as unpaid.
         */
        var status: Int? = null
        var total_amount: Int? = null
        var transport_type_id: Int? = null
        var transport_weight: Int? = null
        var card_no: String? = ""
        var driver_name: String? = ""
        var driver_phone: String? = ""
        var no: String? = ""
        var paid_at: String? = ""
        var product_category_name: String? = ""
        var product_name: String? = ""
        var product_origin:String? = ""
        var remark: String? = ""
        var shop_manager: String? = ""
        var shop_phone: String? = ""
        var supplier_name: String? = ""
        var supplier_phone: String? = ""
        var transport_no: String? = ""
        var transport_type_name: String? = ""
        /**
         * Unlike the other ids, market_id is held as a String.
         */
        var market_id:String? = ""
        var market_name:String? = ""

    }
}
