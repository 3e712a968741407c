package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.ShopCart;
import java.util.List;

/**
 * 购物车商品（按店铺分组）
 */
public class Response_CartInfoList extends Response_Data<List<ShopCart>> {
}
