/*
 * Holds a login response: status fields, a first-login flag, a user Data record and a UserConfig
 * tree of settings, all as mutable fields with pass-through getters and setters. UserConfig nests
 * GeneralZ (Apps and Regoins) and TintZ (Formulas), so each setting sits three or four getters
 * deep, and any link may be null. Nothing validates or derives values: primitives read 0 or false
 * when not set, and references read null. The status fields mirror those of
 * FormulaDetialChangeBean, but the two classes share no supertype, so they cannot be handled
 * through one common type.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class LoginBean {

    private String ErrorCode;
    private String ErrorMsg;
    private boolean IsSucess;
    private DataBean Data;
    /**
     * Null until set; check it before walking into GeneralZ or TintZ.
     */
    private UserConfigBean UserConfig;
    /**
     * Defaults to false, so an unset value reads as not a first login.
     */
    private boolean IsFirstLogin;

    public boolean isIsSucess() {
        return IsSucess;
    }

    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public UserConfigBean getUserConfig() {
        return UserConfig;
    }

    public void setUserConfig(UserConfigBean UserConfig) {
        this.UserConfig = UserConfig;
    }

    public boolean isIsFirstLogin() {
        return IsFirstLogin;
    }

    public void setIsFirstLogin(boolean IsFirstLogin) {
        this.IsFirstLogin = IsFirstLogin;
    }

    /**
     * Each level is its own class. Reading one unit means calling
     * getUserConfig().getTintZ().getFormulas().getCanUnit(), which throws NullPointerException if
     * any object along that chain was never set.
     */
    public static class UserConfigBean {
        private GeneralZBean GeneralZ;
        private TintZBean TintZ;

        public GeneralZBean getGeneralZ() {
            return GeneralZ;
        }

        public void setGeneralZ(GeneralZBean GeneralZ) {
            this.GeneralZ = GeneralZ;
        }

        public TintZBean getTintZ() {
            return TintZ;
        }

        public void setTintZ(TintZBean TintZ) {
            this.TintZ = TintZ;
        }

        public static class TintZBean {
            private FormulasBean Formulas;

            public FormulasBean getFormulas() {
                return Formulas;
            }

            public void setFormulas(FormulasBean Formulas) {
                this.Formulas = Formulas;
            }

            public static class FormulasBean {
                /**
                 * Both units are free strings; no conversion between them is done here.
                 */
                private String CanUnit;
                private String ColorantUnit;

                public String getCanUnit() {
                    return CanUnit;
                }

                public void setCanUnit(String CanUnit) {
                    this.CanUnit = CanUnit;
                }

                public String getColorantUnit() {
                    return ColorantUnit;
                }

                public void setColorantUnit(String ColorantUnit) {
                    this.ColorantUnit = ColorantUnit;
                }
            }
        }

        public static class GeneralZBean {
            private AppsBean Apps;
            private RegoinsBean Regoins;

            public RegoinsBean getRegoins() {
                return Regoins;
            }

            public void setRegoins(RegoinsBean Regoins) {
                this.Regoins = Regoins;
            }

            public AppsBean getApps() {
                return Apps;
            }

            public void setApps(AppsBean Apps) {
                this.Apps = Apps;
            }

            public static class AppsBean {
                private String DefaultBrand;
                private String DefaultProduct;
                private String Language;
                /**
                 * LngId (int) sits beside Language (String). Nothing keeps the two in step, so
                 * setting one leaves the other as it was.
                 */
                private int LngId;
                /**
                 * Object-typed, so the caller must check its runtime type before use.
                 */
                private Object DefaultSource;
                private int DefaultCss;
                /**
                 * Defaults to 0 when not set. A caller using it as a divisor must guard against
                 * that, since integer division such as 37 / 0 throws ArithmeticException.
                 */
                private int PageSize;

                public String getDefaultBrand() {
                    return DefaultBrand;
                }

                public void setDefaultBrand(String DefaultBrand) {
                    this.DefaultBrand = DefaultBrand;
                }

                public String getDefaultProduct() {
                    return DefaultProduct;
                }

                public void setDefaultProduct(String DefaultProduct) {
                    this.DefaultProduct = DefaultProduct;
                }

                public String getLanguage() {
                    return Language;
                }

                public void setLanguage(String Language) {
                    this.Language = Language;
                }

                public int getLngId() {
                    return LngId;
                }

                public void setLngId(int LngId) {
                    this.LngId = LngId;
                }

                public Object getDefaultSource() {
                    return DefaultSource;
                }

                public void setDefaultSource(Object DefaultSource) {
                    this.DefaultSource = DefaultSource;
                }

                public int getDefaultCss() {
                    return DefaultCss;
                }

                public void setDefaultCss(int DefaultCss) {
                    this.DefaultCss = DefaultCss;
                }

                public int getPageSize() {
                    return PageSize;
                }

                public void setPageSize(int PageSize) {
                    this.PageSize = PageSize;
                }
            }

            public static class RegoinsBean {
                private String CurrencySymbol;
                /**
                 * Held as a String, not a char, so its length is not fixed at one. Callers using
                 * it as a separator must allow for that.
                 */
                private String Dot;

                public String getCurrencySymbol() {
                    return CurrencySymbol;
                }

                public void setCurrencySymbol(String CurrencySymbol) {
                    this.CurrencySymbol = CurrencySymbol;
                }

                public String getDot() {
                    return Dot;
                }

                public void setDot(String Dot) {
                    this.Dot = Dot;
                }
            }
        }
    }

    /**
     * User record; ids, status and type are ints that read 0 when never set, and Remark and Shop
     * are Object, read as null when unset.
     */
    public static class DataBean {

        private int UserId;
        private String UserName;
        private String PassWord;
        private int UserStatus;
        private boolean DisableDelete;
        private Object Remark;
        private int SID;
        private boolean IsWechat;
        private int UserType;
        private String IpAddress;
        private Object Shop;
        /**
         * Brands here are plain strings, unlike the bean lists named BrandSet in
         * FormulaDetialChangeBean, so the two cannot be exchanged without conversion.
         */
        private List<String> BrandSet;
        private List<AndroidBrandSourceSetBean> AndroidBrandSourceSet;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public int getUserStatus() {
            return UserStatus;
        }

        public void setUserStatus(int UserStatus) {
            this.UserStatus = UserStatus;
        }

        public boolean isDisableDelete() {
            return DisableDelete;
        }

        public void setDisableDelete(boolean DisableDelete) {
            this.DisableDelete = DisableDelete;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getSID() {
            return SID;
        }

        public void setSID(int SID) {
            this.SID = SID;
        }

        public boolean isIsWechat() {
            return IsWechat;
        }

        public void setIsWechat(boolean IsWechat) {
            this.IsWechat = IsWechat;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getIpAddress() {
            return IpAddress;
        }

        public void setIpAddress(String IpAddress) {
            this.IpAddress = IpAddress;
        }

        public Object getShop() {
            return Shop;
        }

        public void setShop(Object Shop) {
            this.Shop = Shop;
        }

        public List<String> getBrandSet() {
            return BrandSet;
        }

        public void setBrandSet(List<String> BrandSet) {
            this.BrandSet = BrandSet;
        }

        public List<AndroidBrandSourceSetBean> getAndroidBrandSourceSet() {
            return AndroidBrandSourceSet;
        }

        public void setAndroidBrandSourceSet(List<AndroidBrandSourceSetBean> AndroidBrandSourceSet) {
            this.AndroidBrandSourceSet = AndroidBrandSourceSet;
        }

        /**
         * Pairs one code with a list of codes. The list is stored and returned as given, so
         * changes made through getSourceCodes() alter this bean.
         */
        public static class AndroidBrandSourceSetBean {
            private String BrandCode;
            private List<String> SourceCodes;

            public String getBrandCode() {
                return BrandCode;
            }

            public void setBrandCode(String BrandCode) {
                this.BrandCode = BrandCode;
            }

            public List<String> getSourceCodes() {
                return SourceCodes;
            }

            public void setSourceCodes(List<String> SourceCodes) {
                this.SourceCodes = SourceCodes;
            }
        }
    }
}
