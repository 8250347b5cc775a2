/*
 * Holds one result of comment records: a success flag, an error code and message, a total count
 * and a list of Data entries. Each Data entry holds one comment text with its shop, brand,
 * product, color, formula, vehicle, image, date, state and user fields. Every member is a plain
 * field with a getter and setter that store or return the value as given, with no checks, copying
 * or conversion. Whatever fills the object therefore decides what is valid. Data is an inner class
 * rather than a static nested one, so each Data instance is bound to an enclosing
 * MyCommentsListBean.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class MyCommentsListBean {

    /**
     * False until set. Nothing in this class ties it to ErrorCode or ErrorMsg, so a caller has to
     * read the flag and the error fields separately.
     */
    private boolean IsSucess;
    private String ErrorCode;
    private String ErrorMsg;
    /**
     * Stored apart from Data, so it need not equal the size of that list. It is zero until set.
     */
    private int TotalCount;
    /**
     * Null until setData runs, so callers must null-check before iterating.
     */
    private List<Data> Data;

    public void setIsSucess(boolean IsSucess) {
        this.IsSucess = IsSucess;
    }

    public boolean getIsSucess() {
        return IsSucess;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list show
     * through getData, and changes made through getData reach the caller's list.
     */
    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public List<Data> getData() {
        return Data;
    }

    /**
     * This is a non-static inner class, so creating one needs an outer instance, as in outer.new
     * Data(). Each Data also keeps a hidden reference to that outer bean, which any code building
     * Data objects reflectively must supply.
     */
    public class Data {

        private int Id;
        private int ShopId;
        private String Brand;
        private String Product;
        private String ColorCode;
        /**
         * The two formula version date fields are separate strings. This class neither parses them
         * nor keeps them in step with each other.
         */
        private String FormulaVersionDate;
        private String DtFormulaVersionDate;
        /**
         * Stored as an int with no range check; zero until set.
         */
        private int FormulaResult;
        private String CommentContent;
        private String Contract;
        private String CarNumber;
        private String Model;
        /**
         * Image content, extension name and URL are three independent strings. This class does not
         * decode, join or check any of them.
         */
        private String ImageContent;
        private String ImageExtensionName;
        private String AutoParts;
        private String Client;
        /**
         * CreatedDate and SystemDate are plain strings held without parsing or any format check.
         */
        private String CreatedDate;
        private String SystemDate;
        private String State;
        private String ImageUrl;
        private String AutoPartsImgUrl;
        private String UserName;
        /**
         * UserId and SID are primitives, so an unset value reads as zero and looks the same as a
         * real zero.
         */
        private int UserId;
        private int SID;
        private String Mode;
        private String ModeUniqueId;

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getBrand() {
            return Brand;
        }

        public void setProduct(String Product) {
            this.Product = Product;
        }

        public String getProduct() {
            return Product;
        }

        public void setColorCode(String ColorCode) {
            this.ColorCode = ColorCode;
        }

        public String getColorCode() {
            return ColorCode;
        }

        public void setFormulaVersionDate(String FormulaVersionDate) {
            this.FormulaVersionDate = FormulaVersionDate;
        }

        public String getFormulaVersionDate() {
            return FormulaVersionDate;
        }

        public void setDtFormulaVersionDate(String DtFormulaVersionDate) {
            this.DtFormulaVersionDate = DtFormulaVersionDate;
        }

        public String getDtFormulaVersionDate() {
            return DtFormulaVersionDate;
        }

        public void setFormulaResult(int FormulaResult) {
            this.FormulaResult = FormulaResult;
        }

        public int getFormulaResult() {
            return FormulaResult;
        }

        public void setCommentContent(String CommentContent) {
            this.CommentContent = CommentContent;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public void setContract(String Contract) {
            this.Contract = Contract;
        }

        public String getContract() {
            return Contract;
        }

        public void setCarNumber(String CarNumber) {
            this.CarNumber = CarNumber;
        }

        public String getCarNumber() {
            return CarNumber;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getModel() {
            return Model;
        }

        public void setImageContent(String ImageContent) {
            this.ImageContent = ImageContent;
        }

        public String getImageContent() {
            return ImageContent;
        }

        public void setImageExtensionName(String ImageExtensionName) {
            this.ImageExtensionName = ImageExtensionName;
        }

        public String getImageExtensionName() {
            return ImageExtensionName;
        }

        public void setAutoParts(String AutoParts) {
            this.AutoParts = AutoParts;
        }

        public String getAutoParts() {
            return AutoParts;
        }

        public void setClient(String Client) {
            this.Client = Client;
        }

        public String getClient() {
            return Client;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setSystemDate(String SystemDate) {
            this.SystemDate = SystemDate;
        }

        public String getSystemDate() {
            return SystemDate;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getState() {
            return State;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setAutoPartsImgUrl(String AutoPartsImgUrl) {
            this.AutoPartsImgUrl = AutoPartsImgUrl;
        }

        public String getAutoPartsImgUrl() {
            return AutoPartsImgUrl;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setSID(int SID) {
            this.SID = SID;
        }

        public int getSID() {
            return SID;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }

        public String getMode() {
            return Mode;
        }

        /**
         * Every setter is independent of the others, so they can be called in any order and none
         * depends on Mode being set first.
         */
        public void setModeUniqueId(String ModeUniqueId) {
            this.ModeUniqueId = ModeUniqueId;
        }

        public String getModeUniqueId() {
            return ModeUniqueId;
        }
    }
}
