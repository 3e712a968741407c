package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.MyWalletCard;
import java.util.List;

/**
 * 钱包 绑定的银行卡
 */
public class Response_GetWalletCardList extends Response_Data<List<MyWalletCard>> {
}
