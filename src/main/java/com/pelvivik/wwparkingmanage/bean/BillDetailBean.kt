/*
 * Holds one bill's details as plain mutable properties with no logic. Text fields start as empty
 * strings and numeric fields as null, so an unset number reads as null rather than zero. Nothing
 * here parses or checks values.
 */
package com.pelvivik.wwparkingmanage.bean

class BillDetailBean {
    var  card_no:String?=""
    var  created_at:Long?=null
    var  driver_name:String?=""
    var  driver_phone:String?=""
    var enter_at:Long?=null
    var  no:String?=""
    /**
     * paid_at is text while created_at and enter_at are Long, so these times need different
     * handling.
     */
    var  paid_at:String?=""
    var parking_order_id:Int?=null
    var payment_method:Int?=null
    var product_category_id:Int?=null
    var  product_category_name:String?=""
    var  product_name:String?=""
    var product_origin:String?=""
    var product_weight:Int?=null
    var  remark:String?=""
    var  shop_manager:String?=""
    var shop_phone:String?=""
    var sort:Int?=null
    var status:Int?=null
    var  supplier_name:String?=""
    var  supplier_phone:String?=""
    var total_amount:Int?=null
    var  transport_no:String?=""
    var transport_type_id:Int?=null
    var  transport_type_name:String?=""
    var   transport_weight:Int?=null
    var   market_id:String?=""
    var  market_name:String?=""
}
