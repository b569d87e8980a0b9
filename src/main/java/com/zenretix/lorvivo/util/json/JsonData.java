/*
 * Converts between JSON text and Java lists or objects, building a new Gson on every call, so no
 * state is shared between calls. The Type-based and Bean converters catch parse exceptions and
 * return null. getPersons and the one-argument jsonToList let Gson exceptions reach the caller.
 */
package com.zenretix.lorvivo.util.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonData {
	
	    public static <T> List<T> getPersons(String jsonString, Class<T> cls){
	        List<T> list = new ArrayList<T>();
	        Gson gson = new Gson();
	        // TypeToken.getParameterized builds List<cls> at runtime, so elements become cls
	        // instances instead of Gson's default maps; the empty ArrayList above is discarded.
	        list = gson.fromJson(jsonString, TypeToken.getParameterized(List.class, cls).getType());
	        return list;
	    }

	 
	    //list转json
	    public static String jsonToString(List<?> list){
	            Gson gson = new Gson();
	            String json = new String();
	            json = gson.toJson(list);
	            return json;
	    }
	 
	    // json转Bean
	    public <T> Object jsonToBean(final String jsonStr, Class<T> cls) {
	        Gson gson = new Gson();
	        Object obj = null;
	 
	        try {
	            obj = gson.fromJson(jsonStr, cls);
	        } catch (Exception e) {
	            obj = null;
	        }
	 
	        return obj;
	    }
	 
	    //json转list列表
	    public List jsonToList(final String jsonStr, final Type type) {
	 
	        Gson gson = new Gson();
	        List<?> list = null;
	        try {
	            list = gson.fromJson(jsonStr, type);
	        } catch (Exception e) {
	            list = null;
	        }
	        return list;
	    }
	 
	    //json转list列表
	    public List<?> jsonToList(final String jsonStr) {
	        Gson gson = new Gson();
	        List<?> list = null;
	        // With an unbounded element type Gson uses its default mapping, so JSON objects become
	        // maps and numbers become doubles.
	        list = gson.fromJson(jsonStr, new TypeToken<List<?>>() {}.getType());
	        return list;
	    }
}
