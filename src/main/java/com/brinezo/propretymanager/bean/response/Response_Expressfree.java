package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.Expressfree;
import java.util.List;

/**
 * 店铺运费
 */
public class Response_Expressfree extends Response_Data<List<Expressfree>> {
}
