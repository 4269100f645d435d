/*
 * Holds a name and a city code, both set by the constructor.
 */
package com.cyralor.user.entitys;

public class CityCodeEntity {

	public String name;
	public String cityCode;
	
	public CityCodeEntity(String name,String cityCode){
		this.name=name;
		this.cityCode=cityCode;
	}
}
