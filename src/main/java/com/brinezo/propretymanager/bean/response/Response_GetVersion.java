package com.brinezo.propretymanager.bean.response;

import com.brinezo.propretymanager.bean.VersionInfo;
import java.util.List;

/**
 * 版本信息
 */
public class Response_GetVersion extends Response_Data<List<VersionInfo>> {
}
