package com.lanlatro.epark.publics.base;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.interfaces.IModel;

/**
 * Desc 基类model：持有公共接口服务apiService，子类构建请求参数后调用
 */
public class BaseModel implements IModel {

    /**
     * Shared by every model (static calls use it too); made when the first model class loads, after
     * the application has set ApiBox's application.
     */
    protected static ApiService apiService = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
}
