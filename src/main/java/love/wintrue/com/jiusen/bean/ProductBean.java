/*
 * Describes one product line as a mix of text attributes, a selection flag and numeric amounts,
 * all behind plain getters and setters. No method computes anything, so totals such as payPrice
 * never follow from price, qty or the fees, and each must be set by the caller. For example, after
 * setPrice(10.5) and setQty(3), getPayPrice() still returns 0.0 until setPayPrice is called.
 * Numeric fields start at 0 and both boolean flags start at false.
 */
package love.wintrue.com.jiusen.bean;

public class ProductBean extends BaseBean{
    /**
     * Kept as a string: the auth fields here are not converted to booleans, so any text is
     * accepted.
     */
    private String aptitudeAuth;
    /**
     * bigCat, bigClass, catOne, category and categoryName are separate fields, and setting one
     * never updates another.
     */
    private String bigCat;
    private String bigClass;// 产品大类
    private String brandName;
    private String catOne;
    private String category;//  商品小类分类
    private String categoryName;
    private String categoryProperty;
    private String characteristic;  //产品特性
    private String color; // 颜色
    private String commoUnit;// 产品单位
    private String crmName;
    private String enterpriseAuth;
    private String factory;
    private String factoryAddress;
    private String factoryName;
    private String factoryUrl;  // 生产厂商URL
    /**
     * A string identifier; setId accepts any value, including null, with no uniqueness check.
     */
    private String id;
    /**
     * On-sale state is text rather than a boolean, unlike isSelected and isEmpty.
     */
    private String isOnSale;  //是否上架
    private String materialId;  // 材质ID
    private String materialName; // 材质名称
    private String mixtureRatio;
    private String name;
    private String nutrient; //养分量
    private String packingType;  // 包装类型
    /**
     * Set to false explicitly. Its accessors are isSelected and setSelected, so under JavaBeans
     * naming the property is "selected" while the field is isSelected.
     */
    private boolean isSelected = false;
    private String proportion;   // 配比
    private String placeOfOrigin;  // 原产地
    private String productImg;   //商品图片
    private String realNameAuth;  //真实姓名是否认证
    /**
     * spec, proportion and mixtureRatio are all free text; no ratio is parsed or checked against
     * another field.
     */
    private String spec;   // 规格
    private String strain;
    private String strainName;
    private String subBrand;  //品牌
    private String vipAuth;   //是否VIP
    private String picUrl;
    private String materialType;
    private String materialDetail;
    /**
     * Unit price as a double, which the bean does not multiply by qty or productWeight.
     */
    private double price;   // 产品价格
    /**
     * Weight is an int, so a fractional value must be rounded before setProductWeight; a value
     * such as 2.5 cannot be stored.
     */
    private int productWeight;  // 产品重量
    /**
     * Quantity is a plain int with no lower bound here, so zero and negative values are stored as
     * given.
     */
    private int qty;   // 商品数量
    /**
     * handlingCharges and handlingPrice are separate: for example, setting handlingPrice to 2.0
     * with qty 5 leaves handlingCharges at 0.0, since no product is formed here.
     */
    private double handlingCharges;   // 装卸费用
    /**
     * Stored as given; nothing subtracts reduce from payPrice inside the bean.
     */
    private double reduce;  //优惠金额
    /**
     * Also independent of every other amount.
     */
    private double transportPrice;
    /**
     * Holds the total exactly as the caller sets it; nothing here sums the other fees into it.
     */
    private double payPrice;   //总费用
    /**
     * Defaults to false. Its accessor pair is isEmpty and setEmpty, so JavaBeans naming sees a
     * property called "empty".
     */
    private boolean isEmpty;
    private double handlingPrice;  // 装卸费用单价
    /**
     * Also a double, defaulting to 0.0, and the bean never adds it to any total.
     */
    private double smallPackageFee;  // 小包装费用


    /**
     * The getters and setters below are not in field order, and each one reads or writes only its
     * own field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getNutrient() {
        return nutrient;
    }

    public void setNutrient(String nutrient) {
        this.nutrient = nutrient;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCrmName() {
        return crmName;
    }

    public String getStrainName() {
        return strainName;
    }

    public void setStrainName(String strainName) {
        this.strainName = strainName;
    }

    /**
     * Placed after the strainName accessors, but it changes only crmName.
     */
    public void setCrmName(String crmName) {
        this.crmName = crmName;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getCatOne() {
        return catOne;
    }

    public void setCatOne(String catOne) {
        this.catOne = catOne;
    }

    public String getCategoryProperty() {
        return categoryProperty;
    }

    public void setCategoryProperty(String categoryProperty) {
        this.categoryProperty = categoryProperty;
    }

    public String getBigCat() {
        return bigCat;
    }

    public void setBigCat(String bigCat) {
        this.bigCat = bigCat;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSubBrand() {
        return subBrand;
    }

    public void setSubBrand(String subBrand) {
        this.subBrand = subBrand;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    /**
     * Returns the flag as last set, or false on a new instance.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Accepts any double, including negative values or NaN, with no check.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(int productWeight) {
        this.productWeight = productWeight;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public int getQty() {
        return qty;
    }

    /**
     * Stores qty alone, so a caller that updates the quantity must also reset payPrice, or the old
     * total stays.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStrain() {
        return strain;
    }

    public void setStrain(String strain) {
        this.strain = strain;
    }

    public String getMixtureRatio() {
        return mixtureRatio;
    }

    public void setMixtureRatio(String mixtureRatio) {
        this.mixtureRatio = mixtureRatio;
    }

    public double getTransportPrice() {
        return transportPrice;
    }

    public void setTransportPrice(double transportPrice) {
        this.transportPrice = transportPrice;
    }

    public double getReduce() {
        return reduce;
    }

    public void setReduce(double reduce) {
        this.reduce = reduce;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getHandlingCharges() {
        return handlingCharges;
    }

    public void setHandlingCharges(double handlingCharges) {
        this.handlingCharges = handlingCharges;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBigClass() {
        return bigClass;
    }

    public void setBigClass(String bigClass) {
        this.bigClass = bigClass;
    }

    public String getPackingType() {
        return packingType;
    }

    public void setPackingType(String packingType) {
        this.packingType = packingType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getMaterialDetail() {
        return materialDetail;
    }

    public void setMaterialDetail(String materialDetail) {
        this.materialDetail = materialDetail;
    }

    /**
     * Reports only what setEmpty stored and does not check whether any field is null.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public double getHandlingPrice() {
        return handlingPrice;
    }

    public void setHandlingPrice(double handlingPrice) {
        this.handlingPrice = handlingPrice;
    }

    public double getSmallPackageFee() {
        return smallPackageFee;
    }

    public void setSmallPackageFee(double smallPackageFee) {
        this.smallPackageFee = smallPackageFee;
    }

    public String getAptitudeAuth() {
        return aptitudeAuth;
    }

    public void setAptitudeAuth(String aptitudeAuth) {
        this.aptitudeAuth = aptitudeAuth;
    }

    public String getEnterpriseAuth() {
        return enterpriseAuth;
    }

    public void setEnterpriseAuth(String enterpriseAuth) {
        this.enterpriseAuth = enterpriseAuth;
    }

    public String getFactoryAddress() {
        return factoryAddress;
    }

    public void setFactoryAddress(String factoryAddress) {
        this.factoryAddress = factoryAddress;
    }

    public String getFactoryUrl() {
        return factoryUrl;
    }

    public void setFactoryUrl(String factoryUrl) {
        this.factoryUrl = factoryUrl;
    }

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(String realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public String getVipAuth() {
        return vipAuth;
    }

    public void setVipAuth(String vipAuth) {
        this.vipAuth = vipAuth;
    }

    /**
     * Unit text for the product, kept separate from productWeight, so changing the unit does not
     * rescale the weight.
     */
    public String getCommoUnit() {
        return commoUnit;
    }

    public void setCommoUnit(String commoUnit) {
        this.commoUnit = commoUnit;
    }
}
