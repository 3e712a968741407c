/*
 * Plain mutable holder for one fee record: every field is private and reached through a matching
 * getter and setter, with no logic, validation or derived values. Fields whose names suggest
 * money, times and flags are all kept as String, so any caller doing arithmetic or date comparison
 * must parse them and handle null or malformed text itself. Three fields differ in type: a boolean
 * selection flag, a primitive int day count and a boxed Short. Each of these has its own default
 * behaviour, noted at its declaration.
 */
package com.brinezo.propretymanager.bean;

public class PropertyCosts {

    /**
     * The explicit false matches Java's default for boolean. This is the only primitive boolean
     * here, so it can never be null, unlike String flag fields such as hasoverdue or ispaidall.
     */
    private boolean selected = false;
    /**
     * The isSelected form is the JavaBeans accessor name for a boolean, so bean-style tools see a
     * property called selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Identifier fields are Strings with no format check. Nothing here ties id, generateid and
     * feecode to each other, so keeping them consistent is up to whoever fills the object.
     */
    private String id;
    private String generateid;
    private String feecode;
    /**
     * Any arithmetic on this value needs parsing first. For example, new BigDecimal("100.50")
     * yields 100.50, while null throws NullPointerException and "" throws NumberFormatException.
     */
    private String totalmoney;
    private String feeitemname;

    public String getFeeitemname() {
        return feeitemname;
    }

    public void setFeeitemname(String feeitemname) {
        this.feeitemname = feeitemname;
    }

    private String itemtype;
    private String calculatetype;
    private String calusage;
    private String calprice;
    /**
     * Times are stored as plain text with no parsing, so ordering checks between starttime,
     * endtime and overduestarttime are left to callers. String comparison orders them correctly
     * only when all use the same fixed-width, most-significant-first format such as yyyy-MM-dd.
     */
    private String starttime;
    private String endtime;
    private String duration;
    private String durationunit;
    private String basemoney;
    private String sharedfeecaltype;
    private String sharedfeeusage;
    private String sharedfeemoney;
    /**
     * Yes/no style fields such as hasoverdue, ispaidall, hasdiscount and isdeleted are Strings,
     * not booleans. They can be null, and any test must compare against whatever text the data
     * source uses rather than rely on true/false.
     */
    private String hasoverdue;
    private String overduestarttime;
    private String overduemoneytype;
    private String overduemoney;
    private String paidmoney;
    private String ispaidall;
    private String hasdiscount;
    private String discountvaluetype;
    private String discountvalue;
    private String customcode;
    /**
     * This boxed Short is null until set. Assigning getIsactive() to a short, or comparing it with
     * == against a numeric literal, auto-unboxes it and throws NullPointerException when null.
     */
    private Short isactive;
    private String description;
    private String created;
    private String createdby;
    private String lastmodified;
    private String modifiedby;
    private String isdeleted;
    /**
     * Four reserve slots with no behaviour attached; this class gives them no meaning, so their
     * content depends entirely on the code that sets them.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;

    /**
     * As a primitive int it reads 0 when never set, so a record with no value cannot be told apart
     * from one explicitly set to zero days.
     */
    private int overDuedays;//逾期天数

    public int getOverDuedays() {
        return overDuedays;
    }

    public void setOverDuedays(int overDuedays) {
        this.overDuedays = overDuedays;
    }
    /**
     * Stored separately from overduemoney and never computed from it or from overDuedays here.
     * Whoever sets overDuedays must also set this field if the two are to agree.
     */
    private String countoverduemoney;

    public String getCountoverduemoney() {
        return countoverduemoney;
    }

    public void setCountoverduemoney(String countoverduemoney) {
        this.countoverduemoney = countoverduemoney;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGenerateid() {
        return generateid;
    }

    public void setGenerateid(String generateid) {
        this.generateid = generateid;
    }

    public String getFeecode() {
        return feecode;
    }

    public void setFeecode(String feecode) {
        this.feecode = feecode;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getCalculatetype() {
        return calculatetype;
    }

    public void setCalculatetype(String calculatetype) {
        this.calculatetype = calculatetype;
    }

    public String getCalusage() {
        return calusage;
    }

    public void setCalusage(String calusage) {
        this.calusage = calusage;
    }

    public String getCalprice() {
        return calprice;
    }

    public void setCalprice(String calprice) {
        this.calprice = calprice;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationunit() {
        return durationunit;
    }

    public void setDurationunit(String durationunit) {
        this.durationunit = durationunit;
    }

    public String getBasemoney() {
        return basemoney;
    }

    public void setBasemoney(String basemoney) {
        this.basemoney = basemoney;
    }

    public String getSharedfeecaltype() {
        return sharedfeecaltype;
    }

    public void setSharedfeecaltype(String sharedfeecaltype) {
        this.sharedfeecaltype = sharedfeecaltype;
    }

    public String getSharedfeeusage() {
        return sharedfeeusage;
    }

    public void setSharedfeeusage(String sharedfeeusage) {
        this.sharedfeeusage = sharedfeeusage;
    }

    public String getSharedfeemoney() {
        return sharedfeemoney;
    }

    public void setSharedfeemoney(String sharedfeemoney) {
        this.sharedfeemoney = sharedfeemoney;
    }

    public String getHasoverdue() {
        return hasoverdue;
    }

    public void setHasoverdue(String hasoverdue) {
        this.hasoverdue = hasoverdue;
    }

    public String getOverduestarttime() {
        return overduestarttime;
    }

    public void setOverduestarttime(String overduestarttime) {
        this.overduestarttime = overduestarttime;
    }

    public String getOverduemoneytype() {
        return overduemoneytype;
    }

    public void setOverduemoneytype(String overduemoneytype) {
        this.overduemoneytype = overduemoneytype;
    }

    public String getOverduemoney() {
        return overduemoney;
    }

    public void setOverduemoney(String overduemoney) {
        this.overduemoney = overduemoney;
    }

    public String getPaidmoney() {
        return paidmoney;
    }

    public void setPaidmoney(String paidmoney) {
        this.paidmoney = paidmoney;
    }

    public String getIspaidall() {
        return ispaidall;
    }

    public void setIspaidall(String ispaidall) {
        this.ispaidall = ispaidall;
    }

    public String getHasdiscount() {
        return hasdiscount;
    }

    public void setHasdiscount(String hasdiscount) {
        this.hasdiscount = hasdiscount;
    }

    public String getDiscountvaluetype() {
        return discountvaluetype;
    }

    public void setDiscountvaluetype(String discountvaluetype) {
        this.discountvaluetype = discountvaluetype;
    }

    public String getDiscountvalue() {
        return discountvalue;
    }

    public void setDiscountvalue(String discountvalue) {
        this.discountvalue = discountvalue;
    }

    public String getCustomcode() {
        return customcode;
    }

    public void setCustomcode(String customcode) {
        this.customcode = customcode;
    }

    public Short getIsactive() {
        return isactive;
    }

    public void setIsactive(Short isactive) {
        this.isactive = isactive;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getLastmodified() {
        return lastmodified;
    }

    public void setLastmodified(String lastmodified) {
        this.lastmodified = lastmodified;
    }

    public String getModifiedby() {
        return modifiedby;
    }

    public void setModifiedby(String modifiedby) {
        this.modifiedby = modifiedby;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }
}
