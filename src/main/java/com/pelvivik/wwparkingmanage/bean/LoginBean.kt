/*
 * Mutable holder for a login result: token fields plus the same user fields as UserInfo, with
 * status and card_type starting as null.
 */
package com.pelvivik.wwparkingmanage.bean

class LoginBean {

    var created_at: String? = "";
    var token_type: String? = "";
    var token: String? = "";

    var card_no: String? = "";
    var phone: String? = "";
    var name: String? = "";
    var user_driver_id: String? = "";
    var status: Int? = null
    var card_type: Int? = null

}
