/*
 * Converts POJOs to and from json-lib JSON and rebuilds JSONRequest and JSONResponse envelopes
 * from JSON text. The envelope text names its payload class in sourceClass, and for lists it names
 * the element class in enclosingType. deserialize(String) loads that class with the held class
 * loader and routes to one of four builders. The first step of each builder turns the JSON into an
 * envelope whose payload is still a generic DynaBean, list or value. The second step converts that
 * payload with the shared morpher registry. That registry is mutable state: deserialize(String)
 * adds a BeanMorpher to it for every new payload class it meets.
 */
package com.obvoza.pospay.client.util.json;

import com.obvoza.pospay.client.api.util.ReportRequest;
import com.obvoza.pospay.client.core.receipt.ReceiptRequest;
import com.obvoza.pospay.client.util.DefaultPosPayContext;
import com.obvoza.pospay.utils.JSON.JSONBase;
import com.obvoza.pospay.utils.JSON.JSONRequest;
import com.obvoza.pospay.utils.JSON.JSONResponse;
import com.pos.pospayinterface.util.Amount;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.MerchantVo;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;
import com.pos.pospayinterface.util.ReceiptVo;
import com.pos.pospayinterface.util.ResponseVo;
import com.pos.pospayinterface.util.ReversalRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sf.ezmorph.MorphUtils;
import net.sf.ezmorph.Morpher;
import net.sf.ezmorph.MorpherRegistry;
import net.sf.ezmorph.bean.BeanMorpher;
import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.ezmorph.object.IdentityObjectMorpher;
import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.processors.DefaultValueProcessor;

import org.apache.commons.beanutils.DynaBean;

/**
 * A helper to serialize and deserialize POJOs to and from JSON
 */
public class JSONHelper {
	/**
	 * Resolves the class names in sourceClass and enclosingType. It is fixed at construction.
	 */
	private ClassLoader classLoader;
	/**
	 * Maps each target class to a morpher that converts DynaBeans or raw values into that class.
	 * The default and class-loader constructors fill it with the standard morphers plus the
	 * project beans. A registry passed in by the caller is used exactly as given.
	 */
	private MorpherRegistry registry;
	
	
	/**
	* @return Returns the morpher registry.
	*/
	public MorpherRegistry getMorpherRegistry() {
		return registry;
	}
	
	public JSONHelper(MorpherRegistry morpherRegistry, ClassLoader classLoader) {
		this.registry = morpherRegistry;
		this.classLoader = classLoader;
	}

	public JSONHelper() {
		classLoader = getClass().getClassLoader();
		registry = new MorpherRegistry();
		registerCommonMorphers();
	}
	
	private void registerCommonMorphers() {
		// The standard morphers come first so that primitives and wrappers morph without a
		// BeanMorpher. Each bean class registered afterwards gets its own BeanMorpher.
		MorphUtils.registerStandardMorphers(registry);
		
		addClassToRegistry(PosPayRequest.class);
		addClassToRegistry(FinancialRequest.class);
		addClassToRegistry(PreAuthRequest.class);
		addClassToRegistry(ReceiptRequest.class);
		addClassToRegistry(ReportRequest.class);
		addClassToRegistry(ReversalRequest.class);
		addClassToRegistry(PosPayRequest.class);
		
		addClassToRegistry(Amount.class);
		addClassToRegistry(File.class);
		addClassToRegistry(DefaultPosPayContext.class);
		
		addClassToRegistry(MerchantVo.class);
		addClassToRegistry(ResponseVo.class);
		addClassToRegistry(ReceiptVo.class);

	
	}

	public JSONHelper(ClassLoader classLoader) {
		this.classLoader = classLoader;
		registry = new MorpherRegistry();
		registerCommonMorphers();
	}

	private void addClassToRegistry(Class<?> clazz) {
		// Passing the registry itself to the BeanMorpher lets nested properties of a bean be
		// morphed through the same registry.
		registry.registerMorpher(new BeanMorpher(clazz, registry));
	}

	public static Object deserialize(JsonConfig config, JSONObject jsonObject) {
		return JSONSerializer.toJava(jsonObject, config);
	}

	public static Object deserialize(Object object, Class<?> clazz) throws ClassNotFoundException {
		JSONObject jsonObject = JSONObject.fromObject(object);
		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setRootClass(clazz);
		// This processor supplies JSONNull as the default value for String-typed properties.
		jsonConfig.registerDefaultValueProcessor(String.class, new DefaultValueProcessor() {
			@SuppressWarnings("rawtypes")
			public Object getDefaultValue(Class type) {
				return JSONNull.getInstance();
			}
		});
		return deserialize(jsonConfig, jsonObject);
	}
	
	public static Object deserialize(Object[] jsonObjects, Class<?> clazz) throws ClassNotFoundException {
		JSONArray jsonArray = (JSONArray) JSONSerializer.toJSON(jsonObjects);
		JsonConfig jsonConfig = new JsonConfig();
		// In object-array mode the result is a Java array of clazz instead of a List.
		jsonConfig.setArrayMode(JsonConfig.MODE_OBJECT_ARRAY);
		jsonConfig.setRootClass(clazz);
		return JSONSerializer.toJava(jsonArray, jsonConfig);
	}
	
	@SuppressWarnings("unchecked")
	public JSONBase deserialize(String jsonString) throws ClassNotFoundException {
		// A null input gives null. Any text that does not begin with { is taken as a plain request
		// string, so "PING" becomes a JSONRequest whose request is "PING".
		if(jsonString == null) {
			return null;
		} else if(!jsonString.startsWith("{")) {
			JSONRequest response = new JSONRequest();
			response.setRequest(jsonString);
			return response;
		}

		JSONObject jsonBean = JSONObject.fromObject(jsonString);
		String type = jsonBean.getString("type");
		String sourceClass = jsonBean.getString("sourceClass");
		// The class is loaded before type is checked, so an unloadable sourceClass throws
		// ClassNotFoundException even when type matches neither branch.
		Class<?> loadedClass = classLoader.loadClass(sourceClass);

		if(type.equals("JSONResponse")) {
			
			// The list path is chosen when sourceClass contains arraylist in any letter case. That
			// path takes its element type from enclosingType.
			if(!sourceClass.toLowerCase().contains("arraylist")){
				Morpher morpher = registry.getMorpherFor(loadedClass);
				// If no morpher is registered, or only the identity morpher that returns its input
				// unchanged, morphing would not build a bean. A BeanMorpher is registered for
				// later calls too.
				if((morpher == null) || (morpher instanceof IdentityObjectMorpher)) {
					registry.registerMorpher(new BeanMorpher(loadedClass, registry));
				}
				return toJSONResponse(jsonString, loadedClass);
			} else {
				return toJSONResponseWithList(jsonBean, loadedClass);
			}
			
		} else if(type.equals("JSONRequest")) {
			
			if(!sourceClass.toLowerCase().contains("arraylist")){
				Morpher morpher = registry.getMorpherFor(loadedClass);
				if((morpher == null) || (morpher instanceof IdentityObjectMorpher)) {
					registry.registerMorpher(new BeanMorpher(loadedClass, registry));
				}
				
				return toJSONRequest(jsonString, loadedClass);
			} else {
				return toJSONRequestWithList(jsonBean, loadedClass);
			}
			
		}

		// Any type value other than JSONResponse or JSONRequest yields null.
		return null;
	}


	public JSONResponse toJSONResponseWithList(JSONObject jsonBean, Class<?> loadedClass) throws ClassNotFoundException {

		ArrayList<MorphDynaBean> dynaBeanList = (ArrayList<MorphDynaBean>) JSONSerializer.toJava(
				(JSONArray) registry.morph(ArrayList.class, jsonBean.get("response")));
		Class<?> enclosingClass = classLoader.loadClass(jsonBean.getString("enclosingType"));
		ArrayList<Object> morphedList = new ArrayList<Object>();

		for(MorphDynaBean bean : dynaBeanList){
			morphedList.add(enclosingClass.cast(registry.morph(enclosingClass, bean)));
		}


		JSONObject jsonObject = JSONObject.fromObject(jsonBean);

		// The list is removed before the envelope is deserialized, so the generic converter does
		// not rebuild it. The typed list is set afterwards.
		jsonObject.discard("response");

		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setRootClass(JSONResponse.class);
		jsonConfig.registerDefaultValueProcessor(String.class, new DefaultValueProcessor() {
			@SuppressWarnings("rawtypes")
			public Object getDefaultValue(Class type) {
				return JSONNull.getInstance();
			}
		});
		JSONResponse deserializedResponse = (JSONResponse) deserialize(jsonConfig, jsonObject);
		deserializedResponse.setResponse(morphedList);
		return deserializedResponse;

	}
	
	public JSONRequest toJSONRequestWithList(JSONObject jsonBean, Class<?> loadedClass) throws ClassNotFoundException {

		ArrayList<MorphDynaBean> dynaBeanList = (ArrayList<MorphDynaBean>) JSONSerializer.toJava(
				(JSONArray) registry.morph(ArrayList.class, jsonBean.get("request")));
		Class<?> enclosingClass = classLoader.loadClass(jsonBean.getString("enclosingType"));
		ArrayList<Object> morphedList = new ArrayList<Object>();

		for(MorphDynaBean bean : dynaBeanList){
			morphedList.add(enclosingClass.cast(registry.morph(enclosingClass, bean)));
		}


		JSONObject jsonObject = JSONObject.fromObject(jsonBean);

		jsonObject.discard("request");

		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setRootClass(JSONRequest.class);
		jsonConfig.registerDefaultValueProcessor(String.class, new DefaultValueProcessor() {
			@SuppressWarnings("rawtypes")
			public Object getDefaultValue(Class type) {
				return JSONNull.getInstance();
			}
		});
		JSONRequest deserializedRequest = (JSONRequest) deserialize(jsonConfig, jsonObject);
		deserializedRequest.setRequest(morphedList);
		return deserializedRequest;

	}

	public JSONRequest toJSONRequest(String jsonString, Class<?> loadedClass) throws ClassNotFoundException {

		JSONRequest deserializedRequest = (JSONRequest) deserialize(jsonString, JSONRequest.class);

		// String, long and int payloads are cast as they come. Other Number types are morphed, so
		// a JSON 5 with sourceClass java.lang.Long becomes a Long of 5. Any other class must
		// arrive as a DynaBean, which the registry's BeanMorpher converts.
		if(loadedClass.equals(String.class) || loadedClass.equals(long.class) || loadedClass.equals(int.class)) {

			deserializedRequest.setRequest(loadedClass.cast(deserializedRequest.getRequest()));
		} else if(Number.class.isAssignableFrom(loadedClass)) {
			deserializedRequest.setRequest(registry.morph(loadedClass, deserializedRequest.getRequest()));
		} else {
			DynaBean dynaBean = (DynaBean) deserializedRequest.getRequest();
			Object request = registry.morph(loadedClass, dynaBean);
			deserializedRequest.setRequest(loadedClass.cast(request));

		}
		return deserializedRequest;

	}

	public JSONResponse toJSONResponse(String jsonString, Class<?> loadedClass) throws ClassNotFoundException {

		JSONResponse deserializedResponse = (JSONResponse) deserialize(jsonString, JSONResponse.class);
		Object response;
		// Same three-way choice as toJSONRequest. Here the morphed bean is stored without a cast
		// to loadedClass.
		if(loadedClass.equals(String.class) || loadedClass.equals(long.class) || loadedClass.equals(int.class)) {

			response = loadedClass.cast(deserializedResponse.getResponse());
		} else if(Number.class.isAssignableFrom(loadedClass)) {
			response = registry.morph(loadedClass, deserializedResponse.getResponse());
		} else {
			DynaBean dynaBeanResponse = (DynaBean) deserializedResponse.getResponse();

			response = registry.morph(loadedClass, dynaBeanResponse);

		}
		deserializedResponse.setResponse(response);
		return deserializedResponse;
	}

	public static Object getProperty(String jsonString, String property) {
		// The property value is returned as json-lib holds it, so a nested object stays a
		// JSONObject. A missing key gives null.
		JSONObject jsonBean = JSONObject.fromObject(jsonString);
		return jsonBean.get(property);
	}

	public static JSONArray serialize(List<?> list) {
		return (JSONArray) JSONSerializer.toJSON(list);
	}

	public static JSONObject serialize(Object object) {
		JsonConfig config = new JsonConfig();
		// Null String properties are written as JSON null rather than as the library's default
		// value for strings.
		config.registerDefaultValueProcessor(String.class, new DefaultValueProcessor() {
			@SuppressWarnings("rawtypes")
			public Object getDefaultValue(Class type) {
				return JSONNull.getInstance();
			}
		});
		return (JSONObject) JSONSerializer.toJSON(object, config);
	}
}
