package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.ShopCategory;
import java.util.List;

/**
 * 商城分类
 */
public class Response_Catalog extends Response_Data<List<ShopCategory>> {
}
