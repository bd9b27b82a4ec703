/*
 * Holds an optional list of product categories, each an id with a name.
 */
package com.pelvivik.wwparkingmanage.bean

import java.util.ArrayList

class ProductTypesBean {

    //data
    var product_categories: ArrayList<Data>? = null

    class Data {

        var product_category_id:Int?=null
        var product_category_name: String? = "";

    }

}
