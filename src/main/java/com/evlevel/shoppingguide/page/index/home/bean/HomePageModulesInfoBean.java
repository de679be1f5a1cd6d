/*
 * Holds the layout and display settings of one home-page module as plain fields, each with a
 * getter and setter that do no validation or conversion. HomePageModulesListBean carries an
 * instance in its module_info field.
 */
package com.evlevel.shoppingguide.page.index.home.bean;

/**
 * 模块信息
 */

public class HomePageModulesInfoBean {
    /**
     * after_close, btn_interval and close_btn have no initializer, so a bean whose setters are
     * never called reports 0 for each, like the fields explicitly set to 0 below.
     */
    private int after_close; // 关闭后是否继续展示
    private int btn_interval;//按钮间隔
    private int close_btn;//是否显示关闭按钮
    /**
     * String fields start as empty strings rather than null, so an unfilled bean returns "" from
     * their getters. The setters store whatever they receive, including null, so that holds only
     * until a setter is called.
     */
    private String title = ""; // 模块标题
    private String subtitle = "";//模块辅助文案
    /**
     * Flag-like values such as title_visible, close_btn and after_close are kept as int, not
     * boolean. Nothing here limits them to 0 or 1, so readers decide how any other number is
     * treated.
     */
    private int title_visible = 0;//是否显示标题文案
    private String bg_color = ""; //模块背景色
    private String bg_image = "";//背景图片URL
    /**
     * Margins, paddings and module sizes are stored as given, with no unit conversion and no check
     * against negative values. width_unit sits alongside them but is never applied to them in this
     * class.
     */
    private int margin_top = 0;//上边距
    private int margin_bottom = 0;//下边距
    private int margin_left = 0;//左边距
    private int margin_right = 0; // 右边距
    private int padding_left = 0;//左内边距
    private int padding_right = 0;//右内边距
    private int padding_top = 0;//上内边距
    private int padding_bottom = 0;//下内边距
    private int width_unit = 0; // 宽度单位
    private int module_width = 0;//模块总宽
    private int module_height = 0;//模块总高
    /**
     * row_quantity is stored independently of the module_data list in HomePageModulesListBean, and
     * nothing here keeps the two in agreement.
     */
    private int row_quantity = 0;//有几行商品
    private String logo = "";//模块logo文案

    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * Each setter assigns only its own field, so values can be changed in any order at any time
     * after the bean is built.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

}
