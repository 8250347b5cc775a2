package com.sydara.autopaint.phone.model;

/**
 * The user's shop record.
 */
public class SettingShopInitBean {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String ShopName;
        private String ShopAddress;
        private String AfterSaleServiceContact;
        private String AfterSaleServicePhone;
        private String ShopPhone;
        private String Email;

        public String getShopName() {
            return ShopName;
        }

        public String getShopAddress() {
            return ShopAddress;
        }

        public String getAfterSaleServiceContact() {
            return AfterSaleServiceContact;
        }

        public String getAfterSaleServicePhone() {
            return AfterSaleServicePhone;
        }

        public String getShopPhone() {
            return ShopPhone;
        }

        public String getEmail() {
            return Email;
        }
    }
}
