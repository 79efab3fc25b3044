/*
 * Turns objects into JSON text with json-lib and turns such text back into Java values wrapped in
 * a JSONData. Decoding expects a top-level object whose "object" entry holds the value, an
 * optional "collection" flag, and, when no target class is given, an "enclosingType" entry naming
 * the class to load. Strings, primitives and wrapper types come back as json-lib reads them, while
 * other classes are rebuilt through ezmorph bean morphers or json-lib bean conversion.
 */
package com.obvoza.pospay.utils.JSON;

import com.obvoza.pospay.client.core.exceptions.JSONDeserializationException;

import java.util.ArrayList;

import net.sf.ezmorph.MorphUtils;
import net.sf.ezmorph.MorpherRegistry;
import net.sf.ezmorph.bean.BeanMorpher;
import net.sf.ezmorph.bean.MorphDynaBean;
import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.processors.DefaultValueProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps anything into JSON-format string
 */
public class JSONWrapper {

	public static String DEFAULT_CLASS_NAME_KEY = "enclosingType";
	
	public static String DEFAULT_OBJECT = "object";
	public static String DEFAULT_COLLECTION_KEY = "collection";

	final static Logger LOG = LoggerFactory.getLogger(JSONWrapper.class);
	
	public static String serialize(Object object) {

		JsonConfig config = new JsonConfig();
		// Gives JSONNull as the default for String-typed null values, so they appear as JSON null
		// in the output.
		config.registerDefaultValueProcessor(String.class,
				new DefaultValueProcessor() {
					@SuppressWarnings("rawtypes")
					public Object getDefaultValue(Class type) {

						return JSONNull.getInstance();
					}
				});
		
		return JSONSerializer.toJSON(object, config).toString();
	}

	public static Object deserialize(String jsonString) throws ClassNotFoundException, JSONDeserializationException {
		return deserialize(jsonString, null);
	}
	
	/**
	 * Returns a JSONData, not the decoded value itself. For example,
	 * {"enclosingType":"java.lang.String","object":"abc"} loads String, counts as primitive, and
	 * yields data whose object is "abc" and whose enclosing type is java.lang.String.
	 */
	public static Object deserialize(String jsonString, Class<?> targetClass) throws ClassNotFoundException, JSONDeserializationException {

		// Only text whose first character is an opening brace passes, so a top-level array or
		// leading whitespace is rejected.
		if (null == jsonString || !jsonString.startsWith("{"))
			throw new JSONDeserializationException("String is null or non-json-formatted.");

		JSONObject jsonObject = JSONObject.fromObject(jsonString);

		if (null == jsonObject)
			throw new JSONDeserializationException("Unable to deserialize json-formatted string.");

		JsonConfig jsonConfig = new JsonConfig();
		jsonConfig.setRootClass(JSONData.class);
		jsonConfig.registerDefaultValueProcessor(String.class,
				new DefaultValueProcessor() {
					@SuppressWarnings("rawtypes")
					public Object getDefaultValue(Class type) {

						return JSONNull.getInstance();
					}
				});

		MorpherRegistry morpherRegistry = null;

		//no class explicitly declared - load from string
		if (targetClass == null) targetClass = loadClass(jsonObject);

		// String, long, Long and every Number, Boolean or Character type skip morphing; for them
		// morpherRegistry stays null and is not read below.
		boolean primitive = isPrimitive(targetClass) || isWrapper(targetClass);

		//Morphing is needed for objects only
		if (!primitive) {
			morpherRegistry = new MorpherRegistry();
			MorphUtils.registerStandardMorphers(morpherRegistry);
			morpherRegistry.registerMorpher(new BeanMorpher(targetClass, morpherRegistry));
		}

		Object object = null;

		// A missing key counts as a single object.
		boolean collection = jsonObject.containsKey(DEFAULT_COLLECTION_KEY) && jsonObject.getBoolean(DEFAULT_COLLECTION_KEY);

		JSONData data = new JSONData();
		data.setCollection(collection);
		data.setEnclosingType(targetClass.getName());

		//single object, not a collection
		if (!collection) {

			//primitives or Strings - return raw value
			//TODO: remove this hack; find out a way to handle primitives and typecast properly
			object = jsonObject.get(DEFAULT_OBJECT);

			//evoking jsonObject.get(DEFAULT_OBJECT) second time is an ugly hack dealing with primitives, to be removed
			if (!primitive) {

				JSON innerObject = (JSON)jsonObject.get(DEFAULT_OBJECT);

				//Array is returned - a result of previous JSONObject.toJSON(ArrayList<?>) call
				if (innerObject instanceof JSONArray) {
					// A JSONArray in the single-object slot is morphed straight into the target
					// class by the registered bean morpher.
					object = morpherRegistry.morph(targetClass, jsonObject.get(DEFAULT_OBJECT));
				}
				//Map
				else if (innerObject instanceof JSONObject) {

					// Replaces the JSONData root class set earlier, so json-lib builds the map as
					// an instance of the target class.
					jsonConfig.setRootClass(targetClass);
					object = JSONSerializer.toJava(innerObject, jsonConfig);
				}
			}

			data.setObject(object);

		} else {

			//objects in a collection are represented as JSONObjects:
			//JSONObject.toJSONArray(ArrayList<?>) call
			//collection -> array    values -> objects
			JSONArray jsoncollection = (JSONArray)jsonObject.get(DEFAULT_OBJECT);

			ArrayList<Object> transformedCollection = new ArrayList<Object>();

			// An empty array yields an empty list with no morphing.
			if (!jsoncollection.isEmpty()) {

				if (!primitive) {

					// json-lib first turns the array into MorphDynaBeans; each bean is then
					// morphed into the target class and cast, so an element that does not become
					// that class fails the cast.
					@SuppressWarnings({ "unchecked"})
					ArrayList<MorphDynaBean> beans = (ArrayList<MorphDynaBean>) JSONSerializer.toJava(
							(JSONArray) morpherRegistry.morph(ArrayList.class, jsoncollection));

					for (MorphDynaBean bean : beans) {
						transformedCollection.add(targetClass.cast(morpherRegistry.morph(targetClass, bean)));
					}
				} else {

					// Primitive elements are copied as json-lib holds them, with no conversion to
					// the target class; for example [1,2] with Integer gives a list holding 1 and
					// 2.
					transformedCollection.addAll(jsoncollection);
				}
			}

			data.setObject(transformedCollection);
		}

		return data;
	}

	private static boolean isPrimitive(Class<?> clazz) {

		if (clazz.isPrimitive()) return true;
		//special cases
		if (clazz.equals(String.class) || clazz.equals(long.class) || clazz.equals(Long.class)) return true;

		return false;
	}

	private static boolean isWrapper(Class<?> clazz) {

		if (Number.class.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz) || Character.class.isAssignableFrom(clazz)) return true;

		return false;
	}

	private static Class<?> loadClass(JSONObject jsonObject) throws ClassNotFoundException {

		// getString reads the class name from the enclosingType entry, and this class's own loader
		// resolves it, throwing ClassNotFoundException for an unknown name.
		String className = jsonObject.getString(DEFAULT_CLASS_NAME_KEY);
		ClassLoader classLoader = JSONWrapper.class.getClassLoader();
		return classLoader.loadClass(className);
	}
}
