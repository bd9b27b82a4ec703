/*
 * Mutable holder of the same user fields as LoginBean, without its token fields.
 */
package com.pelvivik.wwparkingmanage.bean

class UserInfo {
    var created_at: String? = "";
    var card_no: String? = "";
    var phone: String? = "";
    var name: String? = "";
    var user_driver_id: String? = "";
    var status: Int? = null
    var card_type: Int? = null
}
