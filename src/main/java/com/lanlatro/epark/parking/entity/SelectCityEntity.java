/*
 * City list response whose data field holds SelectCityEntity entries, each with an id, province
 * and name, and which can look up a city id by name.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

public class SelectCityEntity extends ResBase{
    public String cityid="";
    public String province;
    public String provinceid;
    private String cityname;
    public List<SelectCityEntity> data;

    public String getCitynameClearSuffix(){
        return DataFormatUtil.noneSHI(cityname);
    }

    /**
     * Returns the id of the first entry whose cityname contains the argument, or "" when data is
     * null, empty or has no match; e.g. "Ning" matches "Ningbo".
     */
    public String getCityIdByName(String cityName){
        if (data!=null&&data.size()>0){
            for (int i=0;i<data.size();i++){
                if (data.get(i).cityname.contains(cityName))
                    return data.get(i).cityid;
            }
        }
        return "";
    }

    @Override
    public String toString() {
        return "SelectCityEntity{" +
                "cityid='" + cityid + '\'' +
                ", province='" + province + '\'' +
                ", provinceid='" + provinceid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", data=" + data +
                '}';
    }
}
