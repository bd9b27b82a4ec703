/*
 * Data holder for a response that carries one parking order. Every field is a public String named
 * after its key, and the order is nested under parking_order. Amounts, weights and times stay as
 * text, so no number or date parsing happens here, and callers must convert them before doing
 * arithmetic or comparisons.
 */
package com.pelvivik.wwparkingmanage.bean;

public class BillResponseBean {

    /**
     * Stays null when the response has no parking_order key, and toString then prints
     * parking_order=null.
     */
    public Data parking_order;

    @Override
    public String toString() {
        return "BillResponseBean{" +
                "parking_order=" + parking_order +
                '}';
    }

    /**
     * Fields come in pairs of an id and a display name, such as market, transport type and product
     * category. The two values are kept as received and not checked against each other.
     */
    public static class Data {
        public String parking_order_id;
        public String market_id;
        public String market_name;
        public String no;
        public String driver_name;
        public String driver_phone;
        public String transport_no;
        public String transport_type_id;
        public String transport_type_name;
        public String card_no;
        /**
         * Weights are text, so a value like 12.5 has to be parsed by the caller, and that parse
         * fails on an empty or non-numeric value.
         */
        public String transport_weight;
        public String product_name;
        public String product_category_id;
        public String product_category_name;
        public String product_origin;
        public String product_weight;
        public String supplier_name;
        public String supplier_phone;
        public String shop_manager;
        public String shop_phone;
        public String payment_method;
        /**
         * Times such as paid_at, created_at and enter_at are stored exactly as sent. No format or
         * time zone is assumed.
         */
        public String paid_at;
        /**
         * Total_amount is text as well, and it must be parsed before any sum or comparison.
         */
        public String total_amount;
        public String status;
        public String sort;
        public String remark;
        public String created_at;
        public String enter_at;

        /**
         * Lists every field in declaration order with each value in single quotes. A null field
         * prints as 'null', indistinguishable from the text null.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "parking_order_id='" + parking_order_id + '\'' +
                    ", market_id='" + market_id + '\'' +
                    ", market_name='" + market_name + '\'' +
                    ", no='" + no + '\'' +
                    ", driver_name='" + driver_name + '\'' +
                    ", driver_phone='" + driver_phone + '\'' +
                    ", transport_no='" + transport_no + '\'' +
                    ", transport_type_id='" + transport_type_id + '\'' +
                    ", transport_type_name='" + transport_type_name + '\'' +
                    ", card_no='" + card_no + '\'' +
                    ", transport_weight='" + transport_weight + '\'' +
                    ", product_name='" + product_name + '\'' +
                    ", product_category_id='" + product_category_id + '\'' +
                    ", product_category_name='" + product_category_name + '\'' +
                    ", product_origin='" + product_origin + '\'' +
                    ", product_weight='" + product_weight + '\'' +
                    ", supplier_name='" + supplier_name + '\'' +
                    ", supplier_phone='" + supplier_phone + '\'' +
                    ", shop_manager='" + shop_manager + '\'' +
                    ", shop_phone='" + shop_phone + '\'' +
                    ", payment_method='" + payment_method + '\'' +
                    ", paid_at='" + paid_at + '\'' +
                    ", total_amount='" + total_amount + '\'' +
                    ", status='" + status + '\'' +
                    ", sort='" + sort + '\'' +
                    ", remark='" + remark + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", enter_at='" + enter_at + '\'' +
                    '}';
        }
    }
}
