/*
 * Holds one decoded value together with the class name it was decoded as and a collection flag;
 * JSONWrapper.deserialize fills one through its setters and returns it.
 */
package com.obvoza.pospay.utils.JSON;

import java.util.Collection;

public class JSONData {

	private Object object;
	private String enclosingType;
	private boolean isCollection;
	
	public JSONData() {

	}

	public JSONData(Object object, Class<?> enclosingType) {
		this.object = object;
		this.enclosingType = enclosingType == null ? "" : enclosingType.getName();
		this.isCollection = isCollection();
	}
	
	public void setCollection(boolean collection) {
		isCollection = collection;
	}
	
	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}


	public String getEnclosingType() {
		return enclosingType;
	}

	public void setEnclosingType(String className) {
		this.enclosingType = className;
	}
	
	/**
	 * Checks the held object on each call, so the answer follows setObject and does not read the
	 * flag stored by setCollection.
	 */
	public boolean isCollection(){
		return object instanceof Collection<?>;
	}

}
