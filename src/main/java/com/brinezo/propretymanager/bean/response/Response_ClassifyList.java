package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.Classify;
import java.util.List;

/**
 * 便民服务列表
 */
public class Response_ClassifyList extends Response_Data<List<Classify>> {
}
