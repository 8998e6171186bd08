package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 积分规则的一条说明
 */
public class ResIntegralRuleEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    /** fastjson fills the rules that SettingPreferences stored through it */
    public void setContent(String content) {
        this.content = content;
    }
}
