/*
 * Holds an integer code, a message and a nullable payload of type T.
 */
package com.pelvivik.wwparkingmanage.bean

class BaseObjectBean<T> {
    private lateinit var status: String
    var code = 0
    var data: T? = null
    var message: String? = null
}
