package com.sydara.autopaint.phone.model;

import java.util.List;

/**
 * One page of the customer list.
 */
public class CustomerSearchBean {
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private int CustomerId;
        private String UniqueID;
        private String CustomerName;
        private double Discount;
        private String City;
        private String Address;
        private String Phone;
        private String ZipCode;
        private String Email;
        private String Remark;

        public int getCustomerId() {
            return CustomerId;
        }

        public String getUniqueID() {
            return UniqueID;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public double getDiscount() {
            return Discount;
        }

        public String getCity() {
            return City;
        }

        public String getAddress() {
            return Address;
        }

        public String getPhone() {
            return Phone;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public String getEmail() {
            return Email;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
